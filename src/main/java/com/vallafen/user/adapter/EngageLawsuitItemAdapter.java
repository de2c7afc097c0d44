/*
 * Binds each lawsuit engagement order to a row showing the order id, creation time, status label
 * and description. The evaluate button appears only when the status is 2. Status and creation time
 * arrive as strings and are parsed here.
 */
package com.vallafen.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.EngageLawsuitBean;
import com.vallafen.user.common.commonutil.TimeUtil;

public class EngageLawsuitItemAdapter extends BaseQuickAdapter<EngageLawsuitBean, BaseViewHolder> {
    public EngageLawsuitItemAdapter() {
        super(R.layout.item_list_engagelawsuit_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngageLawsuitBean item) {
        if (item != null) {
            TextView order_number_tv = helper.getView(R.id.tv_order_number);
            TextView status_tv = helper.getView(R.id.tv_status);
            TextView des_tv = helper.getView(R.id.tv_desc);
            Button btn = helper.getView(R.id.btn_evaluate);

            // createTime is parsed with Long.valueOf before formatting, and a non-numeric value
            // throws NumberFormatException.
            helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat, Long.valueOf(item.getCreateTime())));
            status_tv.setText(getStatus(item.getStatus()));
            des_tv.setText("事件描述:" + item.getIntro());

            // String concatenation turns the id into text, so setText gets a string rather than a
            // number.
            order_number_tv.setText("" + item.getId());

            // Status 2, which getStatus labels as awaiting evaluation, is the only state that
            // shows the evaluate button.
            if (Integer.valueOf(item.getStatus()) == 2) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }


            // The click is registered even when the button is hidden, but it only fires while the
            // button is visible.
            helper.addOnClickListener(R.id.btn_evaluate);
        }


    }

    private String getStatus(String stage) {

        String status = "";

        int stg = Integer.valueOf(stage);


        // Statuses 1, 2 and 4 have their own labels, and any other value, such as 3, falls to
        // default and reads the same as 4.
        switch (stg) {
            case 1:
                status = "服务中";
                break;
            case 2:
                status = "待评价";
                break;
            case 4:
                status = "已完成";
                break;


            default:
                status = "已完成";
        }


        return status;
    }
}
