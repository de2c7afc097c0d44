/*
 * Wires the payment screen's views into ContractOrderReleasePayActivity through Butter Knife. bind
 * looks up each view by resource id in the source, casts it into the matching field of the target,
 * and attaches click listeners that forward to target.onClick. unbind clears exactly the fields
 * bind assigned, so bind has to run once the layout exists. Five views get click handling, and the
 * info_ll row is clickable but is kept in no field.
 */
package com.vallafen.user.activity.contract;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class ContractOrderReleasePayActivity$$ViewBinder<T extends ContractOrderReleasePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the quoted field and method when the id
    // is absent, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // is released, so a double tap reaches onClick once; every listener here routes to the same
    // onClick, which switches on the view id.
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
    view = finder.findRequiredView(source, R.id.contract_rg, "field 'mContractRg'");
    target.mContractRg = finder.castView(view, R.id.contract_rg, "field 'mContractRg'");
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
    // The info row is looked up only to attach its listener; no field holds it, which is why
    // unbind has nothing to clear for it.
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
    // Only the fields are nulled; the click listeners stay attached to the views themselves.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mContractRg = null;
    target.mAmountTv = null;
    target.mPayRl = null;
    target.mWetPayRl = null;
    target.mReleaseBtn = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
  }
}
