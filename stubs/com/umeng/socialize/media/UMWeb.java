// Stand-in for Umeng Share (com.umeng.socialize, not served): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String toShareText() {
        StringBuilder sb = new StringBuilder();
        if (mTitle != null) sb.append(mTitle).append('\n');
        if (mDescription != null) sb.append(mDescription).append('\n');
        if (url != null) sb.append(url);
        return sb.toString().trim();
    }
}
