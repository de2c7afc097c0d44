package com.vallafen.user.view.dropdownmenu.interfaces;

/**
 * Told when a choice is made in one of the menu's panels.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
