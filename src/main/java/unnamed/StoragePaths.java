/*
 * Builds path strings under external storage. Each path appends File.separator and a decoded
 * segment to a parent path. Fields initialize in textual order, so a parent must be declared
 * before the paths that use it. Only strings are produced here; no directory is created or
 * checked.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {

    /**
     * Read once at interface initialization, so later changes to the storage location are not
     * reflected in any path.
     */
    String externalRoot = Environment.getExternalStorageDirectory().getPath();

    String baseDir = externalRoot
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String appDir = StoragePaths.baseDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    String cacheDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String imageDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String logDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String downloadDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String tempDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    String backupDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * No separator is placed between packageName and the decoded suffix, and referencing AppConfig
     * here triggers its full initialization.
     */
    String packageDir = StoragePaths.appDir
            + File.separator + AppConfig.packageName +
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String packageCacheDir = StoragePaths.appDir
            + File.separator + AppConfig.packageName +
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String dataDir = StoragePaths.appDir
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
}
