package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * Uri 辅助录工具类
 * 增加文件权限,FileProvider查询，系统版本适配
 */
public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * 根据文件获取 Uri
     */
    public static Uri getUri(Context packageContext, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(packageContext, file);
        } else {
            //7.0 以上不能使用 Uri.fromFile 来获取Uri 会出现 FileUriExposedException
            return Uri.fromFile(file);
        }
    }

    /**
     * 7.0 获取 文件提供者的 URI
     */
    public static Uri getProviderUri(Context context, File file) {
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * 给 intent 添加 data 和 setDataAndType
     * <p>7.0以上会进行处理 使用 intent.addFlags 赋予 Uri 读写权限</p>
     *
     * @param packageContext {@link VipGiftFileProvider#getUriForFile(Context, String, File)} 使用
     * @param intent         当前传递的 intent
     * @param type           intent.setDataAndType() 的第二个参数
     * @param file           当前传递的文件
     * @param writeAble      赋予读写权限
     */
    public static void setIntentData(Context packageContext, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getProviderUri(packageContext, file);
            intent.setDataAndType(uri, type);
            //添加权限 Uri 读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                //可选权限，赋予 Uri 写入权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, type);
        }
    }

    /**
     * 7.0 以上先添加 Uri 读写权限，再设置给定的 Uri 和类型
     */
    public static void setIntentDataUri(Intent intent, String type, Uri uri, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 给 指定 Intent 添加读写权限即可
     *
     * @param intent    当前 intent
     * @param writeAble 是否赋予写权限
     */
    public static void addGrantFlags(Intent intent, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final int readFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            int fbFlags = readFlags;
            if (writeAble) {
                fbFlags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            }
            intent.addFlags(fbFlags);
        }
    }

    /**
     * 创建文件
     */
    public static File createFile(String filePath, String filename) {
        File file = new File(filePath + File.separator + filename);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
