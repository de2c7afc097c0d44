/*
 * Styles a list row whose text colour and background both switch on the checked state, using a
 * ColorStateList and a StateListDrawable built in code. The owning list's checked row picks up the
 * accent colours; every other row uses the normal ones.
 */
package com.vallafen.user.view.dropdownmenu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.vallafen.user.R;

/**
 * Row of a drop-down list. The checked row (the current choice) shows in the accent colour on a
 * grey background; ListView's single choice mode sets the checked state.
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The first matching state set wins, so the checked entry must come before the empty set,
        // which matches every state.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{getResources().getColor(R.color.views_filter_text_checked),
                        getResources().getColor(R.color.views_filter_text_normal)}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked},
                new ColorDrawable(getResources().getColor(R.color.views_filter_item_checked_bg)));
        // Listed last for the same reason: an empty state set matches anything, so an earlier
        // position would hide the checked colour.
        background.addState(new int[]{}, new ColorDrawable(getResources().getColor(R.color.views_filter_item_bg)));
        setBackgroundDrawable(background);
    }
}
