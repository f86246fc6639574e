/*
 * Wraps a DownloadListener so that every download callback is reposted to the main looper and
 * reaches the wrapped listener there, in the order it was posted, whatever thread the download
 * reports from.
 */
package com.syvetor.business.download.update;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import unnamed.DownloadListener;

/**
 * 把下载回调切到主线程交给调用方的监听
 */
public class DownloadCallbackHandler implements DownloadListener {

    /**
     * Bound to the main looper when the object is built, so posted calls run on the UI thread
     * whichever thread created this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadListener listener;

    public DownloadCallbackHandler(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        mainHandler.post(listener::onStart);
    }

    @Override
    public void onProgress(long current, long total) {
        mainHandler.post(() -> listener.onProgress(current, total));
    }

    @Override
    public void onSuccess(File file) {
        mainHandler.post(() -> listener.onSuccess(file));
    }

    @Override
    public void onError(Throwable throwable) {
        mainHandler.post(() -> listener.onError(throwable));
    }
}
