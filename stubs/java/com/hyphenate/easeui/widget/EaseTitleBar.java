// Stands in for com.hyphenate.easeui.widget.EaseTitleBar of EaseUI 3.x (customised copy, not served here).
// A back button on the left, the title, and under it a small line (setTitle_small, an addition of the customised copy).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallafen.user.R;

public class EaseTitleBar extends RelativeLayout {
    private final View leftLayout;
    private final ImageView leftImage;
    private final TextView titleView;
    private final TextView smallTitleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.ease_left_layout);
        leftImage = (ImageView) findViewById(R.id.ease_left_image);
        titleView = (TextView) findViewById(R.id.ease_title);
        smallTitleView = (TextView) findViewById(R.id.ease_title_small);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle_small(String title) {
        smallTitleView.setText(title);
        smallTitleView.setVisibility(VISIBLE);
    }

    /** @param colorRes a colour resource id, applied to both title lines */
    public void setTitleColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        titleView.setTextColor(color);
        smallTitleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }
}
