/*
 * Binds each answer entry to a row that shows the lawyer's name, city, office, avatar and time,
 * along with the question text. Each row then shows either the reply block or a reply button. The
 * uid given to the constructor is compared with the logged-in user's id from BaseApplication, so
 * only that user sees the button on an entry that has no reply yet.
 */
package com.vallafen.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.AnswerDetailBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

public class ContractAnswerAdapter extends BaseQuickAdapter<AnswerDetailBean.DataBean, BaseViewHolder> {
    /**
     * Id compared with the current user's id to decide whether the reply button appears on an
     * entry that has no reply.
     */
    private int userId;


    public ContractAnswerAdapter(int uid) {
        super(R.layout.contract_letter_answer_item);
        this.userId = uid;


    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerDetailBean.DataBean item) {

        if (item != null) {

            ImageView imageview = helper.getView(R.id.avatar_civ);

            helper.setText(R.id.lawyer_name_tv, item.getLawyerName());
            helper.setText(R.id.lawyer_city_tv, item.getLawyerCity());
            helper.setText(R.id.lawyer_level_tv, item.getLawyerOffice());
            helper.setText(R.id.update_time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));

            ImageLoaderUtils.displayRound(imageview.getContext(), imageview, item.getLawyerLogo());

            helper.setText(R.id.answer_content_tv, item.getAskContent());

            // The reply author's name is followed by a colon so that it reads as a prefix to the
            // reply text.
            helper.setText(R.id.tv_name, item.getReplyUserName() + ":");


            String replyContent = item.getReplyContent();
            // An entry that has a reply shows the reply block and hides the button, whoever is
            // viewing it.
            if (!StringUtils.isEmpty(replyContent)) {
                helper.setText(R.id.tv_content, item.getReplyContent());
                helper.getView(R.id.iv_common).setVisibility(View.GONE);
                helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);

            } else {
                helper.getView(R.id.answer_ll).setVisibility(View.GONE);
                // Logs the current user id next to userId, which shows why the button did or did
                // not appear.
                LogUtils.i("userid" + BaseApplication.getUserInfo().getUserId() + "===" + userId);

                //只有发布者本人才显示回复按钮
                if (BaseApplication.getUserInfo().getUserId() == userId) {
                    helper.getView(R.id.iv_common).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_common).setVisibility(View.GONE);

                }


            }


            // Registers the button for BaseQuickAdapter's item-child click callback on every bound
            // row, including rows where the button is hidden.
            helper.addOnClickListener(R.id.iv_common);

        }


    }
}
