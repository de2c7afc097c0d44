/*
 * Controls the bottom pay bar of a letter detail screen. showInfo shows the bar and writes the
 * amount only when the status is 1, and hides it otherwise. getPrice reads the shown text back, so
 * it returns the amount from the last status-1 item. If no such item was shown, it returns the
 * layout's initial text.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.LetterDetailBean;

/**
 * Function:发函单详情-支付部分模块
 */
public class LetterPayBatHelper {
    TextView price_tv;
    TextView tv_pay;
    LinearLayout pay_bottom_ll;
    private Activity mActivity;

    public LetterPayBatHelper(Activity activity) {
        mActivity = activity;
        init();
    }

    private void init() {
        price_tv = (TextView) mActivity.findViewById(R.id.price_tv);
        tv_pay = (TextView) mActivity.findViewById(R.id.tv_pay);
        pay_bottom_ll = (LinearLayout) mActivity.findViewById(R.id.pay_bottom_ll);
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        if (item.getStatus() == 1) {
            pay_bottom_ll.setVisibility(View.VISIBLE);
            // The amount is written with String.valueOf and no currency formatting, which is
            // exactly what getPrice later returns.
            price_tv.setText(String.valueOf(item.getAmount()));
        } else {
            pay_bottom_ll.setVisibility(View.GONE);
        }
    }
    public String getPrice(){
        return price_tv.getText().toString();
    }

}
