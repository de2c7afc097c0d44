/*
 * Binds reply entries into item_comment_layout: the sender's logo as a rounded image, the sender's
 * name, the reply text and the creation time in month-day-hour-minute form.
 */
package com.vallafen.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.AnswerBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class QuestionCloselyAdapter extends BaseQuickAdapter<AnswerBean.DataBean,BaseViewHolder> {

    public QuestionCloselyAdapter() {
        super(R.layout.item_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.DataBean item) {
        if (item != null){
            ImageView tagImage = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(tagImage.getContext(), tagImage, item.getSenderLogo());
            helper.setText(R.id.name_tv,item.getSenderName());
            helper.setText(R.id.comment_content_tv,item.getSenderContent());
            // createTime is passed straight to TimeUtil.formatData, unlike the end date in
            // PrivateLawyerAdapter, which is parsed from a string first.
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM,item.getCreateTime()));
        }
    }
}
