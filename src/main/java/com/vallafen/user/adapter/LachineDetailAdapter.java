/*
 * Binds referral records to rows of lachine_record_item: an avatar, a name, the date, and the
 * referral count on tv_add_lachine. That view is also registered so taps on it reach the adapter's
 * item-child click listener.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * 拉新详情
 */
public class LachineDetailAdapter extends BaseQuickAdapter<IntegralDetail.DataBean,BaseViewHolder> {
    public LachineDetailAdapter() {
        super(R.layout.lachine_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetail.DataBean item) {
        if (item != null) {
            ImageView imageView = helper.getView(R.id.iv_avatar);
            ImageLoaderUtils.display(imageView.getContext(), imageView, item.getUserLogo());
            helper.setText(R.id.tv_add_lachine, item.getUserMobile());
            helper.setText(R.id.tv_name, item.getUserName());
            helper.setText(R.id.tv_time,TimeUtil.formatData(TimeUtil.dateFormatYMD,item.getArriveTime()));
            // Shows the count inside fixed text; for example, a count of 4 shows "推荐4人".
            helper.setText(R.id.tv_add_lachine,"推荐"+item.getSubordinateCount()+"人");
            helper.addOnClickListener(R.id.tv_add_lachine);

        }
    }
}
