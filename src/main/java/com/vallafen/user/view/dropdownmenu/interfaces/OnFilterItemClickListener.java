package com.vallafen.user.view.dropdownmenu.interfaces;

/**
 * Told which row of a SingleListView was tapped.
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
