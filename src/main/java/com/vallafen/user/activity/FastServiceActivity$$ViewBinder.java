/*
 * Binds the activity's views by resource id and sends taps on four ids to the activity's single
 * onClick handler. bind runs once for a target: for each id it looks up a required view, casts it
 * into the target's field where there is one, and attaches a debounced click listener where a
 * click is wanted. unbind later clears the six view fields it assigned.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class FastServiceActivity$$ViewBinder<T extends FastServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left icon is the only view that is both stored in a field and wired to onClick, so its
    // description string names both, and a missing view produces an error naming both.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.reward_price_tv, "field 'mRewardPriceTv'");
    target.mRewardPriceTv = finder.castView(view, R.id.reward_price_tv, "field 'mRewardPriceTv'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    // The two payment rows and the release button are never stored in fields; each gets its own
    // listener that passes the tapped view to onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six field references are cleared; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mRewardPriceTv = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
  }
}
