// Stand-in for the maker's SDK web pages (not served): a plain page holding a WebView; it loads the url
// given as the extra EXTRA_URL, if any (the SDK's bridge and title bar are not in the stand-in).
package com.polestar.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

public class CommonWebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
