/*
 * Shows a bottom sheet with five share targets and a close icon. onCreate inflates the layout,
 * wires the clicks, starts a linearly interpolated animation on the close icon, and sizes the
 * window to the display's pixel width with content height. Tapping a target dismisses the dialog
 * and then passes that target's view id to the registered listener.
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

public class ShareOptionDialog extends Dialog implements View.OnClickListener {
	private OnQuickOptionformClick mListener;
	private ImageView mClose;

	public interface OnQuickOptionformClick {
		void onQuickOptionClick(int id);
	}

	public ShareOptionDialog(Context context, int style) {
        super(context, style);
    }

	public ShareOptionDialog(final Context context) {
		// Uses the same quick_option_dialog style as the other bottom dialogs when no style is
		// given.
		this(context, R.style.quick_option_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_quick_option);
		// initView must run before initAnimation, because the animation targets mClose, which only
		// initView looks up.
		initView();
		initAnimation();
		// Width comes from the default display's metrics in pixels, so the sheet spans the full
		// display width.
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
		// The close icon only dismisses the dialog; it has its own handler, so its id never
		// reaches the listener.
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareOptionDialog.this.dismiss();
			}
		});

		// All five share rows route to this class's onClick, which reports the row's id.
		findViewById(R.id.wb_ll).setOnClickListener(this);
		findViewById(R.id.qq_ll).setOnClickListener(this);
		findViewById(R.id.qq_zone_ll).setOnClickListener(this);
		findViewById(R.id.wx_ll).setOnClickListener(this);
		findViewById(R.id.pyq_ll).setOnClickListener(this);
	}
	public void setOnQuickOptionformClickListener(OnQuickOptionformClick lis) {
		mListener = lis;
	}
	
    @Override
    public void onClick(View v) {
		dismiss();
		if(mListener != null){
			mListener.onQuickOptionClick(v.getId());
		}
    }
}
