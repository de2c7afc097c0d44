/*
 * Binds the fragment's title text and left-side image fields to the views with ids tv_title and
 * left_iv, and fails if either view is missing.
 */
package com.vallafen.user.fragment.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class PrivateLawyerFragment$$ViewBinder<T extends PrivateLawyerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
  }

  /**
   * Nulling both fields drops the fragment's references to views that are being torn down.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLeftIv = null;
  }
}
