/*
 * Places update downloads in a per-instance subfolder of the app's cache and prunes old files
 * there. getTempFile and getFinalFile build a prefixed name from the task and resolve the folder.
 * They then queue a background job that deletes the other plain files, create the folder and
 * return the file.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DownloadFileProvider;
import unnamed.CachedExecutor;
import unnamed.UpdateTask;

public class SubdirCacheStorage extends DownloadFileProvider {
    private final String subDir;

    public SubdirCacheStorage(String subDir) {
        this.subDir = subDir;
    }

    /**
     * External cache is preferred, with internal cache used when it is null. The folder path is
     * the cache path plus a decoded suffix, with sub as the last segment.
     */
    public static File getCacheFile(String sub) {
        File cacheDir = AppHelper.getApplication().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = AppHelper.getApplication().getCacheDir();
        }

        return new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
    }

    public static String tempFileName(String sub) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + sub;
    }

    public static String finalFileName(String sub) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + sub;
    }

    @Override
    public File getTempFile(UpdateTask task) {
        File file = this.prepareCacheDir(tempFileName(task.getName()));
        // mkdirs runs after the cleanup is queued, so the job may find the folder missing. In that
        // case listFiles returns null and nothing is deleted.
        file.mkdirs();
        return new File(file, tempFileName(task.getName()));
    }

    @Override
    public File getFinalFile(UpdateTask task) {
        File file = this.prepareCacheDir(finalFileName(task.getName()));
        file.mkdirs();
        return new File(file, finalFileName(task.getName()));
    }

    // Removes, in the background, every other file in the directory except fileName.
    private File prepareCacheDir(String fileName) {
        File cacheDir = getCacheFile(this.subDir);
        // The job runs on CachedExecutor, so the caller gets its file before pruning finishes.
        CachedExecutor.getInstance().execute(() -> {
            SubdirCacheStorage.deleteStaleFiles(cacheDir, fileName);
        });
        return cacheDir;
    }

    private static void deleteStaleFiles(File cacheDir, String fileName) {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            File[] candidates = files;
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = candidates[index];
                // Subdirectories are left alone; only plain files whose name differs from fileName
                // are deleted, and a failed delete is ignored.
                if (!file.isDirectory() && !file.getName().equals(fileName)) {
                    file.delete();
                }
            }
        }
    }
}
