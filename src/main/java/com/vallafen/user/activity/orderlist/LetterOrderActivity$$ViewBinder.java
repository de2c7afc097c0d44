/*
 * Binds LetterOrderActivity's back icon and title text through ButterKnife: bind looks up
 * R.id.left_iv and R.id.tv_title and assigns them to mLeftIv and mTvTitle, and unbind sets both to
 * null.
 */
package com.vallafen.user.activity.orderlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class LetterOrderActivity$$ViewBinder<T extends com.vallafen.user.activity.orderlist.LetterOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description if the layout lacks that
    // id. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
  }
}
