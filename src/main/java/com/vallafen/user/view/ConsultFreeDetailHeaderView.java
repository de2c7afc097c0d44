/*
 * Detail header for a consultation. initData copies the fields of a MixBean into the labels and
 * the round avatar, and toggles the optional rows. It also moves a horizontal four-step flow
 * indicator for some statuses. Callers call setMixBean and then initData; initData does nothing
 * while no bean is set. Tapping the copy button puts the order number on the clipboard, and the id
 * of every click is then passed to the optional listener.
 */
package com.vallafen.user.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.commonutil.ClipBoardUtil;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;

public class ConsultFreeDetailHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * This bean is read by initData and by the copy action. onClick uses it without a null check,
     * so a copy tap needs a bean to be set first.
     */
    private MixBean mMixBean;
    TextView mNameTv;
    TextView mTimeTv;
    TextView mCategoryTv;
    TextView mDescriptionTv;
    TextView mAttitudeTv;
    TextView mPurposeTv;
    TextView mStatusTv;
    TextView mOrderNumberTv;
    TextView mAnswerCountTv;
    TextView mRewardPriceTv;
    LinearLayout mPurposeLL;
    LinearLayout mAttitudeLL;
    LinearLayout mLlOrderNo;

    private FlowViewHorizontal mFlowViewHorizontal;
    private ImageView mIvUserLogo;
    public IFreeDetailListern mIFreeDetailListern;

    public ConsultFreeDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public void setMixBean(MixBean mixBean){
        mMixBean=mixBean;
    }

    public void setOnClickFreeListern(IFreeDetailListern listern){
        this.mIFreeDetailListern=listern;
    }

    public  void initData(){

        // Without a bean the labels keep their layout defaults.
        if (mMixBean==null) return;
        mNameTv.setText(mMixBean.getUserName());
        mTimeTv.setText(TimeUtil.formatData(TimeUtil.dateFormat, mMixBean.getCreateTime()));
        mCategoryTv.setText(mMixBean.getTypeName());
        //设置圆形头像
        ImageLoaderUtils.displayRound(mIvUserLogo.getContext(), mIvUserLogo,mMixBean.getUserLogo());
        mOrderNumberTv.setText(mMixBean.getOrderNo());
        // Html.fromHtml parses the intro's markup, and toString drops the spans, so only the plain
        // text is shown.
        mDescriptionTv.setText(Html.fromHtml(mMixBean.getIntro()).toString());
        // getStatus also moves the flow indicator as a side effect, so it relies on init having
        // found mFlowViewHorizontal.
        String status = getStatus(mMixBean.getStatus());
        mStatusTv.setText(status);
        if (mMixBean.getAnswerCount() == 0) {
            mAnswerCountTv.setVisibility(GONE);
        }else {
            mAnswerCountTv.setText(mMixBean.getAnswerCount() + "个律师进行解答");
            mAnswerCountTv.setVisibility(VISIBLE);
        }
        // Any other tag hides the reward label with INVISIBLE, so it still keeps its space in the
        // layout, unlike GONE.
        if (mMixBean.getTag()==2){//悬赏
            mRewardPriceTv.setVisibility(VISIBLE);
        }else {
            mRewardPriceTv.setVisibility(INVISIBLE);
        }
        // The reward text is set whatever the tag, so only its visibility depends on tag 2.
        mRewardPriceTv.setText("悬赏: "+String.valueOf(mMixBean.getAmount())+" 元");
        // An empty attitude or aim hides its whole row instead of leaving a blank label.
        if(StringUtils.isEmpty(mMixBean.getAttitude())) {
            mAttitudeLL.setVisibility(View.GONE);
        }else {
            mAttitudeTv.setText(mMixBean.getAttitude());
            mAttitudeLL.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isEmpty(mMixBean.getAim())){
            mPurposeLL.setVisibility(View.GONE);
        }else {
            mPurposeTv.setText(mMixBean.getAim());
            mPurposeLL.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.consult_fast_detail_header_layout, this);
        mNameTv = view.findViewById(R.id.name_tv);
        mTimeTv = view.findViewById(R.id.time_tv);
        // This lookup runs on this view rather than on the inflated view, which is the same
        // container here because inflate attaches into this.
        mFlowViewHorizontal =findViewById(R.id.flow_view);
        mCategoryTv = view.findViewById(R.id.category_tv);
        mDescriptionTv = view.findViewById(R.id.description_tv);
        mAttitudeTv = view.findViewById(R.id.attitude_tv);
        mPurposeTv = view.findViewById(R.id.purpose_tv);
        mStatusTv = view.findViewById(R.id.status_tv);
        mOrderNumberTv = view.findViewById(R.id.order_number_tv);
        mAnswerCountTv = view.findViewById(R.id.answer_count_tv);
        mRewardPriceTv = view.findViewById(R.id.reward_price_tv);
        mPurposeLL = view.findViewById(R.id.purpose_ll);
        mAttitudeLL = view.findViewById(R.id.attitude_ll);
        mLlOrderNo = view.findViewById(R.id.ll_orderNo);
        mIvUserLogo = view.findViewById(R.id.iv_user_logo);
        view.findViewById(R.id.tv_copy).setOnClickListener(this);

    }

    /**
     * Maps a numeric status to its label. For status 1, 3, 15, 6 and unknown values it also sets
     * the flow indicator to step 1, 2, 3 or 4 of 4, using the flow_type string array. Other
     * statuses leave the indicator as it was. Example: status 15 gives 待采纳 and step 3 of 4.
     */
    private String getStatus(int key) {
        String s="";
        switch (key) {
            case 1:
                s = "待付款";
                mFlowViewHorizontal.setProgress(1, 4, getResources().getStringArray(R.array.flow_type), null);
                break;
            case 2:
                s = "悬赏中";
                break;
            case 3:
                s = "咨询中";
                mFlowViewHorizontal.setProgress(2, 4, getResources().getStringArray(R.array.flow_type), null);
                break;
            case 4:
                s = "待付余款";
                break;
            case 5:
                s = "服务中";
                break;
            case 6:
                s = "已完成";
                mFlowViewHorizontal.setProgress(4, 4, getResources().getStringArray(R.array.flow_type), null);
                break;
            case 7:
                s = "已评价";
                break;
            case 8:
                s = "客户服务";
                break;
            case 15:
                s = "待采纳";
                mFlowViewHorizontal.setProgress(3, 4, getResources().getStringArray(R.array.flow_type), null);
                break;
            case 16:
                s = "待评价";
                break;
            // Any unlisted status, such as 9, gets the same label as 6 and shows the last step.
            default:
                s = "已完成";
                mFlowViewHorizontal.setProgress(4, 4, getResources().getStringArray(R.array.flow_type), null);
                break;
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        // The copy happens first, and the listener is then told about the copy click as well.
        if (v.getId() == R.id.tv_copy) {
            ClipBoardUtil.putTextIntoClip(getContext(), mMixBean.getOrderNo());
        }
        if (mIFreeDetailListern!=null)
            mIFreeDetailListern.onClickFree(v.getId());
    }

    /**
     * GONE takes the order-number row out of the layout instead of only hiding it.
     */
    public void setOrderNoLLVisible(boolean isShow){
        mLlOrderNo.setVisibility(isShow?
                VISIBLE:GONE);
    }

    /**
     * 回调接口
     */
    public interface IFreeDetailListern{
        public void onClickFree(int id);
    }

}
