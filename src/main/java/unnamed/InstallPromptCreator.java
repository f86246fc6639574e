/*
 * Base class for an install dialog: the chain attaches the downloaded file before show is called.
 * The primary action opens that file through AppHelper, and the secondary action does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * 安装提示：确认后安装已下载的安装包
 */
public abstract class InstallPromptCreator {

    protected File file;

    void attach(File file) {
        this.file = file;
    }

    public abstract Dialog show(Activity activity);

    protected void onPrimaryAction() {
        // Before attach is called the file is null, and the primary action then does nothing.
        if (file != null) {
            AppHelper.openFile(file.getAbsolutePath(), AppHelper.getApplication());
        }
    }

    protected void onSecondaryAction() {
    }
}
