package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

    /**
     * Writes the bitmap to the path in the given format and, when asked, adds it to the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean addGallery, String path,
                                          String title, Bitmap.CompressFormat format) {
        if (!FileUtils2.saveBitmap(bitmap, path, format) || !addGallery) {
            return;
        }
        String url = null;
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url == null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }
}
