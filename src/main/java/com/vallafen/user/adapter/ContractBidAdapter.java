/*
 * Binds each lawyer's bid on a contract to a row showing the avatar, name, city and office, bid
 * time, quote reason and quoted amount, plus a gender icon and a level medal. The select button is
 * registered for the adapter's item-child click callback.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.LetterBid;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

/*
 * 合同的竞价
 * */
public class ContractBidAdapter extends BaseQuickAdapter<LetterBid.DataBean, BaseViewHolder> {
    public ContractBidAdapter() {
        super(R.layout.find_lawyer_bidprice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterBid.DataBean item) {

        if (item != null) {
            ImageView imageview = helper.getView(R.id.iv_avatar);

            ImageLoaderUtils.displayRound(imageview.getContext(), imageview, item.getLawyerLogo());

            helper.setText(R.id.lawyer_name_tv, item.getLawyerRealName());
            // City and office are joined into one line with a bar between them.
            helper.setText(R.id.tv_address, item.getLawyerCity() + " |  " + item.getLawyerOffice());
            helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat, item.getCreateTime()));
            helper.setText(R.id.tv_lawyer_content, item.getQuoteReason());

            // The amount is concatenated as it is with a currency suffix, so an amount of 500
            // shows as 500 followed by the suffix.
            helper.setText(R.id.tv_price, item.getQuoteAmount() + " 元");

            helper.addOnClickListener(R.id.tv_select_lawyer);

            ImageView genderView = helper.getView(R.id.lawyer_gender_iv);

            // A gender of "0" picks the woman icon and any other non-null value picks the men
            // icon. A null gender leaves whatever icon the recycled view showed before.
            if (item.getGender() != null) {
                if (item.getGender().equals("0")) {

                    genderView.setImageResource(R.drawable.woman);

                } else {
                    genderView.setImageResource(R.drawable.men);

                }
            }


            ImageView levelView = helper.getView(R.id.iv_level);

            // parseInt throws NumberFormatException when the level is null or not a whole number,
            // and binding stops at that point.
            int i = Integer.parseInt(item.getLawyerLevel());

            // Level 1 maps to diamonds, 2 to gold and 3 to silver, and any other number, such as 0
            // or 5, also shows silver.
            switch (i) {
                case 3:
                    levelView.setImageResource(R.drawable.silver_medal);
                    break;
                case 2:
                    levelView.setImageResource(R.drawable.gold_medal);
                    break;
                case 1:
                    levelView.setImageResource(R.drawable.diamonds);
                    break;
                default:
                    levelView.setImageResource(R.drawable.silver_medal);
            }


        }


    }
}
