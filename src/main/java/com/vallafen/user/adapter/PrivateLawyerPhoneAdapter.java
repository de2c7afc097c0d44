/*
 * Binds phone-consultation records: the lawyer's avatar as a rounded image, the start time, the
 * cost shown with a leading minus, the call duration and the lawyer's name.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.PrivateLawyerPhoneBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;

public class PrivateLawyerPhoneAdapter extends BaseQuickAdapter<PrivateLawyerPhoneBean.DataBean, BaseViewHolder> {
    public PrivateLawyerPhoneAdapter() {
        super(R.layout.private_lawyer_phone_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateLawyerPhoneBean.DataBean item) {
        if (item != null){
            ImageView tagImage = helper.getView(R.id.avatar);
            ImageLoaderUtils.displayRound(tagImage.getContext(), tagImage, item.getLawyerLogo());
            helper.setText(R.id.date_tv, item.getStartTime());
            helper.setText(R.id.order_status, "-" + item.getTelCost());
            // The duration is a seconds string parsed as an int. Above 60 it is split into minutes
            // and seconds, so 125 becomes 2分5秒, while exactly 60 still shows as 60秒. A non-numeric
            // value throws NumberFormatException.
            if (Integer.parseInt(item.getDuration()) > 60){
                helper.setText(R.id.tv_order_number, "通话时长：" + Integer.parseInt(item.getDuration()) / 60 + "分" + Integer.parseInt(item.getDuration()) % 60 + "秒");
            }else {
                helper.setText(R.id.tv_order_number, "通话时长：" + item.getDuration() + "秒");
            }
            helper.setText(R.id.name, item.getLawyerName());
        }
    }
}
