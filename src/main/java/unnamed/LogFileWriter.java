/*
 * Appends text lines to a named file in the application's external files area, doing the disk work
 * on a background IO thread. appendLine schedules a task that looks up the application Context
 * through the service locator, resets the file once it exceeds MAX_FILE_SIZE, then appends the
 * line. The success, cancel and failure callbacks do no work, so write errors are not reported to
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;

import java.io.File;

public class LogFileWriter {
    private final String fileName;
    /**
     * 256 * 1024 * 1024 = 268435456 bytes, which still fits in an int before widening to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;

    private static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * An empty or null file name is replaced with a decoded default, so fileName is never empty.
     */
    LogFileWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns as soon as the task is queued; the line is written later on an IO thread.
     */
    public void appendLine(final String line) {
        long start = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long start = System.currentTimeMillis();
                Context context = com.polestar.core.base.services.ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                // Without an application Context there is no directory to resolve, so the line is
                // dropped.
                if (context == null) {
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1685674297901L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File file = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long fileSize = com.polestar.core.base.utils.FileUtil.getFileSize(file);
                // Start over once the file has grown too large
                if (file.exists() && fileSize > MAX_FILE_SIZE) {
                    com.polestar.core.base.utils.FileUtil.deleteFile(file.getPath());
                }
                // Append mode adds the line plus a newline to the end of the file, creating it if
                // it does not exist.
                FileIOUtils.writeFileFromString(file, line + "\n", true);
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long start = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long start = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long start = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1685674297901L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1685674297901L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
