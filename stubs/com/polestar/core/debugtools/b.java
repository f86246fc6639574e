// Stand-in for the maker's SDK debug tools (not served): gathers debug pages and shows them on one plain
// list screen (DebugToolsActivity): a(context) starts, a(model) adds a page, c() shows.
package com.polestar.core.debugtools;

import android.content.Context;
import android.content.Intent;

import com.polestar.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static List<DebugModel> pending = new ArrayList<>();
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private b(Context context) { this.context = context; }

    public static b a(Context context) { return new b(context); }

    public b a(DebugModel model) {
        if (model != null) models.add(model);
        return this;
    }

    /** Shows the gathered pages. */
    public void c() {
        synchronized (b.class) {
            pending = new ArrayList<>(models);
        }
        Intent intent = new Intent(context, DebugToolsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The pages last shown, for the screen to lay out. */
    static synchronized List<DebugModel> shown() { return new ArrayList<>(pending); }
}
