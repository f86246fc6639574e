// Stand-in for the maker's SDK debug tools (not served): the debug screen, a plain list of the pages shown
// last, each a title (tappable when the page has an action) followed by its rows.
package com.polestar.core.debugtools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.polestar.core.R;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;

import java.util.List;

public class DebugToolsActivity extends Activity {
    private List<DebugModel> models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.polestar_debug_tools);
        models = b.shown();
        LinearLayout list = findViewById(R.id.polestar_debug_tools_list);
        for (DebugModel model : models) {
            TextView header = new TextView(this);
            header.setText(model.getTitle());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextSize(18);
            header.setPadding(0, 24, 0, 8);
            if (model.isClickable()) {
                header.setOnClickListener(v -> model.click());
            }
            list.addView(header);
            for (DebugModelItem item : model.getItems()) {
                list.addView(item.createView(this));
            }
        }
    }

    /** The pages this screen lists. */
    public List<DebugModel> getModels() { return models; }
}
