/*
 * Routes the page's file-chooser requests to a FileChooserListener. Two entries exist: the
 * multi-file callback of newer WebViews and the single-file openFileChooser of older ones. With no
 * listener, the new entry returns false and the old one does nothing.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的文件选择请求交给 {@link FileChooserListener}
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final FileChooserListener fileChooserListener;

    public BaseWebChromeClient(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning false hands the request back to WebView's default handling.
        if (fileChooserListener == null) {
            return false;
        }
        fileChooserListener.showFileChooserCallBack(filePathCallback);
        // Returning true means the listener now owns filePathCallback and is the one expected to
        // answer it.
        return true;
    }

    /** 旧版本WebView（5.0以下）的文件选择入口 */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
