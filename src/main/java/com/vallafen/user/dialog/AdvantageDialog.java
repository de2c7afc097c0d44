/*
 * Shows the tip_show_advantage layout in a dialog pinned to the bottom of the screen at full
 * display width. It uses the quick_option_dialog style unless another theme is passed in.
 */
package com.vallafen.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vallafen.user.R;

/**
 * 优势提示 弹框
 */

public class AdvantageDialog extends Dialog {
    private ImageView mClose;



    public AdvantageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AdvantageDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_show_advantage);



        // The width comes from the default display's pixel metrics and is applied after
        // setContentView, so the window spans the screen while its height wraps the content.
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }




    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int select);
    }
}
