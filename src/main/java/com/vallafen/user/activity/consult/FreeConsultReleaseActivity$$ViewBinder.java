/*
 * Connects the release screen's views to the activity's fields and click handler, and later drops
 * those references. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. For five ids it also installs a debouncing
 * click listener that forwards the click to the target's onViewClicked. unbind nulls each field
 * that bind assigned, but it leaves the listeners attached to their views.
 */
package com.vallafen.user.activity.consult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class FreeConsultReleaseActivity$$ViewBinder<T extends com.vallafen.user.activity.consult.FreeConsultReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is installed on the view that was
    // found just before it.
    View view;
    // findRequiredView throws when the id is absent from the source, and it puts the quoted
    // description into the error message.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    // castView casts to the field's declared type and throws with the same description if the view
    // is of a different class.
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.category_ll, "field 'mCategoryLl'");
    target.mCategoryLl = finder.castView(view, R.id.category_ll, "field 'mCategoryLl'");
    view = finder.findRequiredView(source, R.id.category_text_tv, "field 'mCategoryTextTv'");
    target.mCategoryTextTv = finder.castView(view, R.id.category_text_tv, "field 'mCategoryTextTv'");
    view = finder.findRequiredView(source, R.id.purpose_et, "field 'mPurposeEt'");
    target.mPurposeEt = finder.castView(view, R.id.purpose_et, "field 'mPurposeEt'");
    view = finder.findRequiredView(source, R.id.attitude_et, "field 'mAttitudeEt'");
    target.mAttitudeEt = finder.castView(view, R.id.attitude_et, "field 'mAttitudeEt'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    target.mDescriptionNumTv = finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    view = finder.findRequiredView(source, R.id.attitude_num_tv, "field 'mAttitudeNumTv'");
    target.mAttitudeNumTv = finder.castView(view, R.id.attitude_num_tv, "field 'mAttitudeNumTv'");
    view = finder.findRequiredView(source, R.id.purpose_num_tv, "field 'mPurposeNumTv'");
    target.mPurposeNumTv = finder.castView(view, R.id.purpose_num_tv, "field 'mPurposeNumTv'");
    // This description names both the field and the method because this one view supplies both the
    // field and a click handler.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The debouncing listener ignores a click while an earlier debounced click is still waiting to
    // be re-enabled on the main thread. That flag is shared by all such listeners, so two quick
    // taps across these five views trigger only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_attitude, "field 'mTgbtnAttitude'");
    target.mTgbtnAttitude = finder.castView(view, R.id.tgbtn_attitude, "field 'mTgbtnAttitude'");
    view = finder.findRequiredView(source, R.id.ll_attitude, "field 'mLlAttitude'");
    target.mLlAttitude = finder.castView(view, R.id.ll_attitude, "field 'mLlAttitude'");
    view = finder.findRequiredView(source, R.id.tgbtn_purpose, "field 'mTgbtnPurpose'");
    target.mTgbtnPurpose = finder.castView(view, R.id.tgbtn_purpose, "field 'mTgbtnPurpose'");
    view = finder.findRequiredView(source, R.id.ll_purpose, "field 'mLlPurpose'");
    target.mLlPurpose = finder.castView(view, R.id.ll_purpose, "field 'mLlPurpose'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onViewClicked'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three icon views have no fields and get only a click listener, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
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
  }

  /**
   * unbind only clears the field references. Views that are still attached keep their listeners,
   * and those listeners still call back into the target.
   */
  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mCategoryLl = null;
    target.mCategoryTextTv = null;
    target.mPurposeEt = null;
    target.mAttitudeEt = null;
    target.mDescriptionEt = null;
    target.mTvRight = null;
    target.mDescriptionNumTv = null;
    target.mAttitudeNumTv = null;
    target.mPurposeNumTv = null;
    target.mIvRight = null;
    target.mTgbtnAttitude = null;
    target.mLlAttitude = null;
    target.mTgbtnPurpose = null;
    target.mLlPurpose = null;
    target.mReleaseBtn = null;
  }
}
