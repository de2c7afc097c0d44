package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallafen.user.R;

/**
 * The translucent "loading" box, the same look as LoadingUtil's.
 */
public class LoadingDialog extends Dialog {

    private final TextView mTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.loading_layout);
        findViewById(R.id.loading_layout).setBackgroundResource(R.drawable.loading_bg);
        mTextView = (TextView) findViewById(R.id.loading_tv);
        mTextView.setTextColor(Color.WHITE);
    }

    /**
     * cancelable: whether the back key and a touch outside close it.
     */
    public void setTextContent(String text, boolean cancelable) {
        mTextView.setText(text);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
