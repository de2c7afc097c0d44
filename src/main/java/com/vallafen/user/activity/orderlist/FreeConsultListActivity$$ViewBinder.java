/*
 * Binds FreeConsultListActivity's title bar through ButterKnife: bind finds R.id.title_ntb in the
 * source and stores it in mTitleNtb, and unbind clears that reference again.
 */
package com.vallafen.user.activity.orderlist;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class FreeConsultListActivity$$ViewBinder<T extends com.vallafen.user.activity.orderlist.FreeConsultListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
