/*
 * Binds wallet ledger entries into integral_item rows: description, signed amount in yuan and
 * arrival time shown as month, day, hour and minute.
 */
package com.vallafen.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.common.commonutil.TimeUtil;

public class WalletDetailAdapter extends BaseQuickAdapter<IntegralDetail.DataBean,BaseViewHolder> {
    public WalletDetailAdapter(){
        super(R.layout.integral_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetail.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_ok, item.getWalletIntro());
            // Detail type "0" is shown as an outflow, e.g. looseChange 20 becomes "- 20 元"; any
            // other type gets a plus sign.
            if(item.getDetailType().equals("0")){
                helper.setText(R.id.tv_add_integral, "- "+item.getLooseChange()+" 元");
            }else{
                helper.setText(R.id.tv_add_integral, "+ "+item.getLooseChange()+" 元");
            }
            helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getArriveTime()));
        }
    }
}
