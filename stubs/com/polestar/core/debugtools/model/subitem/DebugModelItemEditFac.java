// Stand-in for the maker's SDK debug tools (not served): an edit row, a title, a text field holding the
// current value and a button that hands the typed value to the app's onChangeValue.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public static DebugModelItem a(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem b(DebugModelItemEdit.ISettingEdit setting) {
        return a(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /** @return whether the value was taken */
            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();
        }

        /** An edit setting given by its default value, title, button text and edit title. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String buttonText;
            private final String editTitle;

            public JumpTestISettingEdit(String defaultValue, String title, String buttonText, String editTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.buttonText = buttonText;
                this.editTitle = editTitle;
            }

            @Override
            public String showTitle() { return title; }

            @Override
            public String defaultValue() { return defaultValue; }

            @Override
            public String rightButtonShow() { return buttonText; }

            @Override
            public String editDialogTitleShow() { return editTitle; }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) { this.setting = setting; }

        @Override
        public String getTitle() { return nonNull(setting.showTitle()); }

        public String getValue() { return nonNull(setting.defaultValue()); }

        /** Hands a new value to the app; returns whether it was taken. */
        public boolean change(Context context, String value) { return setting.onChangeValue(context, value); }

        @Override
        public View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setText(getTitle());
            row.addView(title);
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            EditText edit = new EditText(context);
            edit.setText(getValue());
            edit.setHint(nonNull(setting.editDialogTitleShow()));
            line.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            Button button = new Button(context);
            button.setText(nonNull(setting.rightButtonShow()));
            button.setMinWidth(160);
            button.setOnClickListener(v -> {
                if (!change(v.getContext(), edit.getText().toString())) {
                    edit.setText(getValue());
                }
            });
            line.addView(button);
            row.addView(line);
            return row;
        }
    }
}
