/*
 * Connects the activity's annotated view fields and its click handler to the views of the inflated
 * layout, and clears those fields again. bind looks up each id through the ButterKnife finder,
 * casts the view to the field's type and stores it on the target. It then attaches a click
 * listener to the call view that forwards to onViewClicked. unbind nulls the same six fields.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class WithdrawalsDetailActivity$$ViewBinder<T extends WithdrawalsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every id
    // bound here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals_money, "field 'mTvWithdrawalsMoney'");
    target.mTvWithdrawalsMoney = finder.castView(view, R.id.tv_withdrawals_money, "field 'mTvWithdrawalsMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_service_lawyer, "field 'mTvServiceLawyer'");
    target.mTvServiceLawyer = finder.castView(view, R.id.tv_service_lawyer, "field 'mTvServiceLawyer'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
    target.mTvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals_call, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not open
    // several call dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releases the view references taken in bind, so the activity stops holding its views once it
    // is unbound.
    target.mTitleNtb = null;
    target.mTvWithdrawalsMoney = null;
    target.mTvOrderType = null;
    target.mTvServiceLawyer = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCreateTime = null;
  }
}
