/*
 * Renders lawyer rows in one of two layouts held in the same item view, chosen by mType: type 0
 * fills the top_ll block and hides bottom_ll, and any other value does the reverse. Each bind sets
 * both blocks' visibility and the views that block uses, because rows are recycled and would
 * otherwise keep another lawyer's state. setType switches the mode for all rows at once by forcing
 * a full rebind. Level, end date and interest codes arrive as strings and are parsed with Integer
 * or Long, so they must hold plain decimal numbers.
 */
package com.vallafen.user.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.util.DatasUtil;

import java.util.List;

public class PrivateLawyerAdapter extends BaseQuickAdapter<LawyerBean.DataBean, BaseViewHolder> {
    /**
     * Layout mode, read on every bind; 0 selects the card block, anything else selects the detail
     * block.
     */
    private int mType;

    public PrivateLawyerAdapter(int type) {
        super(R.layout.private_lawyer_item);
        mType = type;
    }

    public void setType(int type) {
        // notifyDataSetChanged rebinds the visible rows so they switch blocks at once; without it
        // only rows bound later would use the new mode.
        mType = type;
        notifyDataSetChanged();
    }

    public int getType() {
        return mType;
    }


    @Override
    protected void convert(BaseViewHolder helper, LawyerBean.DataBean item) {
        if (item != null) {
            if (mType == 0) {
                helper.getView(R.id.top_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.bottom_ll).setVisibility(View.GONE);
                ImageView tagImage = helper.getView(R.id.iv_avatar);
                ImageLoaderUtils.displayRound(tagImage.getContext(), tagImage, item.getLawyerLogo());
                ImageView iv_card = helper.getView(R.id.iv_card);
                // The level is parsed from a string, so a non-numeric or null value throws
                // NumberFormatException. Levels 1 and 2 get their own card images; 3 and any
                // unknown level share the same fallback image.
                switch (Integer.parseInt(item.getLawyerLevel())) {
                    case 1:
                        ImageLoaderUtils.display(iv_card.getContext(), iv_card, R.drawable.zuanka);
                        break;
                    case 2:
                        ImageLoaderUtils.display(iv_card.getContext(), iv_card, R.drawable.jinka);
                        break;
                    case 3:
                        ImageLoaderUtils.display(iv_card.getContext(), iv_card, R.drawable.yinka);
                        break;
                    default:
                        ImageLoaderUtils.display(iv_card.getContext(), iv_card, R.drawable.yinka);
                        break;
                }
                // The end date string is parsed as a long, formatted with the year-month-day
                // pattern and followed by the 过期 suffix.
                helper.setText(R.id.lawyer_day_tv, TimeUtil.formatData(TimeUtil.dateFormatYMDofChinese, Long.parseLong(item.getEndDate())) + "过期");
                helper.setText(R.id.lawyer_name_tv, item.getRealName());
                helper.setText(R.id.tv_local, item.getLawyerOffice());
                // Province and city are joined with no separator.
                helper.setText(R.id.tv_address, item.getProvince() + item.getCity());
            }else {
                helper.getView(R.id.top_ll).setVisibility(View.GONE);
                helper.getView(R.id.bottom_ll).setVisibility(View.VISIBLE);
                ImageView tagImage = helper.getView(R.id.iv_avatar1);
                ImageLoaderUtils.displayRound(tagImage.getContext(), tagImage, item.getLawyerLogo());
                ImageView iv_card = helper.getView(R.id.iv_level);
                // Same level mapping as the card block, but medal drawables are set directly
                // instead of through ImageLoaderUtils.
                switch (Integer.parseInt(item.getLawyerLevel())) {
                    case 1:
                        iv_card.setImageResource(R.drawable.diamonds);
                        break;
                    case 2:
                        iv_card.setImageResource(R.drawable.gold_medal);
                        break;
                    case 3:
                        iv_card.setImageResource(R.drawable.silver_medal);
                        break;
                    default:
                        iv_card.setImageResource(R.drawable.silver_medal);
                        break;
                }
                helper.setText(R.id.name_tv, item.getRealName());
                ImageView lawyer_gender_iv = helper.getView(R.id.lawyer_gender_iv);
                // Gender "0" shows the woman icon and any other non-null value shows the men icon.
                // When gender is null the icon is cleared, so a reused row does not keep its
                // previous image.
                if (item.getGender() != null){
                    if (item.getGender().equals("0")){
                        lawyer_gender_iv.setImageResource(R.drawable.woman);
                    }else {
                        lawyer_gender_iv.setImageResource(R.drawable.men);
                    }
                } else {
                    lawyer_gender_iv.setImageDrawable(null);
                }
                // The prefix 服务： is 3 characters and the suffix 人次 is 2, so the span from 3 to
                // length - 2 colours the count plus the space after it; for a count of 12 the text
                // is 服务：12 人次 (length 8), and indices 3 to 6 cover "12 ".
                SpannableString service = new SpannableString("服务：" + item.getServiceCount() + " 人次");
                service.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 3, service.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.lawyer_service_tv,service);
                SpannableString haoping = new SpannableString("好评率：" + item.getAppraiseRate());
                // 好评率： is 4 characters, so the colour runs from index 4 to the end and covers only
                // the rate value.
                haoping.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 4, haoping.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.lawyer_evaluate_tv, haoping);
                helper.setText(R.id.tv_address1, item.getProvince() + item.getCity());
                helper.setText(R.id.tv_local1, item.getLawyerOffice());
                TextView tv_online = helper.getView(R.id.tv_online);
                // 0 means offline with grey text; any other value shows online in the base orange
                // colour.
                if (item.getIsOnline() == 0){
                    helper.setText(R.id.tv_online, "离线");
                    tv_online.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                }else {
                    helper.setText(R.id.tv_online, "在线");
                    tv_online.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                }
                // Interest types are parsed with GsonTools into a string list. Each of the first
                // four entries is parsed as an int and mapped to a label by DatasUtil.getType, and
                // entries beyond four are ignored. For a list of two codes, tv_type1 and tv_type2
                // are shown and tv_type3 and tv_type4 are hidden.
                if (!StringUtils.isEmpty(item.getInterestType())) {
                    List<String> list = GsonTools.changeGsonToList(item.getInterestType(), String.class);
                    if (list.size() > 0) {
                        helper.setText(R.id.tv_type1, DatasUtil.getType(Integer.parseInt(list.get(0))));
                        helper.getView(R.id.tv_type1).setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so empty tag slots keep their space in the
                        // row.
                        helper.getView(R.id.tv_type1).setVisibility(View.INVISIBLE);
                    }
                    if (list.size() > 1) {
                        helper.setText(R.id.tv_type2, DatasUtil.getType(Integer.parseInt(list.get(1))));
                        helper.getView(R.id.tv_type2).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_type2).setVisibility(View.INVISIBLE);
                    }
                    if (list.size() > 2) {
                        helper.setText(R.id.tv_type3, DatasUtil.getType(Integer.parseInt(list.get(2))));
                        helper.getView(R.id.tv_type3).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_type3).setVisibility(View.INVISIBLE);
                    }
                    if (list.size() > 3) {
                        helper.setText(R.id.tv_type4, DatasUtil.getType(Integer.parseInt(list.get(3))));
                        helper.getView(R.id.tv_type4).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_type4).setVisibility(View.INVISIBLE);
                    }
                }else {
                    // With no interest data all four tag slots are hidden, clearing any tags left
                    // from a recycled row.
                    helper.getView(R.id.tv_type1).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_type2).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_type3).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_type4).setVisibility(View.INVISIBLE);
                }
            }
        }

    }

}
