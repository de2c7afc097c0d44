/*
 * Finds the back image and the title text in the given source by id and stores them on the list
 * activity; unbind clears both fields, and a missing id makes bind throw.
 */
package com.vallafen.user.activity.engage;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class EngageLawsuitListActivity$$ViewBinder<T extends EngageLawsuitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;


    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
  }
}
