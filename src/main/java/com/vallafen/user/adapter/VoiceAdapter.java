/*
 * Binds Invoice records into item_list_invoicing_history2 rows with amount, order number, type
 * name, pay time and a selection icon whose selected state mirrors the item's flag. The type given
 * at construction switches between a selectable payment-history row and, for type 1, a completed
 * row without the icon.
 */
package com.vallafen.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.Invoice;
import com.vallafen.user.common.commonutil.TimeUtil;

public class VoiceAdapter extends BaseQuickAdapter<Invoice,BaseViewHolder> {
    int type=0;
    public VoiceAdapter(int type){
        super(R.layout.item_list_invoicing_history2);
        this.type=type;
    }
    public VoiceAdapter(){
        super(R.layout.item_list_invoicing_history2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Invoice item) {
        if (item != null) {
            // Appending "" turns the value into text before it reaches setText.
            helper.setText(R.id.tv_money, item.getAmount() + "");
            helper.setText(R.id.tv_order_munber, item.getOrderNo() + "");
            helper.setText(R.id.tv_type_name, item.getTypeName());
            helper.setText(R.id.tv_pay_time, TimeUtil.formatData(TimeUtil.dateFormatHMS, Long.valueOf(item.getPayTimestamp()).longValue()));
            ImageView imageView=helper.getView(R.id.iv_select);
            imageView.setSelected(item.isSlected());
            // Type 1 hides the icon and labels the date as completion time; every other type
            // labels the same timestamp as payment time.
            if(type==1){
                imageView.setVisibility(View.GONE);
                helper.setText(R.id.tv_pay_date, "完成时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.valueOf(item.getPayTimestamp()).longValue()));

            }else{
                helper.setText(R.id.tv_pay_date, "支付时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.valueOf(item.getPayTimestamp()).longValue()));
            }

        }
    }
}
