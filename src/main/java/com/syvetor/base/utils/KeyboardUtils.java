/*
 * Shows, hides and queries the soft keyboard through InputMethodManager, fetched each time by
 * getSystemService with a service name from StringDecoder.decode; hideKeyboardIfActive runs the
 * query first and hides only when it is true.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                 com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null manager is reported as inactive instead of throwing.
        return imm != null && imm.isActive();
    }
    
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Hiding uses the view's window token, so the view needs to be attached to a window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    
    public static void showKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(v, 0);
    }
    
    public static void hideKeyboardIfActive(Context context, View v) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, v);
        }
    }
    
}
