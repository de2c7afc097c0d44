/*
 * Wraps an Android Dialog as a bottom action sheet configured through its Builder: build() creates
 * the dialog and wires the cancel button, setData(items) fills the rows, and show() and dismiss()
 * pass straight through to the dialog. The Builder is kept after build, so setData reads its text
 * colour, text size, row height and item listener each time it runs. Rows exist only after
 * setData, so it belongs before show(), and calling it again replaces every row.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;

import java.util.List;

/**
 * An action sheet at the bottom of the screen: one row per item and a cancel button. A tap on a
 * row reports the dialog, the row and its position (from 0); the cancel button closes it.
 */
public class NormalSelectionDialog {

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mItemsLayout;

    private NormalSelectionDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        // The style and layout must supply the normal_selection_items container and the
        // normal_selection_cancel view looked up below; a missing id makes the later calls on them
        // throw a NullPointerException.
        mDialog = new Dialog(context, R.style.base_dialog);
        mDialog.setContentView(R.layout.normal_selection_dialog);
        mItemsLayout = (LinearLayout) mDialog.findViewById(R.id.normal_selection_items);
        TextView cancel = (TextView) mDialog.findViewById(R.id.normal_selection_cancel);
        // A null cancel text keeps whatever text the layout gives the button.
        if (builder.mCancleButtonText != null) {
            cancel.setText(builder.mCancleButtonText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog.setCanceledOnTouchOutside(builder.mTouchOutside);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The width is a fraction of the screen width in pixels, e.g. 1080 px × the default 0.9 =
        // 972 px, and the sheet is pinned to the bottom edge.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * builder.mItemWidth);
        params.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(params);
    }

    public void setData(List<String> items) {
        mItemsLayout.removeAllViews();
        Context context = mBuilder.mContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The dp height becomes pixels by screen density: the default 45 dp at density 2.0 gives
        // 90 px, truncated to int.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBuilder.mItemHeight, context.getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            // Dividers go only between rows, so n items get n − 1 dividers and a single item gets
            // none.
            if (i > 0) {
                inflater.inflate(R.layout.normal_selection_divider, mItemsLayout, true);
            }
            TextView item = (TextView) inflater.inflate(R.layout.normal_selection_item, mItemsLayout, false);
            item.setText(items.get(i));
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // Zero means no colour was set; otherwise the value is a colour resource id resolved
            // through ContextCompat.
            if (mBuilder.mItemTextColor != 0) {
                item.setTextColor(ContextCompat.getColor(context, mBuilder.mItemTextColor));
            }
            // A size of 0 keeps the item layout's own text size.
            if (mBuilder.mItemTextSize != 0) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mItemTextSize);
            }
            // The index is copied to a final local so each listener reports its own row, from 0;
            // with no listener set, a tap does nothing and the sheet stays open.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.mOnItemListener != null) {
                        mBuilder.mOnItemListener.onItemClick(NormalSelectionDialog.this, v, position);
                    }
                }
            });
            mItemsLayout.addView(item);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Defaults: rows 45 dp high, a sheet 0.9 of the screen width, and dismissal on an outside
         * touch; colour and size stay 0, which means the layout's own values.
         */
        private int mItemHeight = 45;
        private float mItemWidth = 0.9f;
        private int mItemTextColor;
        private float mItemTextSize;
        private String mCancleButtonText;
        private DialogInterface.OnItemClickListener<NormalSelectionDialog> mOnItemListener;
        private boolean mTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        /** dp */
        public Builder setItemHeight(int height) {
            mItemHeight = height;
            return this;
        }

        /** A fraction of the screen width. */
        public Builder setItemWidth(float width) {
            mItemWidth = width;
            return this;
        }

        /** colorRes: a colour resource id. */
        public Builder setItemTextColor(int colorRes) {
            mItemTextColor = colorRes;
            return this;
        }

        /** sp */
        public Builder setItemTextSize(float size) {
            mItemTextSize = size;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            mCancleButtonText = text;
            return this;
        }

        public Builder setOnItemListener(DialogInterface.OnItemClickListener<NormalSelectionDialog> listener) {
            mOnItemListener = listener;
            return this;
        }

        public Builder setTouchOutside(boolean touchOutside) {
            mTouchOutside = touchOutside;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
