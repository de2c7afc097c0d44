/*
 * Butter Knife binder for AwardProposalActivity. bind looks up each of the six annotated ids in
 * source, casts the view to the field's type and assigns it to the target. findRequiredView fails
 * when an id is absent, and the quoted description names the field in that error. unbind nulls the
 * same six fields. No listeners are attached here, so the activity registers its own click
 * handlers in initData.
 */
package com.vallafen.user.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

// Generated code from Butter Knife. Do not modify!
public class AwardProposalActivity$$ViewBinder<T extends AwardProposalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local holds each found view only until castView assigns it to its field.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    target.mFeedbackAdvice = finder.castView(view, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    view = finder.findRequiredView(source, R.id.feedback_contact, "field 'mFeedbackContact'");
    target.mFeedbackContact = finder.castView(view, R.id.feedback_contact, "field 'mFeedbackContact'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding; touching
   * them afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mFeedbackAdvice = null;
    target.mFeedbackContact = null;
    target.mSubmitBtn = null;
  }
}
