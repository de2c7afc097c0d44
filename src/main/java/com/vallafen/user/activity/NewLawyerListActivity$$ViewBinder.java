/*
 * Binds NewLawyerListActivity's annotated title bar and intro text fields to views in its layout,
 * and wires the bidding button to onViewClicked through a debouncing listener; unbind clears both
 * fields.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class NewLawyerListActivity$$ViewBinder<T extends NewLawyerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source layout, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.tv_go_bidding, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listener set in bind stays on the view.
    target.mTitleNtb = null;
    target.mTvIntro = null;
  }
}
