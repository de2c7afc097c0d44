/*
 * Binds the title bar of the invoice orders screen into mTitleNtb and clears it on unbind; a
 * layout without title_ntb makes bind throw.
 */
package com.vallafen.user.activity.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class BillingDetailsOrdersActivity$$ViewBinder<T extends BillingDetailsOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
