/*
 * Binds reward records into reward_item_list: the giver's logo as a rounded image, the user name,
 * the reward message, the amount followed by 元, and the creation time in month-day-hour-minute
 * form.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.RewardBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * 打赏列表adapter
 */
public class RewardAdapter extends BaseQuickAdapter<RewardBean.DataBean,BaseViewHolder> {

    public RewardAdapter() {
        super(R.layout.reward_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardBean.DataBean item) {
        if (item != null){
            ImageView tagImage = helper.getView(R.id.iv_user_avatar);
            ImageLoaderUtils.displayRound(tagImage.getContext(), tagImage, item.getUserLogo());
            helper.setText(R.id.tv_username, item.getUserName());
            helper.setText(R.id.tv_des, item.getRewardWord());
            // The amount is joined as it is with a space and 元, so no rounding or currency
            // formatting is applied here.
            helper.setText(R.id.tv_amount, item.getRewardAmount() + " 元");
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
        }

    }

}
