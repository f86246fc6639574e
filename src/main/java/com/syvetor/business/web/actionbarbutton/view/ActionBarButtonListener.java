/*
 * Reports a tap on a popup row by its position in the list passed to
 * ActionBarButtonWindow.setButtons.
 */
package com.syvetor.business.web.actionbarbutton.view;

public interface ActionBarButtonListener {
    void onButtonClicked(int index);
}
