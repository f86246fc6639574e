// Stand-in for the maker's SDK debug tools (not served): with(context).addDebugModel(..).show() lists the
// given pages on the debug screen.
package com.polestar.core.debugtools;

import android.content.Context;

import com.polestar.core.debugtools.model.DebugModel;

public class DebugToolsHelper {
    private final b builder;

    private DebugToolsHelper(Context context) { builder = b.a(context); }

    public static DebugToolsHelper with(Context context) { return new DebugToolsHelper(context); }

    public DebugToolsHelper addDebugModel(DebugModel model) {
        builder.a(model);
        return this;
    }

    public void show() { builder.c(); }
}
