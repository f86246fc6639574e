/*
 * A mutable download description filled in through setters; the URL and file key stay null, and
 * quiet stays false, until they are set.
 */
package unnamed;

/**
 * 下载请求：地址、文件名称键、是否静默（静默时不显示下载进度通知）
 */
public class DownloadRequest implements DownloadTask {

    private String url;

    private String fileKey;

    private boolean quiet;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * The task's name is the file key given to setFileKey, not a name derived from the URL.
     */
    @Override
    public String getName() {
        return fileKey;
    }

    @Override
    public boolean isQuiet() {
        return quiet;
    }
}
