/*
 * Binds orders to a home_order_item row showing the intro, status name and publish time. The
 * numeric tag maps several order kinds onto one icon and category label.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.commonutil.TimeUtil;

public class MyOrderAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {

    public MyOrderAdapter() {
        super(R.layout.home_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (null != item) {
            ImageView mImageView = helper.getView(R.id.tag_iv);
            // Tags are grouped as follows: 1 is free consult; 2 is professional consult; 4, 11 and
            // 17 are lawyer letters; 5, 6, 10 and 14 are contract service; 9 and 15 are phone
            // consult; 13 and 16 are text-and-image consult. For example, tag 11 shows the
            // lawyer_shop_letter icon and "律师函件".
            int tag = item.getTag();
            helper.setText(R.id.tv_des,item.getIntro());
            helper.setText(R.id.status_tv,item.getStatusName());
            // The time is prefixed with "发布时间：" and formatted as month-day-hour-minute.
            helper.setText(R.id.time_tv,"发布时间："+TimeUtil.formatData(TimeUtil.dateFormatMDHM,item.getCreateTime()));
            if(tag == 1){
                mImageView.setImageResource(R.drawable.mianfeizuxun);
                helper.setText(R.id.tv_tag_name,"免费咨询");
            }else if(tag == 2){
                mImageView.setImageResource(R.drawable.zhuanyezixun);
                helper.setText(R.id.tv_tag_name,"专业咨询");
            }else if(tag == 4 || tag == 11 || tag == 17){
                mImageView.setImageResource(R.drawable.lawyer_shop_letter);
                helper.setText(R.id.tv_tag_name,"律师函件");
            }else if(tag == 5 || tag == 6 || tag == 10 || tag == 14){
                mImageView.setImageResource(R.drawable.hetongfuwu);
                helper.setText(R.id.tv_tag_name,"合同服务");
            }else if(tag == 9|| tag == 15){
                //电话咨询
                mImageView.setImageResource(R.drawable.lawyer_shop_tell);
                helper.setText(R.id.tv_tag_name,"电话咨询");
            }else if(tag == 13|| tag == 16){
                //图文咨询
                mImageView.setImageResource(R.drawable.lawyer_shop_fast);
                helper.setText(R.id.tv_tag_name,"图文咨询");
            }else{
                // An unknown tag shows the category name "其他" and no icon.
                mImageView.setImageDrawable(null);
                helper.setText(R.id.tv_tag_name,"其他");
            }
        }
    }


}
