package com.vallafen.user.view.dropdownmenu.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies the tabs of a DropDownMenu: one title and one drop-down panel per position.
 */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in px left free below the open panel, where the dimmed mask shows; 0 lets the panel
     * take the whole height.
     */
    int getBottomMargin(int position);

    /**
     * The panel of tab position. parentContainer is the menu's panel container; the returned view
     * is added to it by the menu.
     */
    View getView(int position, FrameLayout parentContainer);
}
