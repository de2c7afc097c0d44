/*
 * Fills one letter_price_item row per lawyer quote. Each row shows the lawyer's round logo, real
 * name, city, month-day-hour-minute time, self-recommendation text and quoted amount in yuan.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.LetterBid;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class LawyerBidAdapter extends BaseQuickAdapter<LetterBid.DataBean,BaseViewHolder> {

    public LawyerBidAdapter() {
        super(R.layout.letter_price_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterBid.DataBean item) {
        if(null!=item){
            ImageView imageView = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(imageView.getContext(),imageView, item.getLawyerLogo());
            helper.setText(R.id.name_tv, item.getLawyerRealName());
            helper.setText(R.id.address_tv, item.getLawyerCity());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM,item.getCreateTime()));
            helper.setText(R.id.tv_info,"自荐词："+item.getQuoteReason());
            helper.setText(R.id.price_tv,item.getQuoteAmount()+" 元");
            // Registers tv_select as a child view, so a tap reaches the host's item-child click
            // listener with this row's position, which is how a quote gets chosen.
            helper.addOnClickListener(R.id.tv_select);
        }
    }
}
