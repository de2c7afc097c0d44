/*
 * Shows a progress dialog with a custom inflated layout and keeps it in a static field, so that
 * dismiss can close it later without a reference. Every showLoading overload passes to the
 * four-argument form, which defaults to no message, not cancelable and no listener unless these
 * are given.
 */
package com.vallafen.user.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallafen.user.R;

public class LoadingUtil {

    /**
     * Holds only the most recent dialog, so showing a second one before dismissing replaces this
     * reference and dismiss then closes only the newer dialog.
     */
    private static ProgressDialog sDialog;

    public static ProgressDialog showLoading(Context activity) {
        return showLoading(activity, null, false, null);
    }

    public static ProgressDialog showLoading(Context activity, String msg) {
        return showLoading(activity, msg, false, null);
    }

    public static ProgressDialog showLoading(Context activity, boolean cancelable) {
        return showLoading(activity, null, cancelable, null);
    }

    /**
     * Passing a listener forces cancelable to true, since the listener only fires when the dialog
     * can be cancelled.
     */
    public static ProgressDialog showLoading(Context activity, IOnCancelListener l) {
        return showLoading(activity, null, true, l);
    }

    public static ProgressDialog showLoading(Context activity, String msg, boolean cancelable) {
        return showLoading(activity, msg, cancelable, null);
    }

    public static ProgressDialog showLoading(Context activity, String msg, boolean cancelable,
                                             final IOnCancelListener l) {
        ProgressDialog progressDialog = new ProgressDialog(activity, R.style.loading_dialog);
        // ProgressDialog builds its default content when it is first shown, so the custom view is
        // set afterwards to replace it.
        progressDialog.show();
        View view = View.inflate(activity, R.layout.loading_layout, null);
        view.findViewById(R.id.loading_layout).setBackgroundResource(R.drawable.loading_bg);
        TextView loadingTv = (TextView) view.findViewById(R.id.loading_tv);
        loadingTv.setTextColor(Color.WHITE);
        // Null or empty text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)) {
            loadingTv.setText(msg);
        }
        progressDialog.setContentView(view);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (l != null) {
                    l.onCancel();
                }
            }
        });
        sDialog = progressDialog;
        return progressDialog;
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    public interface IOnCancelListener {
        void onCancel();
    }
}
