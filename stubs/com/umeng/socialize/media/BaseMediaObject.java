// Stand-in for Umeng Share (com.umeng.socialize, not served): what is shared (web page, image).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mTitle;
    protected String mDescription;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /** The stand-in hands text on, no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    /** The text handed to the target app. */
    public abstract String toShareText();
}
