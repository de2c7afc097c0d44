/*
 * Connects the views of the contract service detail screen to ContractualServiceDetailActivity's
 * fields and sends their clicks to one handler. bind looks up each id in source through
 * ButterKnife's Finder, casts the view it finds to the field's type and assigns it. On seven of
 * the views it also installs a listener that calls onViewClicked with the clicked view. unbind
 * sets the same 40 fields back to null. bind must run after the layout is in place, because every
 * lookup goes through source.
 */
package com.vallafen.user.activity.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

/**
 * The type parameter lets one binder fill the activity or any subclass of it. It writes the fields
 * directly, which works because the activity declares them without an access modifier in the same
 * package.
 */
public class ContractualServiceDetailActivity$$ViewBinder<T extends ContractualServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
     * with a message built from the description string, rather than leaving a null field. The
     * single local view is reused for each id, and each listener is attached right after the view
     * it belongs to has been found.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument is only text for the error raised when the id is absent or the cast
        // fails; it has no effect on a lookup that succeeds.
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        // The description names both the field and the method because this view is stored and also
        // gets a click listener.
        view = finder.findRequiredView(source, R.id.tv_call_lawyer, "field 'mTvCallLawyer' and method 'onViewClicked'");
        target.mTvCallLawyer = finder.castView(view, R.id.tv_call_lawyer, "field 'mTvCallLawyer'");
        // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run on
        // the main thread, so a fast double tap on any debounced view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. onViewClicked dispatches on its id, so all seven
                // listeners share one handler.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the lawyer button. In onViewClicked this id sets the call type to the
        // lawyer before the phone dialog opens.
        view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
        target.mTvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same listener is attached whatever the order status is. What a click does is decided
        // later in onViewClicked from the status in mDetailBean.
        view = finder.findRequiredView(source, R.id.tv_finish_evalute, "field 'mTvFinishEvalute' and method 'onViewClicked'");
        target.mTvFinishEvalute = finder.castView(view, R.id.tv_finish_evalute, "field 'mTvFinishEvalute'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here up to tv_refund the views are only stored. updateView and the request
        // callbacks change them; no click reaches them.
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay'");
        target.mLlPay = finder.castView(view, R.id.ll_pay, "field 'mLlPay'");
        view = finder.findRequiredView(source, R.id.iv_status_icon, "field 'mIvStatusIcon'");
        target.mIvStatusIcon = finder.castView(view, R.id.iv_status_icon, "field 'mIvStatusIcon'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_status_intro, "field 'mTvStatusIntro'");
        target.mTvStatusIntro = finder.castView(view, R.id.tv_status_intro, "field 'mTvStatusIntro'");
        view = finder.findRequiredView(source, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
        target.mIvLawyerIcon = finder.castView(view, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
        view = finder.findRequiredView(source, R.id.tv_name_city, "field 'mTvNameCity'");
        target.mTvNameCity = finder.castView(view, R.id.tv_name_city, "field 'mTvNameCity'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_office, "field 'mTvLawyerOffice'");
        target.mTvLawyerOffice = finder.castView(view, R.id.tv_lawyer_office, "field 'mTvLawyerOffice'");
        view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
        target.mTvServiceType = finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
        view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType'");
        target.mTvContractType = finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
        view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
        target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_level, "field 'mTvLawyerLevel'");
        target.mTvLawyerLevel = finder.castView(view, R.id.tv_lawyer_level, "field 'mTvLawyerLevel'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
        target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_question_des, "field 'mTvQuestionDes'");
        target.mTvQuestionDes = finder.castView(view, R.id.tv_question_des, "field 'mTvQuestionDes'");
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
        target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
        target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
        target.mTvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
        target.mTvOrderPayTime = finder.castView(view, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
        view = finder.findRequiredView(source, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
        target.mTvOrderFinishTime = finder.castView(view, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
        view = finder.findRequiredView(source, R.id.ll_lawyer_content, "field 'mLlLawyerContent'");
        target.mLlLawyerContent = finder.castView(view, R.id.ll_lawyer_content, "field 'mLlLawyerContent'");
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
        target.mTvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'");
        view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
        target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
        view = finder.findRequiredView(source, R.id.ll_start, "field 'mLlStart'");
        target.mLlStart = finder.castView(view, R.id.ll_start, "field 'mLlStart'");
        // The five star images are bound separately, and requestAppraiseData selects the first n
        // of them to show an n-star rating.
        view = finder.findRequiredView(source, R.id.iv_start1, "field 'mIvStart1'");
        target.mIvStart1 = finder.castView(view, R.id.iv_start1, "field 'mIvStart1'");
        view = finder.findRequiredView(source, R.id.iv_start2, "field 'mIvStart2'");
        target.mIvStart2 = finder.castView(view, R.id.iv_start2, "field 'mIvStart2'");
        view = finder.findRequiredView(source, R.id.iv_start3, "field 'mIvStart3'");
        target.mIvStart3 = finder.castView(view, R.id.iv_start3, "field 'mIvStart3'");
        view = finder.findRequiredView(source, R.id.iv_start4, "field 'mIvStart4'");
        target.mIvStart4 = finder.castView(view, R.id.iv_start4, "field 'mIvStart4'");
        view = finder.findRequiredView(source, R.id.iv_start5, "field 'mIvStart5'");
        target.mIvStart5 = finder.castView(view, R.id.iv_start5, "field 'mIvStart5'");
        // Two photo grids. The activity gives each grid its own adapter and a child-click listener
        // that opens the full-size image pager.
        view = finder.findRequiredView(source, R.id.recycler_lawyer, "field 'mRecyclerLawyer'");
        target.mRecyclerLawyer = finder.castView(view, R.id.recycler_lawyer, "field 'mRecyclerLawyer'");
        view = finder.findRequiredView(source, R.id.recycler_user, "field 'mRecyclerUser'");
        target.mRecyclerUser = finder.castView(view, R.id.recycler_user, "field 'mRecyclerUser'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_opinion, "field 'mTvLawyerOpinion'");
        target.mTvLawyerOpinion = finder.castView(view, R.id.tv_lawyer_opinion, "field 'mTvLawyerOpinion'");
        view = finder.findRequiredView(source, R.id.lawyer_info_ll, "field 'mLawyerInfoLl'");
        target.mLawyerInfoLl = finder.castView(view, R.id.lawyer_info_ll, "field 'mLawyerInfoLl'");
        view = finder.findRequiredView(source, R.id.tv_time_hint, "field 'mTvTimeHint'");
        target.mTvTimeHint = finder.castView(view, R.id.tv_time_hint, "field 'mTvTimeHint'");
        // The refund and cancel-refund views get listeners as well. updateView chooses, per
        // status, which of the two is visible.
        view = finder.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onViewClicked'");
        target.mTvRefund = finder.castView(view, R.id.tv_refund, "field 'mTvRefund'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id cancel_refund_tv is stored in the field named mTvUnRefund, so a search by only
        // one of the two names finds only half of the wiring.
        view = finder.findRequiredView(source, R.id.cancel_refund_tv, "field 'mTvUnRefund' and method 'onViewClicked'");
        target.mTvUnRefund = finder.castView(view, R.id.cancel_refund_tv, "field 'mTvUnRefund'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_call_kefu and tv_pay have no field. They are looked up only to attach a listener, so
        // the description mentions just the method. The activity reaches tv_call_kefu later
        // through mLlBottom.findViewById.
        view = finder.findRequiredView(source, R.id.tv_call_kefu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click here makes onViewClicked open the payment window with the order amount.
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the same 40 fields that bind assigned, in the same order, so the activity no longer
     * holds its views. The listeners set on the views stay attached.
     */
    @Override
    public void unbind(T target) {
        // After this, activity code that touches a bound field sees null. This is why the
        // countdown callback in the activity checks mTvTimeHint before using it.
        target.mTitleNtb = null;
        target.mTvCallLawyer = null;
        target.mTvCallPhone = null;
        target.mTvFinishEvalute = null;
        target.mLlPay = null;
        target.mIvStatusIcon = null;
        target.mTvStatus = null;
        target.mTvStatusIntro = null;
        target.mIvLawyerIcon = null;
        target.mTvNameCity = null;
        target.mTvLawyerOffice = null;
        target.mTvServiceType = null;
        target.mTvContractType = null;
        target.mTvEmail = null;
        target.mTvLawyerLevel = null;
        target.mTvOrderPrice = null;
        target.mTvQuestionDes = null;
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mTvOrderNumber = null;
        target.mTvOrderCreateTime = null;
        target.mTvOrderPayTime = null;
        target.mTvOrderFinishTime = null;
        target.mLlLawyerContent = null;
        target.mLlBottom = null;
        target.mTvEvaluate = null;
        target.mLlEvaluate = null;
        target.mLlStart = null;
        target.mIvStart1 = null;
        target.mIvStart2 = null;
        target.mIvStart3 = null;
        target.mIvStart4 = null;
        target.mIvStart5 = null;
        target.mRecyclerLawyer = null;
        target.mRecyclerUser = null;
        target.mTvLawyerOpinion = null;
        target.mLawyerInfoLl = null;
        target.mTvTimeHint = null;
        target.mTvRefund = null;
        target.mTvUnRefund = null;
    }
}
