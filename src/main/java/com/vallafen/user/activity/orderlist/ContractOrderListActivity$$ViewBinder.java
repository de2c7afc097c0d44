/*
 * Binds ContractOrderListActivity's title bar field to the view with id title_ntb, failing at bind
 * time if the layout lacks it, and nulls the field again on unbind.
 */
package com.vallafen.user.activity.orderlist;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class ContractOrderListActivity$$ViewBinder<T extends com.vallafen.user.activity.orderlist.ContractOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
