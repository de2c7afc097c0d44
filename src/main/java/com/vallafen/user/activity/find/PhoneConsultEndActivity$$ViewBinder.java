/*
 * Connects the fifteen annotated view fields of PhoneConsultEndActivity to the views in its
 * layout, and later releases them. bind runs one find-then-cast pair per field: it looks each id
 * up in the given source and stores the cast view straight into the target's field. Because
 * another class writes these fields directly, none of them can be private in the activity. unbind
 * sets the same fields back to null, so the two methods must stay in step whenever a field is
 * added or removed.
 */
package com.vallafen.user.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class PhoneConsultEndActivity$$ViewBinder<T extends PhoneConsultEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is a required one. If an id is absent from the source, the Finder raises an
    // error whose message uses the quoted field description, so a layout missing any of these ids
    // fails here instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    // castView returns the view as the field's declared type. A view of the wrong class fails with
    // the same quoted field description.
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
    view = finder.findRequiredView(source, R.id.time_text_tv, "field 'mTimeTextTv'");
    target.mTimeTextTv = finder.castView(view, R.id.time_text_tv, "field 'mTimeTextTv'");
    view = finder.findRequiredView(source, R.id.tv_phone_time, "field 'mTvPhoneTime'");
    target.mTvPhoneTime = finder.castView(view, R.id.tv_phone_time, "field 'mTvPhoneTime'");
    view = finder.findRequiredView(source, R.id.iv_player_start, "field 'mIvPlayerStart'");
    target.mIvPlayerStart = finder.castView(view, R.id.iv_player_start, "field 'mIvPlayerStart'");
    view = finder.findRequiredView(source, R.id.iv_player_stop, "field 'mIvPlayerStop'");
    target.mIvPlayerStop = finder.castView(view, R.id.iv_player_stop, "field 'mIvPlayerStop'");
    // This SeekBar is the one the activity later wraps in its player and listens to for seeking.
    view = finder.findRequiredView(source, R.id.skbProgress, "field 'mSkbProgress'");
    target.mSkbProgress = finder.castView(view, R.id.skbProgress, "field 'mSkbProgress'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
    target.mTvFee = finder.castView(view, R.id.tv_fee, "field 'mTvFee'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the target's references to the view tree. Any activity code that
    // runs after this sees null fields.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mOrderStatus = null;
    target.mAvatar = null;
    target.mTvLawyerName = null;
    target.mIvLawyerLevel = null;
    target.mLawyerServiceTv = null;
    target.mLawyerEvaluateTv = null;
    target.mTimeTextTv = null;
    target.mTvPhoneTime = null;
    target.mIvPlayerStart = null;
    target.mIvPlayerStop = null;
    target.mSkbProgress = null;
    target.mTvEndTime = null;
    target.mTvFee = null;
  }
}
