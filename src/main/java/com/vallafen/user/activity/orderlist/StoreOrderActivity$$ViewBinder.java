/*
 * Binds StoreOrderActivity's back icon through ButterKnife: bind stores the R.id.left_iv view in
 * mLeftIv, and unbind clears it.
 */
package com.vallafen.user.activity.orderlist;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class StoreOrderActivity$$ViewBinder<T extends com.vallafen.user.activity.orderlist.StoreOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
  }
}
