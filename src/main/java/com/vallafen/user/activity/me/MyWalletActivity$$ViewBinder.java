/*
 * Binds MyWalletActivity's view fields to views found by id in the given source. It also wires
 * clicks on the wallet_mingxi view to the activity's onViewClicked. bind needs the layout in
 * place, because every lookup is a required one. unbind clears the six view fields.
 */
package com.vallafen.user.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class MyWalletActivity$$ViewBinder<T extends com.vallafen.user.activity.me.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these ids fails here at bind time; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.wallet_get_btn, "field 'mWalletGetBtn'");
    target.mWalletGetBtn = finder.castView(view, R.id.wallet_get_btn, "field 'mWalletGetBtn'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'mTvWallet'");
    target.mTvWallet = finder.castView(view, R.id.tv_wallet, "field 'mTvWallet'");
    view = finder.findRequiredView(source, R.id.wallet_mingxi, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listener set on wallet_mingxi stays attached to that
    // view.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mWalletGetBtn = null;
    target.mTvWallet = null;
  }
}
