/*
 * Finds the back image, title text and right image of LawyerStoreOrderDetailActivity in the given
 * source and stores them in its fields, then clears them on unbind. Every lookup is required, so a
 * layout without one of these ids makes binding fail.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class LawyerStoreOrderDetailActivity$$ViewBinder<T extends com.vallafen.user.activity.LawyerStoreOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
  }

  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
  }
}
