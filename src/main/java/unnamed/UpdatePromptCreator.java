/*
 * Base for an update prompt: subclasses build the dialog and override the confirm and cancel
 * hooks, which do nothing by default.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 更新提示；用户的确认与取消交给 onPrimaryAction / onSecondaryAction，由子类处理
 */
public abstract class UpdatePromptCreator {

    public abstract Dialog show(Activity activity);

    protected void onPrimaryAction() {
    }

    protected void onSecondaryAction() {
    }
}
