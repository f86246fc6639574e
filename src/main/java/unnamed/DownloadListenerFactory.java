/*
 * Builds a progress listener for each download; attach, called by DownloadHandlerChain.add, stores
 * that chain in config for subclasses to use.
 */
package unnamed;

import android.app.Activity;

/**
 * 为每次下载创建进度回调；下载完成后通过 config 的完成回调进入安装
 */
public abstract class DownloadListenerFactory {

    protected DownloadHandlerChain config;

    void attach(DownloadHandlerChain chain) {
        this.config = chain;
    }

    public abstract DownloadProgressListener createListener(DownloadTask task, Activity activity);
}
