/*
 * Binds each lawyer evaluation to a lawyer_evaluate_item row showing a round avatar, the text, a
 * month-day-hour-minute time and a rating line. A release id of "-1" marks a system-generated
 * entry. For those rows the name is shown as given, and the star field is shown as an amount in
 * yuan, in the base orange color. For every other row, a non-empty user name has four characters
 * masked. The score is then shown inside a fixed label, with the number colored.
 */
package com.vallafen.user.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.LawyerCommentBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * Row type is LawyerCommentBean.DataBean. BaseQuickAdapter calls convert once per bind with the
 * holder and that position's item.
 */
public class LawyerAppraiseAdapter extends BaseQuickAdapter<LawyerCommentBean.DataBean,BaseViewHolder> {

    public LawyerAppraiseAdapter() {
        super(R.layout.lawyer_evaluate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerCommentBean.DataBean item) {
        if(null!=item){

            //评论用户头像
            ImageView mImageView = helper.getView(R.id.iv_user_avatar);
            ImageLoaderUtils.displayRound(mImageView.getContext(),mImageView,item.getUserLogo());
            //用户评价内容
            helper.setText(R.id.tv_des,item.getAppraiseContent());
            //评论时间
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            //评论星星数
            if(!TextUtils.isEmpty(item.getReleaseId()) && "-1".equals(item.getReleaseId())){
                //-1代表系统自动评论
                helper.setText(R.id.tv_username,item.getUserName());
                //-1代表自动评论 此时显示的是佣金
                helper.setText(R.id.tv_appraise,item.getAppraiseStar()+" 元");
                // mContext is the context held by BaseQuickAdapter. This orange text color is set
                // only on this branch.
                helper.setTextColor(R.id.tv_appraise,ContextCompat.getColor(mContext,R.color.color_base_orange));
            }else {
                if(!StringUtils.isEmpty(item.getUserName())){
                    //用户手机替换成****
                    String result  = item.getUserName();
                    // Names of seven or more characters lose characters 3 to 6. For example,
                    // "13812345678" takes the substring "1234" and becomes "138****5678".
                    // String.replace swaps every occurrence of those four characters, not only the
                    // one at index 3.
                    if (result.length() >= 7) {
                        String userName = result.substring(3,7);
                        result = result.replace(userName,"****");
                    }
                    helper.setText(R.id.tv_username,result);
                }
                String strstr = " 用户评分："+(item.getAppraiseStar())+" 分";
                SpannableString span = new SpannableString(strstr);
                // The prefix " 用户评分：" is six characters, so index 6 is the first character of the
                // score. The span ends one before the last character, leaving "分" uncolored. For a
                // score of 5, the text " 用户评分：5 分" has length 9, so the span [6,8) colors "5 ".
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 6, span.length()-1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_appraise,span);
            }

        }
    }
}
