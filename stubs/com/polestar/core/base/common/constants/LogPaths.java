// Stand-in for the maker's SDK (not served): where the SDK's log file lives.
package com.polestar.core.base.common.constants;

import android.os.Environment;

import java.io.File;

public interface LogPaths {
    String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "polestar"
            + File.separator + "log" + File.separator + "log.txt";
}
