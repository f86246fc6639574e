/*
 * Follows one download from its start through byte progress to the finished file or a failure.
 */
package unnamed;

import java.io.File;

/**
 * 下载进度回调（进度通知等）
 */
public interface DownloadProgressListener {

    void onStart();

    void onProgress(long current, long total);

    void onSuccess(File file);

    void onFailure(Throwable throwable);
}
