// Stand-in for the maker's SDK debug tools (not served): a choice row, its title, the current state and
// one radio button per choice; picking one hands that choice to the app's onChangeValue.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem b(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        public interface ISettingChange<T> {
            String showTitle();

            /** The title of the choice list. */
            String changePageTitle();

            /** A text telling the current state. */
            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) { this.setting = setting; }

        @Override
        public String getTitle() { return nonNull(setting.showTitle()); }

        public List<ExpandItem<T>> getChoices() {
            List<ExpandItem<T>> list = setting.defaultValue();
            return list == null ? new ArrayList<>() : list;
        }

        public void choose(Context context, ExpandItem<T> item) { setting.onChangeValue(context, item); }

        @Override
        public View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(getTitle() + "\n" + nonNull(setting.defaultChange()));
            row.addView(title);
            TextView pageTitle = new TextView(context);
            pageTitle.setText(nonNull(setting.changePageTitle()));
            row.addView(pageTitle);
            RadioGroup group = new RadioGroup(context);
            List<ExpandItem<T>> choices = getChoices();
            for (ExpandItem<T> item : choices) {
                RadioButton radio = new RadioButton(context);
                radio.setId(View.generateViewId());
                radio.setText(nonNull(item.showTitle()));
                radio.setOnClickListener(v -> choose(v.getContext(), item));
                group.addView(radio);
            }
            row.addView(group);
            return row;
        }
    }
}
