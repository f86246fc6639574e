/*
 * Treats a downloaded file as reusable only when it is a regular, non-empty file that AppUtils2
 * accepts as a valid archive for the application.
 */
package com.syvetor.business.download.update;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * 下载文件校验：文件存在且是可解析的安装包才算有效（已下载的有效文件可跳过下载，直接安装）
 */
public class FileCheckHandler {

    public boolean isValid(File file) {
        if (file == null || !file.isFile() || file.length() <= 0) {
            return false;
        }
        return AppUtils2.isArchiveValid(AppHelper.getApplication(), file.getAbsolutePath());
    }
}
