/*
 * Binds StoreListDetail.DataBean orders into store_chat_item rows: creation date, status label
 * from getStatus, order number and amount in yuan. The type chosen at construction decides the
 * lawyer block. Type 0 shows a fixed built-in identity and a default avatar; any other type shows
 * the lawyer name, office and logo carried by the item. The two action buttons appear only for
 * status 1 and report taps through the adapter's child-click mechanism.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.StoreListDetail;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class StoreAdapter extends BaseQuickAdapter<StoreListDetail.DataBean,BaseViewHolder>{
    /**
     * 0, which the no-argument constructor keeps, selects the fixed identity; any other value
     * selects the item's own lawyer fields.
     */
    int type=0;
    public StoreAdapter(){
        super(R.layout.store_chat_item);
    }

    public StoreAdapter(int type){
        super(R.layout.store_chat_item);
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, StoreListDetail.DataBean item) {
        if (item != null) {
            ImageView avatar = helper.getView(R.id.avatar);
            helper.setText(R.id.date_tv, TimeUtil.formatData(TimeUtil.dateFormat,item.getCreateTime()));
            helper.setText(R.id.order_status, getStatus(item.getStatus()));
            helper.setText(R.id.tv_order_number,  item.getOrderNo());
            helper.setText(R.id.tv_price,  item.getAmount() + " 元");
            if(type==0){
                helper.setText(R.id.name, "爱心律师");
                helper.setText(R.id.laywer_location, "  |  广州");
                helper.setText(R.id.tv_shop_name, "示例平台官方律师");
                ImageLoaderUtils.displayRound(avatar.getContext(), avatar,"http://pic.app.example/0625/img/default-head.png");
            }else {
                helper.setText(R.id.name, item.getLawyerName());
                helper.setText(R.id.tv_shop_name, item.getLawyerOffice());
                ImageLoaderUtils.displayRound(avatar.getContext(), avatar,item.getLawyerLogo());
            }
            // Status 1 is the pending-payment state, the only one whose row offers both buttons.
            if(item.getStatus()==1){
                helper.setVisible(R.id.btn_one,true);
                helper.setVisible(R.id.btn_two,true);
            }else{
                helper.setVisible(R.id.btn_one,false);
                helper.setVisible(R.id.btn_two,false);
            }
            // Registered on every bind, shown or not; invisible views take no taps, so clicks only
            // arrive from status 1 rows.
            helper.addOnClickListener(R.id.btn_one).addOnClickListener(R.id.btn_two);


        }
    }
    private String getStatus(int status) {
        String str;
        // Case 4 shares the default branch, so any code outside 0 to 3, for example 7 or -1, gets
        // the same completed label as 4.
        switch (status) {
            case 0:
                str = "已关闭";
                break;
            case 1:
                str = "待支付";
                break;
            case 2:
                str = "服务中";
                break;
            case 3:
                str = "已取消";
                break;
            case 4:
            default:
                str = "已完成";
                break;
        }
        return str;
    }
}
