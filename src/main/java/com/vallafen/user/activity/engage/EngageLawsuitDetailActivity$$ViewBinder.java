/*
 * Looks up each view the lawsuit detail screen uses in the given source by resource id, casts it
 * to the type of the matching activity field and stores it there, then wires the evaluate button
 * to the activity's click handler. Unbind clears the same fields. findRequiredView throws when an
 * id is missing, so a layout that lacks any of these ids fails at bind time instead of leaving a
 * field null.
 */
package com.vallafen.user.activity.engage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class EngageLawsuitDetailActivity$$ViewBinder<T extends EngageLawsuitDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions name the field, and for tv_evaluate also the method, so a failed
   * lookup or cast reports which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;


    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.description_tv, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The five star images are bound in order, one to five; the detail screen selects a prefix of
    // them to show a rating.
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
    view = finder.findRequiredView(source, R.id.etd_evaluate, "field 'mEtdEvaluate'");
    target.mEtdEvaluate = finder.castView(view, R.id.etd_evaluate, "field 'mEtdEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    // This single lookup serves both the mTvEvaluate field and the onViewClicked handler, which is
    // why its description mentions both.
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate' and method 'onViewClicked'");
    target.mTvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // earlier one, so a fast double tap opens only one rating dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order. The click listener stays on the
   * tv_evaluate view.
   */
  @Override public void unbind(T target) {
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mLocationTv = null;
    target.mMoneyTv = null;
    target.mDescriptionTv = null;
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvStart1 = null;
    target.mIvStart2 = null;
    target.mIvStart3 = null;
    target.mIvStart4 = null;
    target.mIvStart5 = null;
    target.mEtdEvaluate = null;
    target.mLlEvaluate = null;
    target.mTvEvaluate = null;
  }
}
