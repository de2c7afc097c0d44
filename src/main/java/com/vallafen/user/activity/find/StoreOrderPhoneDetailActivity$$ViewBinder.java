/*
 * Binds the three header views of StoreOrderPhoneDetailActivity. bind looks up each view by id in
 * source, casts it and stores it in the matching field of target. unbind sets the same fields to
 * null so the activity no longer holds those views.
 */
package com.vallafen.user.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

/**
 * ButterKnife用法
 *
 */
public class StoreOrderPhoneDetailActivity$$ViewBinder<T extends StoreOrderPhoneDetailActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
  }
}
