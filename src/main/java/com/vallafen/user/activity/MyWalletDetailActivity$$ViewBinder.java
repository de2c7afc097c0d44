package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class MyWalletDetailActivity$$ViewBinder<T extends MyWalletDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar is required; binding fails if the layout has no title_ntb view.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.<NormalTitleBar>castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
