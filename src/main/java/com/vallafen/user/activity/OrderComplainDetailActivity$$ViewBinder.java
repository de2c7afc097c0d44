/*
 * Binds OrderComplainDetailActivity's five annotated fields (back icon, title, right icon,
 * complaint text and image grid) to views in its layout by id. bind looks up each required view in
 * source and casts it to the field's type. unbind sets every field back to null, so the views are
 * not referenced after unbinding. No click handlers are set here, and the back icon's listener is
 * added by the activity itself.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NoScrollGridView;

public class OrderComplainDetailActivity$$ViewBinder<T extends OrderComplainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if its id is absent, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    target.mFeedbackAdvice = finder.castView(view, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mFeedbackAdvice = null;
    target.mGridview = null;
  }
}
