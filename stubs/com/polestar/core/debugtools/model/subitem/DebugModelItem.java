// Stand-in for the maker's SDK debug tools (not served): one row of a debug page; it makes its own view,
// whose controls run the callbacks the app gave it.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

public abstract class DebugModelItem {
    public abstract String getTitle();

    public abstract View createView(Context context);

    static String nonNull(String s) { return s == null ? "" : s; }
}
