/*
 * Builds toasts of short or chosen length from the application context, passing each one through
 * Api25Toast on API 25 before it is returned or shown.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

public class ToastUtils {

    public static Toast makeText(Context context, String text, int duration) {
        // The application context keeps the toast from holding on to a screen that may close.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.replaceToastHandler(toast);
        }
        return toast;
    }

    public static Toast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        makeText(context, text).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
