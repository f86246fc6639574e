// Stand-in for the maker's SDK debug tools (not served): one page of the debug panel, a title with its
// items in order; a page may carry an action run when its title is tapped.
package com.polestar.core.debugtools.model;

import android.content.Context;

import com.polestar.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

public class DebugModel {
    private final String title;
    private final Runnable onTitleClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onTitleClick) {
        this.title = title == null ? "" : title;
        this.onTitleClick = onTitleClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onTitleClick) {
        return new DebugModel(title, onTitleClick);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) items.add(item);
        return this;
    }

    public String getTitle() { return title; }

    public List<DebugModelItem> getItems() { return new ArrayList<>(items); }

    public boolean isClickable() { return onTitleClick != null; }

    /** Runs the page's action, if it has one. */
    public void click() {
        if (onTitleClick != null) onTitleClick.run();
    }
}
