package com.vallafen.user.view.dropdownmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.adapter.MenuAdapter;
import com.vallafen.user.view.dropdownmenu.util.UIUtil;

/**
 * Filter menu: a row of tabs, one per MenuAdapter title. Tapping a tab drops its panel
 * (MenuAdapter.getView) down below the tab row, over a dimmed mask that closes it when tapped;
 * tapping the open tab again closes it too.
 * <p>
 * The tab row is this view's first child. The panel opens in a popup window under the tab row, so
 * the menu needs no particular place in its layout: it can stand alone above the list, or wrap
 * content children, which then sit below the tab row.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout mTabBar;
    /**
     * Holds every tab's panel, at the tab's index; only the open tab's panel is visible.
     */
    private FrameLayout mFrameLayoutContainer;
    private PopupWindow mPopupWindow;
    private int mCurrentPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        mTabBar.setBackgroundColor(getResources().getColor(R.color.views_filter_item_bg));
        addView(mTabBar, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dp(context, 44)));

        FrameLayout popupContent = new FrameLayout(context);
        View mask = new View(context);
        mask.setBackgroundColor(getResources().getColor(R.color.views_menu_mask));
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        popupContent.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrameLayoutContainer = new FrameLayout(context);
        popupContent.addView(mFrameLayoutContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPopupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTabSelected(-1);
                mCurrentPosition = -1;
            }
        });
    }

    /**
     * Builds one tab and one panel per menu; any earlier menu is dropped.
     */
    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        mTabBar.removeAllViews();
        mFrameLayoutContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            mTabBar.addView(createTab(i, adapter.getMenuTitle(i)), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            View panel = adapter.getView(i, mFrameLayoutContainer);
            if (panel == null) {
                panel = new View(getContext());
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            panel.setVisibility(GONE);
            if (panel.getParent() == null) {
                mFrameLayoutContainer.addView(panel, i, params);
            } else {
                panel.setLayoutParams(params);
            }
        }
    }

    private TextView createTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{getResources().getColor(R.color.views_filter_text_checked),
                        getResources().getColor(R.color.views_filter_text_normal)}));
        tab.setText(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPosition == position && mPopupWindow.isShowing()) {
                    close();
                } else {
                    open(position);
                }
            }
        });
        return tab;
    }

    private void open(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mFrameLayoutContainer.getChildCount(); i++) {
            mFrameLayoutContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        setTabSelected(position);
        if (!mPopupWindow.isShowing()) {
            // The popup reaches from the tab row down to the bottom of the visible window, so the
            // panels' bottom margins leave a strip of mask above the screen's bottom edge.
            Rect frame = new Rect();
            mTabBar.getWindowVisibleDisplayFrame(frame);
            int[] location = new int[2];
            mTabBar.getLocationOnScreen(location);
            int height = frame.bottom - location[1] - mTabBar.getHeight();
            mPopupWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAsDropDown(mTabBar);
        }
    }

    private void setTabSelected(int position) {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Shows text as the title of tab position (the chosen value).
     */
    public void setPositionIndicatorText(int position, String text) {
        ((TextView) mTabBar.getChildAt(position)).setText(text);
    }

    /**
     * Closes the open panel, if any.
     */
    public void close() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Shows or hides the tab row.
     */
    public void setFixedTabIndicatorVisible(boolean visible) {
        mTabBar.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }
}
