/*
 * Binds phone-consult orders to a store_chat_phone_item row showing the date, order number, amount
 * and lawyer details. Type 0 shows a level-based title, a fixed location and shop name, a default
 * avatar and a status label from getStatus. Any other type shows the lawyer's own name and logo
 * and hides the status, price, action button and phone area. btn_one is shown only for status "1",
 * and its taps go to the host as child clicks.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.PhoneStoreListDetail;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class PhoneStoreAdapter extends BaseQuickAdapter<PhoneStoreListDetail.DataBean,BaseViewHolder> {

    public PhoneStoreAdapter() {
        super(R.layout.store_chat_phone_item);
    }

    /**
     * 0, the default from the no-argument constructor, is the store view; any other value gives
     * the per-lawyer view.
     */
    int type = 0;
    public PhoneStoreAdapter(int type) {
        super(R.layout.store_chat_phone_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneStoreListDetail.DataBean item) {
        if(null!=item){
            ImageView imageView = helper.getView(R.id.avatar);
            helper.setText(R.id.date_tv,TimeUtil.formatData(TimeUtil.dateFormat,item.getCreateTime()));


            // Status "1" is "待支付" in getStatus, so the action button is shown only for orders
            // awaiting payment.
            if(item.getStatus().equals("1")){
                helper.setVisible(R.id.btn_one,true);
            }else{
                helper.setVisible(R.id.btn_one,false);
            }
            helper.setText(R.id.tv_order_number,item.getOrderNo()+"");
            helper.setText(R.id.tv_price,item.getAmount()+" 元");

            if(type==0){
                // Level "1" gives "钻石律师" and "2" gives "金牌律师". Anything else, including null,
                // gives "银牌律师".
                String lawyerLevel = item.getLawyerLevel();//1-钻石；2-金牌；其他-银牌
                if("1".equals(lawyerLevel)){
                    helper.setText(R.id.name,"钻石律师");
                }else if("2".equals(lawyerLevel)){
                    helper.setText(R.id.name,"金牌律师");
                }else{
                    helper.setText(R.id.name,"银牌律师");
                }
                helper.setText(R.id.laywer_location,"  |  广州");
                helper.setText(R.id.tv_shop_name,"广州安和律师法务团队");

                // Type 0 rows always use a fixed default avatar rather than the item's lawyer
                // logo.
                ImageLoaderUtils.displayRound(imageView.getContext(),imageView,"http://pic.lawapp.example/0625/img/default-head.png");
            }else{
                helper.setText(R.id.name, item.getLawyerName());
                ImageLoaderUtils.displayRound(imageView.getContext(),imageView,item.getLawyerLogo());
            }
            if(type == 0){
                // Integer.valueOf requires the status string to be a decimal number, or binding
                // throws NumberFormatException.
                helper.setText(R.id.order_status,getStatus(Integer.valueOf(item.getStatus())));
            }else{
                // Hiding is applied after the status check above, so type != 0 rows never show
                // btn_one whatever the status.
                helper.setVisible(R.id.order_status,false);
                helper.setVisible(R.id.tv_price,false);
                helper.setVisible(R.id.btn_one,false);
                helper.setVisible(R.id.btn_one,false);
                helper.setVisible(R.id.phone_ll,false);
            }

            // The click is registered in both modes; a hidden button simply receives no taps.
            helper.addOnClickListener(R.id.btn_one);

        }

    }

    /**
     * Maps the numeric order status to its label. For example, 2 gives "服务中", and any value
     * outside 0 to 4 gives "其他".
     */
    private String getStatus(int status) {
        String statusName = "";
        // 状态 0关闭 1待支付 2服务中 3已取消 4已完成
        switch (status) {
            case 0:
                statusName = "已关闭";
                break;
            case 1:
                statusName = "待支付";
                break;
            case 2:
                statusName = "服务中";
                break;
            case 3:
                statusName = "已取消";
                break;
            case 4:
                statusName = "已完成";
                break;
            default:
                statusName = "其他";
        }
        return statusName;
    }

}
