package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three title bar views are required. Binding fails if the layout lacks any of these ids,
   * and the error names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.<ImageView>castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.<ImageView>castView(view, R.id.iv_right, "field 'mIvRight'");
  }

  /**
   * Nulls every bound field so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
  }
}
