/*
 * A title bar that inflates the bar_normal layout into itself and exposes setters for the back
 * text and icon, the title, the right text, the right image, the divider line and the background.
 * The two-argument constructor inflates the layout and caches each child view, and every setter
 * then works on those cached views. Several setters also make their view visible, so a caller can
 * set content without a separate visibility call.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.common.commonutil.DisplayUtil;


public class NormalTitleBar extends RelativeLayout {
    private Context context;
    private TextView tvRight;

    private TextView tvTitle;
    private TextView ivBack;

    private RelativeLayout rlCommonTitle;

    private ImageView ivRight;

    private View viewLine;

    public NormalTitleBar(Context context) {
        super(context, null);
        this.context = context;
    }

    /**
     * Inflating with this bar as the root attaches the layout's children directly to the bar, and
     * the lookups below can only find them after this inflation.
     */
    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.bar_normal, this);

        ivBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.image_right);
        rlCommonTitle = (RelativeLayout) findViewById(R.id.common_title);
        viewLine = findViewById(R.id.view_line);


    }


    /**
     * Pushes the title row down by the status bar height as top padding, so its content starts
     * below the status bar area; requestLayout makes the new padding take effect.
     */
    public void setHeaderHeight() {
        rlCommonTitle.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
        rlCommonTitle.requestLayout();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden back view frees its space and the other views can
     * take it.
     */
    public void setBackVisibility(boolean visibility) {
        if (visibility) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    public void setLineVisibility(boolean visibility) {
        if (visibility) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on the same back view as setBackVisibility, with the same VISIBLE or GONE rule.
     */
    public void setTvLeftVisiable(boolean visiable) {
        if (visiable) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    public void setTvLeft(String tvLeftText) {
        ivBack.setText(tvLeftText);
    }

    public void setTitleVisibility(boolean visibility) {
        if (visibility) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleText(int text) {
        tvTitle.setText(text);
    }
    public void setTitleColor(int color){
        tvTitle.setTextColor(color);
    }

    public void setRightImagVisibility(boolean visibility) {
        ivRight.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Also makes the image visible, so setting a source is enough to show it.
     */
    public void setRightImagSrc(int id) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(id);
    }

    /**
     * Returns the right image view itself, so callers can change it directly.
     */
    public View getRightImage() {
        return ivRight;
    }

    /**
     * Draws the drawable at the start of the back text at its intrinsic size and clears the top,
     * end and bottom compound drawables.
     */
    public void setLeftImagSrc(int id) {
        ivBack.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
    }

    public void setLeftTitle(String text) {
        ivBack.setText(text);
    }

    public void setRightTitleVisibility(boolean visibility) {
        tvRight.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Makes the right text visible before its text is set.
     */
    public void setRightTitle(String text) {
        setRightTitleVisibility(true);
        tvRight.setText(text);
    }

    public void setRightTitleColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Attaching a back listener also shows the back view, so a listener is never set on a hidden
     * view through this call.
     */
    public void setOnBackListener(android.view.View.OnClickListener listener) {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
    }


    public void setOnRightImagListener(android.view.View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    /**
     * Sets the icon, shows the image and attaches the click listener in a single call.
     */
    public void setOnRightImagListener(int id, android.view.View.OnClickListener listener) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(id);
        ivRight.setOnClickListener(listener);
    }

    public void setOnRightTextListener(android.view.View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setBackGroundColor(int color) {
        rlCommonTitle.setBackgroundResource(R.drawable.shape_bg_gradient_find_lawyer_color);
    }

    public void setBackGroundResource(int resource) {
        rlCommonTitle.setBackgroundResource(resource);
    }

    /**
     * Returns whatever background the title row currently has, including one set by either setter
     * above.
     */
    public Drawable getBackGroundDrawable() {
        return rlCommonTitle.getBackground();
    }

}
