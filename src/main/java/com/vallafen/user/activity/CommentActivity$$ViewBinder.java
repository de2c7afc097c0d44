/*
 * Binds the back icon and title text of CommentActivity's layout to its two fields. It raises an
 * error naming the field if either id is missing, and clears both fields on unbind.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class CommentActivity$$ViewBinder<T extends com.vallafen.user.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
