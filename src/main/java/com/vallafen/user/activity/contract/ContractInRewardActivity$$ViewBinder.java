/*
 * Implements ButterKnife's ViewBinder for ContractInRewardActivity. bind looks up every view the
 * activity declares by its layout id, casts it to the field's type and stores it on the target. It
 * wires the two clickable text views, tv_see_price and tv_pay, to the same target.onViewClicked
 * handler. unbind nulls the same fields, so views are not reachable through the activity after it
 * lets go of its layout. bind has to run after the activity's content view is set, because each
 * lookup searches source for the id.
 */
package com.vallafen.user.activity.contract;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class ContractInRewardActivity$$ViewBinder<T extends ContractInRewardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the description string names
   * the field in that error. A layout missing any one of these ids therefore fails at bind time
   * rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
    target.mTvServiceType = finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType'");
    target.mTvContractType = finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_question_des, "field 'mTvQuestionDes'");
    target.mTvQuestionDes = finder.castView(view, R.id.tv_question_des, "field 'mTvQuestionDes'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.tv_offer_reward_days, "field 'mTvOfferRewardDays'");
    target.mTvOfferRewardDays = finder.castView(view, R.id.tv_offer_reward_days, "field 'mTvOfferRewardDays'");
    view = finder.findRequiredView(source, R.id.tv_finish_days, "field 'mTvFinishDays'");
    target.mTvFinishDays = finder.castView(view, R.id.tv_finish_days, "field 'mTvFinishDays'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
    target.mTvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    target.mTvOrderPayTime = finder.castView(view, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    view = finder.findRequiredView(source, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
    target.mTvOrderFinishTime = finder.castView(view, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_status_icon, "field 'mIvStatusIcon'");
    target.mIvStatusIcon = finder.castView(view, R.id.iv_status_icon, "field 'mIvStatusIcon'");
    view = finder.findRequiredView(source, R.id.tv_status_intro, "field 'mTvStatusIntro'");
    target.mTvStatusIntro = finder.castView(view, R.id.tv_status_intro, "field 'mTvStatusIntro'");
    view = finder.findRequiredView(source, R.id.tv_pay_intro, "field 'mTvPayIntro'");
    target.mTvPayIntro = finder.castView(view, R.id.tv_pay_intro, "field 'mTvPayIntro'");
    // The description mentions both the field and the click method, so a missing tv_see_price is
    // reported as breaking both bindings.
    view = finder.findRequiredView(source, R.id.tv_see_price, "field 'mTvSeePrice' and method 'onViewClicked'");
    target.mTvSeePrice = finder.castView(view, R.id.tv_see_price, "field 'mTvSeePrice'");
    // The listener is set on the raw view right after the cast. DebouncingOnClickListener ignores
    // a second click until its posted re-enable runs, so a fast double tap opens the next screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_pay gets its own debounced listener but calls the same onViewClicked. The handler tells
    // the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_lawyer, "field 'mTvNoLawyer'");
    target.mTvNoLawyer = finder.castView(view, R.id.tv_no_lawyer, "field 'mTvNoLawyer'");
    view = finder.findRequiredView(source, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
    target.mIvLawyerIcon = finder.castView(view, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    view = finder.findRequiredView(source, R.id.tv_office_location, "field 'mTvOfficeLocation'");
    target.mTvOfficeLocation = finder.castView(view, R.id.tv_office_location, "field 'mTvOfficeLocation'");
    view = finder.findRequiredView(source, R.id.ll_lawyer_info, "field 'mLlLawyerInfo'");
    target.mLlLawyerInfo = finder.castView(view, R.id.ll_lawyer_info, "field 'mLlLawyerInfo'");
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvServiceType = null;
    target.mTvContractType = null;
    target.mTvOrderPrice = null;
    target.mTvEmail = null;
    target.mTvQuestionDes = null;
    target.mRecycler = null;
    target.mTvOfferRewardDays = null;
    target.mTvFinishDays = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderPayTime = null;
    target.mTvOrderFinishTime = null;
    target.mPriceTv = null;
    target.mTvStatus = null;
    target.mIvStatusIcon = null;
    target.mTvStatusIntro = null;
    target.mTvPayIntro = null;
    target.mTvSeePrice = null;
    target.mTvPay = null;
    target.mTvNoLawyer = null;
    target.mIvLawyerIcon = null;
    target.mTvLawyerName = null;
    target.mTvOfficeLocation = null;
    target.mLlLawyerInfo = null;
  }
}
