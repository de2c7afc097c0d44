/*
 * Binds MixBean free-consultation posts into item_list_free_consult rows: poster avatar and name,
 * date, bracketed category, description, optional attitude and aim rows, four engagement counts
 * and an optional price. The attitude and aim rows collapse when their text is empty, and the
 * price label collapses for a zero amount.
 */
package com.vallafen.user.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class FreeConsultAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {
    /**
     * Set by the one-argument constructor; the no-argument constructor leaves it 0.
     */
    private int mType;

    public FreeConsultAdapter() {
        super(R.layout.item_list_free_consult);
    }

    public FreeConsultAdapter(int type) {
        super(R.layout.item_list_free_consult);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item != null) {
            ImageView avatar = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(avatar.getContext(), avatar, item.getUserLogo());
            helper.setText(R.id.name_tv, item.getUserName());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getCreateTime()));
            // The type name is wrapped in square brackets, so a name X shows as "[X]".
            helper.setText(R.id.category_tv, "[" + item.getTypeName() + "]");
            helper.setText(R.id.description_tv, item.getIntro());
            // Text is set before the visibility check, so the row holds current data either way;
            // GONE also frees the row's space in the layout.
            helper.setText(R.id.attitude_tv,item.getAttitude());
            helper.setText(R.id.purpose_tv,item.getAim());
            if(StringUtils.isEmpty(item.getAttitude())){
                helper.getView(R.id.attitude_ll).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.attitude_ll).setVisibility(View.VISIBLE);
            }
            if(StringUtils.isEmpty(item.getAim())){
                helper.getView(R.id.purpose_ll).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.purpose_ll).setVisibility(View.VISIBLE);
            }
            int supportCount = item.getSupportCount();
            // The count is turned into text first because BaseViewHolder.setText with an int
            // second argument takes it as a string resource id.
            helper.setText(R.id.tv_support_count, supportCount + "");
            int commentCount = item.getCommentCount();
            helper.setText(R.id.tv_evluate_count, commentCount + "");
            int readCount = item.getReadCount();
            helper.setText(R.id.tv_view_count, readCount + "");
            int answerCount = item.getAnswerCount();
            helper.setText(R.id.tv_solution_count, answerCount + "");
            // 0f hides the label; otherwise e.g. 15.5 shows "15.5 元".
            if (item.getAmount() == 0f) helper.getView(R.id.price_tv).setVisibility(View.GONE);
            else {
                helper.getView(R.id.price_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.price_tv, String.valueOf(item.getAmount()) + " 元");
            }
        }
    }
}
