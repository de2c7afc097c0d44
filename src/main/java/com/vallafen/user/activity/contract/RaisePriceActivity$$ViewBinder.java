/*
 * Butter Knife binder for RaisePriceActivity. bind finds the title bar, the price input and three
 * text views by id, casts them into the target's fields, and wires the confirm view to
 * onViewClicked. unbind nulls the same five fields, and because the confirm view is never stored
 * it is left alone.
 */
package com.vallafen.user.activity.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class RaisePriceActivity$$ViewBinder<T extends RaisePriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.edt_high_price, "field 'mEdtHighPrice'");
    target.mEdtHighPrice = finder.castView(view, R.id.edt_high_price, "field 'mEdtHighPrice'");
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'mTvOrderid'");
    target.mTvOrderid = finder.castView(view, R.id.tv_orderid, "field 'mTvOrderid'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_has_pay, "field 'mTvHasPay'");
    target.mTvHasPay = finder.castView(view, R.id.tv_has_pay, "field 'mTvHasPay'");
    view = finder.findRequiredView(source, R.id.tv_confirm_add, "method 'onViewClicked'");
    // The debouncing listener drops a repeat tap that arrives before the previous click is
    // released, so one tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mEdtHighPrice = null;
    target.mTvOrderid = null;
    target.mTvMoney = null;
    target.mTvHasPay = null;
  }
}
