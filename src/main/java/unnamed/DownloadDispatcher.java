/*
 * Runs one download per enqueue call. On the main thread it looks up the top activity and lets the
 * chain's listener factory build a progress listener. A background task then fetches the URL over
 * HttpURLConnection into the chain's temp file, moves it to the final file and validates it. Every
 * step reports to the chain's DownloadListeners and to the progress listener. On success the chain
 * records the finished file, and when there is no progress listener the install prompt is shown on
 * the main thread.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 执行下载：在后台线程下载到临时文件，完成后改名为最终文件，校验后回调并进入安装
 */
public class DownloadDispatcher {

    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();

    private DownloadDispatcher() {
    }

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public void enqueue(final DownloadRequest request, final DownloadHandlerChain chain) {
        // The progress listener is created on the main thread for the top activity; when no
        // factory is set or no activity is on top, the download runs without one.
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityUtils.getTopActivity();
                final DownloadProgressListener progress = chain.listenerFactory != null && activity != null
                        ? chain.listenerFactory.createListener(request, activity) : null;
                // The network and file work itself runs off the main thread.
                CachedExecutor.executeAsync(new Runnable() {
                    @Override
                    public void run() {
                        download(request, chain, progress);
                    }
                });
            }
        });
    }

    private void download(DownloadRequest request, DownloadHandlerChain chain, DownloadProgressListener progress) {
        try {
            File finalFile = chain.fileProvider.getFinalFile(request);
            // 已下载且有效的文件直接使用
            if (chain.fileChecker == null || !chain.fileChecker.isValid(finalFile)) {
                File tempFile = chain.fileProvider.getTempFile(request);
                notifyStart(chain, progress);
                fetch(request.getUrl(), tempFile, chain, progress);
                // When the temp file and final file are the same, no rename is needed; otherwise
                // the old final file is deleted first so the rename has a free target, and a
                // failed rename throws.
                if (!tempFile.equals(finalFile)) {
                    finalFile.delete();
                    if (!tempFile.renameTo(finalFile)) {
                        throw new IOException("rename failed: " + tempFile);
                    }
                }
                // A file that still fails the check after download is reported as an error.
                if (chain.fileChecker != null && !chain.fileChecker.isValid(finalFile)) {
                    throw new IOException("invalid file: " + finalFile);
                }
            }
            // Set before the callbacks run, so the chain's finish callback can find the file.
            chain.finishedFile = finalFile;
            for (DownloadListener listener : chain.listeners) {
                listener.onSuccess(finalFile);
            }
            // With a progress listener, finish is not called here, so the install prompt appears
            // only if that listener reaches the chain's finish callback itself.
            if (progress != null) {
                progress.onSuccess(finalFile);
            } else {
                finish(chain);
            }
        } catch (Exception e) {
            for (DownloadListener listener : chain.listeners) {
                listener.onError(e);
            }
            if (progress != null) {
                progress.onFailure(e);
            }
        }
    }

    private static void notifyStart(DownloadHandlerChain chain, DownloadProgressListener progress) {
        for (DownloadListener listener : chain.listeners) {
            listener.onStart();
        }
        if (progress != null) {
            progress.onStart();
        }
    }

    private static void fetch(String url, File target, DownloadHandlerChain chain, DownloadProgressListener progress)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connection must open within 15 s, and each read waits at most 30 s.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Only 2xx responses pass: 404 / 100 is 4, so it throws, while 206 / 100 is 2 and is
            // accepted.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length, and it is passed to onProgress as is.
            long total = connection.getContentLengthLong();
            File parent = target.getParentFile();
            if (parent != null) {
                // Creates any missing parent directories; if that fails, the failure shows up when
                // the output stream opens.
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                // Progress is reported after each read of up to 8192 bytes, with the running byte
                // count; a 20000-byte body read in full buffers reports 8192, 16384 and 20000.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    for (DownloadListener listener : chain.listeners) {
                        listener.onProgress(current, total);
                    }
                    if (progress != null) {
                        progress.onProgress(current, total);
                    }
                }
            }
        } finally {
            // Releases the connection whether the copy succeeded or threw.
            connection.disconnect();
        }
    }

    private static void finish(final DownloadHandlerChain chain) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Looks up the top activity at this moment; a null activity makes the finish
                // callback do nothing.
                chain.getFinishCallback().onFinish(ActivityUtils.getTopActivity());
            }
        });
    }
}
