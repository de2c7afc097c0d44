/*
 * Connects the consult-editing screen to its layout. bind looks up each required view by id in the
 * given source, casts it to the type of the matching field on the target and assigns it. It then
 * attaches click listeners on five ids, all of which forward to the target's single onViewClicked
 * handler. unbind clears the twelve view fields again. bind must run after the layout is in place
 * and before the target uses any of these fields.
 */
package com.vallafen.user.activity.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * The type bound T lets one binder fill an UpdateConsultActivity or any subclass of it, since it
 * only touches fields and the handler declared there.
 */
public class UpdateConsultActivity$$ViewBinder<T extends UpdateConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each assignment replaces the previous
    // view before that view is cast or given a listener.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source. A layout missing any of these ids therefore fails here rather than leaving a null
    // field for later code.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.category_text_tv, "field 'mCategoryTextTv'");
    target.mCategoryTextTv = finder.castView(view, R.id.category_text_tv, "field 'mCategoryTextTv'");
    view = finder.findRequiredView(source, R.id.purpose_et, "field 'mPurposeEt'");
    target.mPurposeEt = finder.castView(view, R.id.purpose_et, "field 'mPurposeEt'");
    view = finder.findRequiredView(source, R.id.attitude_et, "field 'mAttitudeEt'");
    target.mAttitudeEt = finder.castView(view, R.id.attitude_et, "field 'mAttitudeEt'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    target.mDescriptionNumTv = finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    view = finder.findRequiredView(source, R.id.attitude_num_tv, "field 'mAttitudeNumTv'");
    target.mAttitudeNumTv = finder.castView(view, R.id.attitude_num_tv, "field 'mAttitudeNumTv'");
    view = finder.findRequiredView(source, R.id.purpose_num_tv, "field 'mPurposeNumTv'");
    target.mPurposeNumTv = finder.castView(view, R.id.purpose_num_tv, "field 'mPurposeNumTv'");
    view = finder.findRequiredView(source, R.id.tgbtn_attitude, "field 'mTgbtnAttitude'");
    target.mTgbtnAttitude = finder.castView(view, R.id.tgbtn_attitude, "field 'mTgbtnAttitude'");
    view = finder.findRequiredView(source, R.id.ll_attitude, "field 'mLlAttitude'");
    target.mLlAttitude = finder.castView(view, R.id.ll_attitude, "field 'mLlAttitude'");
    view = finder.findRequiredView(source, R.id.tgbtn_purpose, "field 'mTgbtnPurpose'");
    target.mTgbtnPurpose = finder.castView(view, R.id.tgbtn_purpose, "field 'mTgbtnPurpose'");
    view = finder.findRequiredView(source, R.id.ll_purpose, "field 'mLlPurpose'");
    target.mLlPurpose = finder.castView(view, R.id.ll_purpose, "field 'mLlPurpose'");
    // Views that only take clicks are not stored on the target. The quoted text names the handler
    // for the error message if the id is missing.
    view = finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished dispatching, which limits duplicate handling of a fast double tap on any of these
    // five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attitude_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purpose_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here. The click listeners set in bind stay on the views and
   * keep a reference to the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mCategoryTextTv = null;
    target.mPurposeEt = null;
    target.mAttitudeEt = null;
    target.mDescriptionEt = null;
    target.mDescriptionNumTv = null;
    target.mAttitudeNumTv = null;
    target.mPurposeNumTv = null;
    target.mTgbtnAttitude = null;
    target.mLlAttitude = null;
    target.mTgbtnPurpose = null;
    target.mLlPurpose = null;
  }
}
