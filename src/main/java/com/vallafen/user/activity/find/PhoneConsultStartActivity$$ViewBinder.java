/*
 * Binds and releases the nine annotated view fields of PhoneConsultStartActivity. bind finds each
 * id in the source as a required view, casts it and writes it to the target field, failing with
 * the quoted field description if an id is missing or has the wrong type. unbind nulls the same
 * nine fields, which must therefore stay non-private in the activity.
 */
package com.vallafen.user.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class PhoneConsultStartActivity$$ViewBinder<T extends PhoneConsultStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    view = finder.findRequiredView(source, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    target.mIvLawyerLevel = finder.castView(view, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    view = finder.findRequiredView(source, R.id.lawyer_service_tv, "field 'mLawyerServiceTv'");
    target.mLawyerServiceTv = finder.castView(view, R.id.lawyer_service_tv, "field 'mLawyerServiceTv'");
    view = finder.findRequiredView(source, R.id.lawyer_evaluate_tv, "field 'mLawyerEvaluateTv'");
    target.mLawyerEvaluateTv = finder.castView(view, R.id.lawyer_evaluate_tv, "field 'mLawyerEvaluateTv'");
    // tv_time is the only id here that the finished-call binder does not bind; it binds the other
    // eight ids too.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they are bound, so a field added to bind needs a
    // matching line here.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mOrderStatus = null;
    target.mAvatar = null;
    target.mTvLawyerName = null;
    target.mIvLawyerLevel = null;
    target.mLawyerServiceTv = null;
    target.mLawyerEvaluateTv = null;
    target.mTvTime = null;
  }
}
