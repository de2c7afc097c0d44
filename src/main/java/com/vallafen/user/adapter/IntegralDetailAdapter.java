/*
 * Binds point-history rows: a source label chosen by arriveType, the arrival time, and the points
 * earned shown with a plus sign.
 */
package com.vallafen.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * 积分详情
 */
public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetail.DataBean,BaseViewHolder> {
    public IntegralDetailAdapter() {
        super(R.layout.integral_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetail.DataBean item) {
        if (item != null) {
            // arriveType must be a numeric string, or parseInt throws. Codes 1 to 6 name a
            // service, and every other number is labelled "充值".
            int arriveType = Integer.parseInt(item.getArriveType());
            if (arriveType == 1) {
                helper.setText(R.id.tv_ok, "免费咨询");

            } else if (arriveType == 2) {
                helper.setText(R.id.tv_ok, "专业咨询");

            } else if (arriveType == 3) {
                helper.setText(R.id.tv_ok, "在线快答");

            } else if (arriveType == 4) {
                helper.setText(R.id.tv_ok, "律师函");
            } else if (arriveType == 5) {
                helper.setText(R.id.tv_ok, "合同订制");
            } else if (arriveType == 6) {
                helper.setText(R.id.tv_ok, "合同审核");
            } else {
                helper.setText(R.id.tv_ok, "充值");
            }
            helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat, item.getArriveTime()));
            // The plus sign is always added, so a value of 20 shows "+20".
            helper.setText(R.id.tv_add_integral,"+"+item.getLooseIntegral());

        }
    }
}
