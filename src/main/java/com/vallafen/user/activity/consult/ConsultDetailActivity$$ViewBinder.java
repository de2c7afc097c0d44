/*
 * Binds the six views that ConsultDetailActivity uses, and releases them again. bind looks up each
 * view in the source by resource id, casts it to its field's type and stores it in the target.
 * unbind sets the same six fields back to null. The quoted field name passed with each lookup is
 * the text ButterKnife uses in its error when a required view is missing or has the wrong type.
 */
package com.vallafen.user.activity.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class ConsultDetailActivity$$ViewBinder<T extends ConsultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.tv_support, "field 'mTvSupport'");
    target.mTvSupport = finder.castView(view, R.id.tv_support, "field 'mTvSupport'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mTvCollect = null;
    target.mTvComment = null;
    target.mTvSupport = null;
    target.mIvRight = null;
  }
}
