/*
 * Fills the order-info block of a letter detail screen. The constructor looks up six views from
 * the given Activity once, so the Activity's layout must already be set when this helper is built.
 * showInfo then writes the order number, order time, paid amount, pay time and completion time
 * into those views, and shows or hides rows according to the item's status. Callers can call
 * showInfo again with a new item to refresh the block.
 */
package com.vallafen.user.activity.letter.bussiness;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * Function:发函单详情-订单信息模块
 */

public class LetterOrderInfoHelper {
    TextView tv_order_number;
    TextView tv_order_time;
    TextView tv_order_pay_time;
    TextView tv_order_real_amount;
    /**
     * Row container that is hidden only for statuses outside the listed branches. No branch sets
     * it visible, so it keeps whatever visibility the layout or an earlier call gave it.
     */
    LinearLayout order_end_number_ll;
    TextView tv_order_finish_time;
    private Activity mActivity;

    public LetterOrderInfoHelper(Activity activity) {
        mActivity = activity;
        init();
    }

    /**
     * Each lookup casts to the widget type; an id whose view has another type fails here with a
     * ClassCastException.
     */
    private void init() {
        tv_order_number = (TextView) mActivity.findViewById(R.id.tv_order_number);
        tv_order_time = (TextView) mActivity.findViewById(R.id.tv_order_time);
        tv_order_pay_time = (TextView) mActivity.findViewById(R.id.tv_order_pay_time);
        tv_order_real_amount = (TextView) mActivity.findViewById(R.id.tv_order_real_amount);
        order_end_number_ll = (LinearLayout) mActivity.findViewById(R.id.order_end_number_ll);
        tv_order_finish_time = (TextView) mActivity.findViewById(R.id.tv_order_finish_time);
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        // All text is set before visibility is decided, so hidden rows still hold current values.
        tv_order_number.setText("订单编号: " + item.getOrderNo());
        tv_order_time.setText("下单时间: " + TimeUtil.getStringByFormat(item.getCreateTime(), TimeUtil.dateFormatYMDHMofChinese));
        tv_order_real_amount.setText("实付金额：" + item.getAmount());
        tv_order_pay_time.setText("支付时间: " + TimeUtil.getStringByFormat(item.getCreateTime(), TimeUtil.dateFormatYMDHMofChinese));
        tv_order_finish_time.setText("完成时间: " + TimeUtil.getStringByFormat(item.getCompleteTime(), TimeUtil.dateFormatYMDHMofChinese));

        // Statuses 0, 1 and 3 show only number and order time; 2 adds the pay time; 5, 6 and 8
        // show all four rows. For example, status 2 leaves the finish-time row GONE and the
        // pay-time row VISIBLE.
        int mStatus = item.getStatus();
        // Single | evaluates both comparisons, which is harmless here because neither has side
        // effects.
        if (mStatus == 0 | mStatus == 1) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.GONE);
            tv_order_finish_time.setVisibility(View.GONE);
        } else if (mStatus == 2) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.VISIBLE);
            tv_order_finish_time.setVisibility(View.GONE);
        } else if (mStatus == 3) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.GONE);
            tv_order_finish_time.setVisibility(View.GONE);
        } else if (mStatus == 5) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.VISIBLE);
            tv_order_finish_time.setVisibility(View.VISIBLE);
        } else if (mStatus == 6 || mStatus == 8) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.VISIBLE);
            tv_order_finish_time.setVisibility(View.VISIBLE);
        } else {
            // Any other status, for example 4 or 7, hides the whole container but leaves the row
            // visibilities from any earlier call unchanged.
            order_end_number_ll.setVisibility(View.GONE);
        }
    }
}
