/*
 * Looks up the title bar view in the bound source and stores it in the activity's mTitleNtb field;
 * unbind clears that field so the activity no longer holds the view.
 */
package com.vallafen.user.activity.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class SelectLawyerActivity$$ViewBinder<T extends SelectLawyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = (NormalTitleBar) finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
