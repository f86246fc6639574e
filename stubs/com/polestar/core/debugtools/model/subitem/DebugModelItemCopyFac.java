// Stand-in for the maker's SDK debug tools (not served): a row showing a title and a value; a tap copies
// the value to the clipboard.
package com.polestar.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) { this.setting = setting; }

        @Override
        public String getTitle() { return nonNull(setting.showTitle()); }

        public String getValue() { return nonNull(setting.defaultValue()); }

        /** Puts the value on the clipboard. */
        public void copy(Context context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(getTitle(), getValue()));
                Toast.makeText(context, getValue(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public View createView(Context context) {
            TextView text = new TextView(context);
            text.setText(getTitle() + "\n" + getValue());
            text.setPadding(0, 8, 0, 8);
            text.setOnClickListener(v -> copy(v.getContext()));
            return text;
        }
    }
}
