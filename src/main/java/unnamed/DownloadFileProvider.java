/*
 * Tells where a download is written while it runs and where it ends up.
 */
package unnamed;

import java.io.File;

/**
 * 下载文件的位置：下载中的临时文件与完成后的文件
 */
public abstract class DownloadFileProvider {

    public abstract File getTempFile(UpdateTask task);

    public abstract File getFinalFile(UpdateTask task);
}
