/*
 * Shows a bottom, full-width dialog of five shortcut entries, each opening a matching activity,
 * plus a close icon that starts an animation. onCreate sets the layout, then initView binds the
 * close icon and the entries, then initAnimation animates that icon. This order matters because
 * each step needs views that the step before it made available. A tap on an entry sends a
 * signed-out user to NewLoginActivity. Otherwise it opens the chosen activity, closes the dialog
 * and tells an optional listener which entry was picked.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.consult.BestConsultReleaseActivity;
import com.vallafen.user.activity.consult.FreeConsultReleaseActivity;
import com.vallafen.user.activity.contract.ContractualServicesActivity;
import com.vallafen.user.activity.letter.LetterReleaseActivity;
import com.vallafen.user.util.DatasUtil;

/**
 * 快捷通道 弹框
 */

public class QuickOptionDialog extends Dialog implements View.OnClickListener {
    private ImageView mClose;


    /**
     * Optional; it is notified only after a signed-in tap has launched its activity.
     */
    private OnQuickOptionformClick mListener;

    public QuickOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public QuickOptionDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_option);
        initView();
        initAnimation();

        // The window width is read from the default display after the content is set, so the
        // dialog spans the screen and wraps its height.
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initAnimation() {
        // The linear interpolator replaces whatever interpolator the XML gives, so the animation
        // runs at one even speed.
        Animation circle_anim = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);

        mClose.startAnimation(circle_anim);
    }


    private void initView() {
        mClose = (ImageView) findViewById(R.id.iv_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        findViewById(R.id.ly_quick_option_free).setOnClickListener(this);
        findViewById(R.id.ly_quick_option_best).setOnClickListener(this);
        findViewById(R.id.ly_quick_option_letter).setOnClickListener(this);
        findViewById(R.id.ly_quick_option_custom_contract).setOnClickListener(this);
        findViewById(R.id.ly_quick_option_review_contract).setOnClickListener(this);
    }


    public void setOnQuickOptionformClickListener(OnQuickOptionformClick lis) {
        this.mListener = lis;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Login is checked before anything else; a signed-out user gets the login screen, the
        // dialog closes and the listener is not called.
        if (!DatasUtil.isLogin()) {
            intent.setClass(getContext(), NewLoginActivity.class);
            getContext().startActivity(intent);
            dismiss();
        } else {
            switch (v.getId()) {
                case R.id.ly_quick_option_free:
                    intent.setClass(getContext(), FreeConsultReleaseActivity.class);
                    break;
                case R.id.ly_quick_option_best:
                    intent.setClass(getContext(), BestConsultReleaseActivity.class);
                    break;
                case R.id.ly_quick_option_letter:
                    intent.setClass(getContext(), LetterReleaseActivity.class);
                    break;
                // Both contract entries open ContractualServicesActivity with no extras, so that
                // screen cannot tell from the intent which entry was tapped.
                case R.id.ly_quick_option_custom_contract:
                    intent.setClass(getContext(), ContractualServicesActivity.class);

                    break;
                case R.id.ly_quick_option_review_contract:
                    intent.setClass(getContext(), ContractualServicesActivity.class);
                    break;
            }
            // The activity is started from the dialog's context, then the dialog is dismissed,
            // then the listener receives the clicked view id.
            getContext().startActivity(intent);
            dismiss();
            if (mListener != null) {
                mListener.onQuickOptionClick(v.getId());
            }
        }
    }


    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int select);
    }
}
