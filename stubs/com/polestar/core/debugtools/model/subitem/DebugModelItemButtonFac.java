// Stand-in for the maker's SDK debug tools (not served): a button row; a tap runs the app's onClick.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class DebugModelItemButtonFac {

    public DebugModelItem a(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) { this.title = title; }

        public String showTitle() { return DebugModelItem.nonNull(title); }

        public abstract void onClick(Context context);
    }

    public static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) { this.setting = setting; }

        @Override
        public String getTitle() { return setting.showTitle(); }

        public void click(Context context) { setting.onClick(context); }

        @Override
        public View createView(Context context) {
            Button button = new Button(context);
            button.setText(getTitle());
            button.setMinWidth(160);
            button.setOnClickListener(v -> click(v.getContext()));
            return button;
        }
    }
}
