/*
 * Receives the start, byte progress, finished file or failure of a download.
 */
package unnamed;

import java.io.File;

/**
 * 下载回调
 */
public interface DownloadListener {

    void onStart();

    void onProgress(long current, long total);

    void onSuccess(File file);

    void onError(Throwable throwable);
}
