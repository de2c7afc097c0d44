/*
 * Alert dialog assembled by a Builder. The builder only records options, and build() passes it to
 * the private constructor, which inflates the layout, applies the options and wires the buttons.
 * The click handlers read the builder's listeners at click time, so a listener set on the builder
 * after build still takes effect. Zero colours, text size and gravity, like null texts, keep what
 * the layout defines. Single mode shows one button and hides the left, right and divider;
 * otherwise the single button is hidden. show and dismiss forward to the inner Dialog.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallafen.user.R;

/**
 * An alert with an optional title, a message (and an optional fixed second line) and either a
 * left and a right button or a single one. Buttons report the click with this dialog; they do
 * not close it themselves.
 */
public class NormalAlertDialog {

    /**
     * The wrapped Dialog; this class is not a Dialog itself, so only show and dismiss are exposed.
     */
    private final Dialog mDialog;

    private NormalAlertDialog(final Builder builder) {
        Context context = builder.mContext;
        mDialog = new Dialog(context, R.style.base_dialog);
        mDialog.setContentView(R.layout.normal_alert_dialog);

        TextView title = (TextView) mDialog.findViewById(R.id.normal_alert_title);
        // The title is hidden unless setTitleVisible(true) was called; setting only the text
        // leaves it hidden.
        title.setVisibility(builder.mTitleVisible ? View.VISIBLE : View.GONE);
        if (builder.mTitleText != null) {
            title.setText(builder.mTitleText);
        }
        if (builder.mTitleTextColor != 0) {
            // Colour options hold resource ids, resolved here through ContextCompat; 0 is never a
            // valid resource id, so it marks an unset colour.
            title.setTextColor(ContextCompat.getColor(context, builder.mTitleTextColor));
        }

        TextView content = (TextView) mDialog.findViewById(R.id.normal_alert_content);
        // Unlike the other texts, the content is set even when null, which leaves the message
        // empty.
        content.setText(builder.mContentText);
        if (builder.mContentTextColor != 0) {
            content.setTextColor(ContextCompat.getColor(context, builder.mContentTextColor));
        }
        if (builder.mContentTextSize != 0) {
            // The size is taken as sp, so it follows the user's font scale.
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.mContentTextSize);
        }
        if (builder.mContentGravity != 0) {
            content.setGravity(builder.mContentGravity);
        }
        // The second content line is only shown or hidden; its text comes from the layout.
        mDialog.findViewById(R.id.normal_alert_content2).setVisibility(builder.mContentText2Visible ? View.VISIBLE : View.GONE);

