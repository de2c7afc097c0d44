/*
 * Binds MixBean consultation orders into item_list_consult_order rows showing order number,
 * creation time, description and, when nonzero, the amount. The tag given at construction picks
 * the status scheme. Tag 1 maps codes with getStatus; tag 2 uses getBestStatus, whose extra
 * pending-payment code 1 shifts the others up by one. The code then decides which of two action
 * buttons show and what they say, and taps on both reach the adapter's child-click listener.
 */
package com.vallafen.user.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.commonutil.TimeUtil;

public class ConsultOrderAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {

    /**
     * Only 1 and 2 are handled; for any other value convert leaves the status text and buttons as
     * they were.
     */
    private int mTag;

    public ConsultOrderAdapter(int tag) {
        super(R.layout.item_list_consult_order);
        mTag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item == null) return;
        TextView tvOrderNo = helper.getView(R.id.tv_order_number);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvMoney = helper.getView(R.id.tv_order_money);
        float amount = item.getAmount();
        // A zero amount hides the label, e.g. 0.0 hides it while 30.0 shows "30.0 元".
        if (amount != 0) {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(amount + " 元");
        } else {
            tvMoney.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_order_time, TimeUtil.formatData(TimeUtil.dateFormat, item.getCreateTime()));
        tvDesc.setText(item.getIntro());
        tvOrderNo.setText(item.getOrderNo());
        // Registered on every bind whatever the status; invisible buttons take no taps, so only
        // the buttons made visible below can fire.
        helper.addOnClickListener(R.id.btn_two).addOnClickListener(R.id.btn_one);
        int status = item.getStatus();
        // Example: code 3 under tag 1 is the cancelled label with no buttons, while under tag 2 it
        // is the awaiting-adoption label with only btn_two, set to adopt the answer.
        if (mTag == 1) {
            tvStatus.setText(getStatus(item.getStatus()));
            if (status == 1) {
                helper.setVisible(R.id.btn_one, true);
                helper.setVisible(R.id.btn_two, true);
                helper.setText(R.id.btn_one, "取消发布");
                helper.setText(R.id.btn_two, "修改订单");
            } else if (status == 2) {//待采纳
                helper.setText(R.id.btn_two, "采纳解答");
                helper.setVisible(R.id.btn_one, false);
                helper.setVisible(R.id.btn_two, true);
            } else {
                helper.setVisible(R.id.btn_one, false);
                helper.setVisible(R.id.btn_two, false);
            }
        } else if (mTag == 2) {
            tvStatus.setText(getBestStatus(item.getStatus()));
            if (status == 1) {//待支付
                helper.setText(R.id.btn_one, "取消发布");
                helper.setText(R.id.btn_two, "继续付款");
                helper.setVisible(R.id.btn_one, true);
                helper.setVisible(R.id.btn_two, true);
            } else if (status == 2) {
                helper.setText(R.id.btn_one, "取消发布");
                helper.setVisible(R.id.btn_one, true);
                helper.setVisible(R.id.btn_two, true);
                helper.setText(R.id.btn_two, "修改订单");
            } else if (status == 3) {//待采纳
                helper.setText(R.id.btn_two, "采纳解答");
                helper.setVisible(R.id.btn_one, false);
                helper.setVisible(R.id.btn_two, true);
            } else {
                helper.setVisible(R.id.btn_one, false);
                helper.setVisible(R.id.btn_two, false);
            }
        }
    }

    private String getStatus(int status) {
        String str;
        switch (status) {
            case 0:
                str = "已关闭";
                break;
            case 1:
                str = "咨询中";
                break;
            case 2:
                str = "待采纳";
                break;
            case 3:
                str = "已取消";
                break;
            case 4:
                str = "已完成";
                break;
            default:
                str = "其他";
        }
        return str;
    }

    /**
     * Same codes as getStatus, shifted by one after the new code 1; for example 4 means cancelled
     * here and completed there, and anything below 0 or above 5 gets the generic other label.
     */
    private String getBestStatus(int status) {
        String str;
        switch (status) {
            case 0:
                str = "已关闭";
                break;
            case 1:
                str = "待支付";
                break;
            case 2:
                str = "咨询中";
                break;
            case 3:
                str = "待采纳";
                break;
            case 4:
                str = "已取消";
                break;
            case 5:
                str = "已完成";
                break;
            default:
                str = "其他";
        }
        return str;
    }
}
