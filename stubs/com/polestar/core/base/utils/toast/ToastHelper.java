// Stand-in for the maker's SDK (not served): shows a short toast.
package com.polestar.core.base.utils.toast;

import android.content.Context;

public class ToastHelper {
    public static void show(Context context, String text) { ToastUtil.show(context, text, false); }
}
