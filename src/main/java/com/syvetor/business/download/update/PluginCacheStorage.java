/*
 * Places update downloads in a fixed subfolder of the app's cache, preferring external cache and
 * falling back to internal storage. getTempFile and getFinalFile both clear and recreate that
 * folder before naming a file in it from a decoded prefix plus the task name.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.DownloadFileProvider;
import unnamed.UpdateTask;

public class PluginCacheStorage extends DownloadFileProvider {

    private File getCacheDir() {
        Context context = org.lzh.framework.updatepluginlib.util.ActivityManager.get().getApplicationContext();
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback
        // to internal cache.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }

        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getTempFile(UpdateTask task) {
        File updateCacheDir = this.getCacheDir();
        // The folder path goes to FileUtils.deleteFile and is then recreated with mkdirs, so
        // whatever an earlier call left there is subject to that deletion.
        FileUtils.deleteFile(this.getCacheDir().getAbsolutePath());
        updateCacheDir.mkdirs();
        return new File(updateCacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName());
    }

    @Override
    public File getFinalFile(UpdateTask task) {
        File updateCacheDir = this.getCacheDir();
        FileUtils.deleteFile(this.getCacheDir().getAbsolutePath());
        updateCacheDir.mkdirs();
        return new File(updateCacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName());
    }
}
