// Stand-in for the maker's SDK debug tools (not served): a switch row; a flip hands the new state to the
// app's onChangeValue.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class DebugModelItemSwitchFac {

    public DebugModelItem b(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) { this.setting = setting; }

        @Override
        public String getTitle() { return nonNull(setting.showTitle()); }

        public boolean isChecked() { return setting.defaultValue(); }

        public void change(Context context, boolean value) { setting.onChangeValue(context, value); }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(getTitle());
            view.setChecked(isChecked());
            view.setEnabled(setting.canClick());
            view.setOnCheckedChangeListener((button, checked) -> change(button.getContext(), checked));
            return view;
        }
    }
}