        TextView left = (TextView) mDialog.findViewById(R.id.normal_alert_left);
        TextView right = (TextView) mDialog.findViewById(R.id.normal_alert_right);
        TextView single = (TextView) mDialog.findViewById(R.id.normal_alert_single);
        if (builder.mSingleMode) {
            left.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            // The divider view is hidden as well, since only one button remains.
            mDialog.findViewById(R.id.normal_alert_button_divider).setVisibility(View.GONE);
            single.setVisibility(View.VISIBLE);
            if (builder.mSingleButtonText != null) {
                single.setText(builder.mSingleButtonText);
            }
            if (builder.mSingleButtonTextColor != 0) {
                single.setTextColor(ContextCompat.getColor(context, builder.mSingleButtonTextColor));
            }
            single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing and the dialog stays open.
                    if (builder.mSingleListener != null) {
                        builder.mSingleListener.clickSingleButton(NormalAlertDialog.this, v);
                    }
                }
            });
        } else {
            single.setVisibility(View.GONE);
            if (builder.mLeftButtonText != null) {
                left.setText(builder.mLeftButtonText);
            }
            if (builder.mLeftButtonTextColor != 0) {
                left.setTextColor(ContextCompat.getColor(context, builder.mLeftButtonTextColor));
            }
            if (builder.mRightButtonText != null) {
                right.setText(builder.mRightButtonText);
            }
            if (builder.mRightButtonTextColor != 0) {
                right.setTextColor(ContextCompat.getColor(context, builder.mRightButtonTextColor));
            }
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left and right buttons share one listener object and are told apart by
                    // the method that is called.
                    if (builder.mOnclickListener != null) {
                        builder.mOnclickListener.clickLeftButton(NormalAlertDialog.this, v);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnclickListener != null) {
                        builder.mOnclickListener.clickRightButton(NormalAlertDialog.this, v);
                    }
                }
            });
        }

        // Order matters: Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so
        // keyDownCancel false only keeps the back key from closing the dialog when
        // canceledOnTouchOutside is false as well.
        mDialog.setCancelable(builder.mKeyDownCancel);
        mDialog.setCanceledOnTouchOutside(builder.mCanceledOnTouchOutside);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The width is a fraction of the screen width, 0.75 unless set: a 1080-pixel display gives
        // 810 pixels.
        params.width = (int) (metrics.widthPixels * builder.mWidth);
        // A height of 0 or less keeps the layout's own height; 0.5 on a 1920-pixel display gives
        // 960.
        if (builder.mHeight > 0) {
            params.height = (int) (metrics.heightPixels * builder.mHeight);
        }
        // The attributes are written back so the window applies the new size.
        mDialog.getWindow().setAttributes(params);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Each setter only stores its value and returns this for chaining.
     */
    public static class Builder {
        private final Context mContext;
        private boolean mTitleVisible;
        private String mTitleText;
        private int mTitleTextColor;
        private String mContentText;
        private int mContentTextColor;
        private int mContentTextSize;
        private int mContentGravity;
        private boolean mContentText2Visible;
        private String mLeftButtonText;
        private int mLeftButtonTextColor;
        private String mRightButtonText;
        private int mRightButtonTextColor;
        private DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> mOnclickListener;
        private boolean mSingleMode;
        private String mSingleButtonText;
        private int mSingleButtonTextColor;
        private DialogInterface.OnSingleClickListener<NormalAlertDialog> mSingleListener;
        /**
         * Default width fraction; mHeight defaults to 0, which means the dialog wraps its content.
         */
        private float mWidth = 0.75f;
        private float mHeight;
        /**
         * Both cancel options start true, so a fresh builder gives a dialog that the back key and
         * outside touches close.
         */
        private boolean mCanceledOnTouchOutside = true;
        private boolean mKeyDownCancel = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitleVisible(boolean visible) {
            mTitleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        /** colorRes: a colour resource id. */
        public Builder setTitleTextColor(int colorRes) {
            mTitleTextColor = colorRes;
            return this;
        }

        public Builder setContentText(String text) {
            mContentText = text;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            mContentTextColor = colorRes;
            return this;
        }

        /** sp */
        public Builder setContentTextSize(int size) {
            mContentTextSize = size;
            return this;
        }

        /** A Gravity value for the message. */
        public Builder setContentTextCenter(int gravity) {
            mContentGravity = gravity;
            return this;
        }

        public Builder setContentText2Visible(boolean visible) {
            mContentText2Visible = visible;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            mLeftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            mLeftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonText(String text) {
            mRightButtonText = text;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            mRightButtonTextColor = colorRes;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener) {
            mOnclickListener = listener;
            return this;
        }

        /**
         * Chooses which button set the constructor uses; the texts, colours and listener of the
         * other set are ignored.
         */
        public Builder setSingleMode(boolean singleMode) {
            mSingleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            mSingleButtonText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            mSingleButtonTextColor = colorRes;
            return this;
        }

        /**
         * Only used in single mode.
         */
        public Builder setSingleListener(DialogInterface.OnSingleClickListener<NormalAlertDialog> listener) {
            mSingleListener = listener;
            return this;
        }

        /** A fraction of the screen width. */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        /** A fraction of the screen height; unset, the dialog wraps its content. */
        public Builder setHeight(float height) {
            mHeight = height;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        /** Whether the back key closes the dialog. */
        public Builder setKeyDownCancel(boolean cancel) {
            mKeyDownCancel = cancel;
            return this;
        }

        public NormalAlertDialog build() {
            // Each build makes a new dialog from the builder's current values, so one builder can
            // make several dialogs.
            return new NormalAlertDialog(this);
        }
    }
}
