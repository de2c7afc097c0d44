package com.vallafen.user.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallafen.user.R;

/**
 * Bottom tab of the main screen: icon over title, with a red badge at the icon's corner. The icon
 * and title colour follow setTabSelected.
 */
public class TabIndicatorView extends RelativeLayout {

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mBadge;
    private int mNormalIconRes;
    private int mSelectedIconRes;

    public TabIndicatorView(Context context) {
        super(context);
        inflate(context, R.layout.tab_indicator_view, this);
        mIcon = (ImageView) findViewById(R.id.tab_indicator_icon);
        mTitle = (TextView) findViewById(R.id.tab_indicator_title);
        mBadge = (TextView) findViewById(R.id.tab_indicator_badge);
        setTabSelected(false);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The icons of the two states; the current state's icon shows at once.
     */
    public void setImageIcon(int normalRes, int selectedRes) {
        mNormalIconRes = normalRes;
        mSelectedIconRes = selectedRes;
        mIcon.setImageResource(isSelected() ? selectedRes : normalRes);
    }

    public void setTabSelected(boolean selected) {
        setSelected(selected);
        if (mNormalIconRes != 0) {
            mIcon.setImageResource(selected ? mSelectedIconRes : mNormalIconRes);
        }
        mTitle.setTextColor(getResources().getColor(selected ? R.color.views_filter_text_checked : R.color.views_hint_text));
    }

    /**
     * Shows or hides the badge as a plain dot.
     */
    public void setMsgVisibility(int visibility) {
        mBadge.setText("");
        mBadge.setVisibility(visibility);
    }

    /**
     * Shows or hides the badge with text in it (a count).
     */
    public void setMsgVisibilityAndText(int visibility, String text) {
        mBadge.setText(text);
        mBadge.setVisibility(visibility);
    }
}
