/*
 * Adds the URL and the quiet flag to an UpdateTask.
 */
package unnamed;

/**
 * 一次下载的任务描述
 */
public interface DownloadTask extends UpdateTask {

    String getUrl();

    boolean isQuiet();
}
