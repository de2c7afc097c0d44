/*
 * Wires the views of AgainReleaseContractActivity from its layout into the activity's fields and
 * routes their clicks to its single onClick handler. bind looks up each view by resource id and
 * casts it to the field's declared type. For the back icon, the two payment rows, the release
 * button and the info row, it also attaches a listener that forwards the clicked view to
 * target.onClick, which then switches on the view id. unbind clears the same fields afterwards, so
 * it pairs with an earlier bind.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class AgainReleaseContractActivity$$ViewBinder<T extends com.vallafen.user.activity.AgainReleaseContractActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required, so a layout lacking any of them makes findRequiredView throw
   * instead of leaving a field null; the quoted description only names the field or method in that
   * failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each listener captures target rather than view,
    // so reassigning view afterwards does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // one quick double tap on the back icon does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.amount_tv, "field 'mAmountTv'");
    view = finder.findRequiredView(source, R.id.pay_rl, "field 'mPayRl' and method 'onClick'");
    target.mPayRl = finder.castView(view, R.id.pay_rl, "field 'mPayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "field 'mWetPayRl' and method 'onClick'");
    target.mWetPayRl = finder.castView(view, R.id.wet_pay_rl, "field 'mWetPayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The release button opens the payment flow, and debouncing keeps a rapid double tap from
    // dispatching two clicks to it.
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onClick'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    view = finder.findRequiredView(source, R.id.all_pay_rb, "field 'mAllPayRb'");
    target.mAllPayRb = finder.castView(view, R.id.all_pay_rb, "field 'mAllPayRb'");
    view = finder.findRequiredView(source, R.id.section_pay_rb, "field 'mSectionPayRb'");
    target.mSectionPayRb = finder.castView(view, R.id.section_pay_rb, "field 'mSectionPayRb'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.contract_rg, "field 'mContractRg'");
    target.mContractRg = finder.castView(view, R.id.contract_rg, "field 'mContractRg'");
    view = finder.findRequiredView(source, R.id.letter_city_ll, "field 'mLetterCityLl'");
    target.mLetterCityLl = finder.castView(view, R.id.letter_city_ll, "field 'mLetterCityLl'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.wet_pay_iv, "field 'mWetPayIv'");
    target.mWetPayIv = finder.castView(view, R.id.wet_pay_iv, "field 'mWetPayIv'");
    // info_ll gets only a click listener and has no field in the activity, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.info_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners attached in bind stay on the views and still
    // reference target through their closures.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mAmountTv = null;
    target.mPayRl = null;
    target.mWetPayRl = null;
    target.mReleaseBtn = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mAllPayRb = null;
    target.mSectionPayRb = null;
    target.mTvRight = null;
    target.mContractRg = null;
    target.mLetterCityLl = null;
    target.mImageView = null;
    target.mWetPayIv = null;
  }
}
