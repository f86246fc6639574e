// Stand-in for the maker's SDK (not served): shows a toast.
package com.polestar.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String text, boolean longTime) {
        if (context == null || text == null) return;
        Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
