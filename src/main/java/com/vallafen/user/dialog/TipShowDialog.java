/*
 * Shows a tip dialog pinned to the bottom edge and spanning the display width; its close icon
 * spins with a linearly interpolated animation and dismisses the dialog. onCreate sets the layout,
 * looks up the close icon, then starts the animation and sizes the window from the default
 * display's pixel width. A listener can be registered to receive a view id from onClick after the
 * dialog is dismissed.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.vallafen.user.R;

/**
 * 提示弹窗
 */
public class TipShowDialog extends Dialog implements View.OnClickListener {

    private OnQuickOptionformClick mListener;
    private ImageView mClose;

    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int id);
    }

    public TipShowDialog(Context context, int style) {
        super(context, style);
    }

    public TipShowDialog(final Context context) {
        // Falls back to the quick_option_dialog style when no style is given.
        this(context, R.style.quick_option_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_show_option);
        // initView must run before initAnimation, because the animation targets mClose, which is
        // assigned only in initView.
        initView();
        initAnimation();
        // Width is read from the default display's metrics and height wraps the content, with the
        // window placed at the bottom.
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 叉叉打开关闭的动画
     */
    private void initAnimation() {
        Animation circle_anim = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        LinearInterpolator interpolator = new LinearInterpolator();  // 设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        mClose.startAnimation(circle_anim);  // 开始动画
    }

    private void initView() {
        mClose = (ImageView) findViewById(R.id.iv_close);
        // The close icon dismisses directly and does not go through onClick, so no listener is
        // told about it.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipShowDialog.this.dismiss();
            }
        });
    }

    public void setOnQuickOptionformClickListener(OnQuickOptionformClick lis) {
        mListener = lis;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.onQuickOptionClick(v.getId());
        }
    }
}
