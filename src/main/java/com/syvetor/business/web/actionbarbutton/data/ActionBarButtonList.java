/*
 * Groups the buttons of one title-bar slot and answers whether any of them still shows a red dot.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 配置的一组标题栏按钮；moreType 时收进“更多”弹窗
 */
public class ActionBarButtonList {
    private boolean moreType;
    /**
     * Starts as an empty list rather than null, so hasRedpoint returns false until buttons are
     * set.
     */
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    /** 任一按钮带红点 */
    public boolean hasRedpoint() {
        for (ActionBarButtonBean button : buttons) {
            // Null entries are skipped, and the first button with a dot ends the loop.
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
