/*
 * Binds MixBean records to rows of new_list_item_layout. Each row shows the intro, optional
 * attitude and purpose blocks, an avatar and name, a line of counts, an optional price, status
 * text, a creation date and an optional answer preview. The mType chosen at construction decides
 * whether a row shows its status (1) or its category (any other value). With mType 1 and tag 1 or
 * 2, the row may also show an order bar. Taps on cancel_tv and update_tv go to the adapter's
 * item-child click listener.
 */
package com.vallafen.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class HomeAdapter extends BaseQuickAdapter<MixBean,BaseViewHolder> {
    /**
     * Stays 0 with the no-arg constructor, so that adapter shows the category instead of the
     * status.
     */
    private int mType;
    public HomeAdapter() {
        super(R.layout.new_list_item_layout);
    }

    public HomeAdapter(int type) {
        super(R.layout.new_list_item_layout);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item != null) {
            helper.setText(R.id.description_tv, item.getIntro());
            // The block is hidden when attitude is null or empty, but attitude_tv is still set
            // below either way.
            if (StringUtils.isEmpty(item.getAttitude())) {
                helper.getView(R.id.attitude_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.attitude_ll).setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(item.getAim())) {
                helper.getView(R.id.purpose_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.purpose_ll).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.attitude_tv, item.getAttitude());
            helper.setText(R.id.purpose_tv, item.getAim());

            ImageView imageView = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());

            helper.setText(R.id.category_tv, item.getTypeName());
            helper.setText(R.id.name_tv, item.getUserName());

            int supportCount = item.getSupportCount();
            int commentCount = item.getCommentCount();
            int readCount = item.getReadCount();
            int supportToCid = item.getAnswerCount();
            // For example, 12 reads, 3 comments, 5 supports and 2 answers give "12 阅读  3 评论  5 支持
            // 2 解答". supportToCid holds the answer count.
            helper.setText(R.id.read_count_tv, readCount + " 阅读  " + commentCount + " 评论  " + supportCount + " 支持 " + supportToCid + " 解答");
            // A zero amount hides the whole price block; a non-zero amount is shown as plain text
            // with no formatting.
            if (item.getAmount() == 0) {
                helper.getView(R.id.price_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.price_ll).setVisibility(View.VISIBLE);
                helper.setText(R.id.price_tv, String.valueOf(item.getAmount()));
            }
            helper.setText(R.id.status_tv, getStatus(item.getStatus()));

            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getCreateTime()));
            if (mType == 1) {
                helper.getView(R.id.status_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.category_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.category_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.status_tv).setVisibility(View.GONE);
            }

            // The cancel button follows status alone: it shows only for status 1, whatever mType
            // is.
            if (item.getStatus() == 1) {
                helper.getView(R.id.cancel_tv).setVisibility(View.VISIBLE);

            } else {
                helper.getView(R.id.cancel_tv).setVisibility(View.GONE);

            }

            helper.addOnClickListener(R.id.cancel_tv);// 待付款 取消订单

            ImageView avatarCiv = helper.getView(R.id.avatar_lawyer_civ);

            // tag picks the source of the answer preview: 1 uses the release answer and 2 the
            // law-analysis answer. Other tags, and empty content, hide the preview.
            int tag = item.getTag();
            if (tag == 1) {
                if (StringUtils.isEmpty(item.getReleaseAnswerContent())) {
                    helper.getView(R.id.answer_ll).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.answer_tv, item.getReleaseAnswerContent());
                    helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);

                }
            } else if (tag == 2) {
                if (StringUtils.isEmpty(item.getLawAnalyzeAnswerContent())) {
                    helper.getView(R.id.answer_ll).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.answer_tv, item.getLawAnalyzeAnswerContent());
                    helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.answer_ll).setVisibility(View.GONE);
            }


            if (mType == 1 && (tag == 1 || tag == 2)) {
                helper.getView(R.id.order_bottom).setVisibility(View.VISIBLE);

                // The bar is first made visible and then hidden again unless status is 1 or 3. The
                // update button appears only together with the bar.
                if (item.getStatus() != 3 && item.getStatus() != 1) {
                    helper.getView(R.id.order_bottom).setVisibility(View.GONE);
                    helper.getView(R.id.update_tv).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.update_tv).setVisibility(View.VISIBLE);

                }
                helper.addOnClickListener(R.id.update_tv);
            } else {
                helper.getView(R.id.order_bottom).setVisibility(View.GONE);
            }
        }
    }
//    0,已关闭
//1,待付款
//2,悬赏中
//3,咨询中
//4,待付余款
//5,服务中
//6,已完成
//7,已评价

    private String getStatus(int status){
        // Maps status codes to labels. Codes without a case, such as 9 to 14, 17 and above, or
        // negatives, fall back to "已完成", the same label as 6.
        switch (status){
            case 0:
                return "已关闭";
            case 1:
                return "待付款";
            case 2:
                return "悬赏中";
            case 3:
                return "咨询中";
            case 4:
                return "待付余款";
            case 5:
                return "服务中";
            case 6:
                return "已完成";
            case 7:
                return "已评价";
            case 8:
                return "客户服务";
            case 15:
                return "待采纳";
            case 16:
                return "待评价";

        }
        return "已完成";
    }
}
