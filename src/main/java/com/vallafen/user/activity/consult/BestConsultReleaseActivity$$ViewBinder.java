/*
 * Connects the release screen's layout views to the activity's fields and click handlers, and
 * detaches the fields again. bind looks up each view in the source by resource id, casts it to the
 * field's type and stores it on the target. Views with handlers also get a debouncing click
 * listener that forwards to onClick or onViewClicked. Every lookup is required, so bind fails on
 * the first id missing from the layout, and the quoted description names the field or method in
 * that failure. unbind must run after bind and only clears the stored fields.
 */
package com.vallafen.user.activity.consult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * Typed on T so the same binder also serves subclasses of the activity; every field it writes must
 * stay non-private in the activity for these direct assignments to compile.
 */
public class BestConsultReleaseActivity$$ViewBinder<T extends BestConsultReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in declaration order, so a failed lookup part-way through leaves earlier fields
   * assigned and later ones still null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is consumed at once, before the next
    // lookup overwrites it.
    View view;
    // The description string is only used in the failure message; it lists both the field and the
    // handler because this view gets both.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // The debouncing listener drops taps that arrive before clicks are re-enabled, so a quick
    // double tap reaches the handler once; the clicked view is passed through so the activity's
    // switch can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here up to the price buttons the views are display or input only: they get a field but
    // no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.attitude_et, "field 'mAttitudeEt'");
    target.mAttitudeEt = finder.castView(view, R.id.attitude_et, "field 'mAttitudeEt'");
    view = finder.findRequiredView(source, R.id.purpose_et, "field 'mPurposeEt'");
    target.mPurposeEt = finder.castView(view, R.id.purpose_et, "field 'mPurposeEt'");
    view = finder.findRequiredView(source, R.id.reward_days_tv, "field 'mRewardDaysTv'");
    target.mRewardDaysTv = finder.castView(view, R.id.reward_days_tv, "field 'mRewardDaysTv'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    view = finder.findRequiredView(source, R.id.category_text_tv, "field 'mCategoryTextTv'");
    target.mCategoryTextTv = finder.castView(view, R.id.category_text_tv, "field 'mCategoryTextTv'");
    // Each preset price button and the custom price button gets both a field, which the activity
    // uses to toggle its selected state, and a click forward to onClick.
    view = finder.findRequiredView(source, R.id.price_20_tv, "field 'mPrice20Tv' and method 'onClick'");
    target.mPrice20Tv = finder.castView(view, R.id.price_20_tv, "field 'mPrice20Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_30_tv, "field 'mPrice30Tv' and method 'onClick'");
    target.mPrice30Tv = finder.castView(view, R.id.price_30_tv, "field 'mPrice30Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_50_tv, "field 'mPrice50Tv' and method 'onClick'");
    target.mPrice50Tv = finder.castView(view, R.id.price_50_tv, "field 'mPrice50Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_68_tv, "field 'mPrice68Tv' and method 'onClick'");
    target.mPrice68Tv = finder.castView(view, R.id.price_68_tv, "field 'mPrice68Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_88_tv, "field 'mPrice88Tv' and method 'onClick'");
    target.mPrice88Tv = finder.castView(view, R.id.price_88_tv, "field 'mPrice88Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_99_tv, "field 'mPrice99Tv' and method 'onClick'");
    target.mPrice99Tv = finder.castView(view, R.id.price_99_tv, "field 'mPrice99Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_168_tv, "field 'mPrice168Tv' and method 'onClick'");
    target.mPrice168Tv = finder.castView(view, R.id.price_168_tv, "field 'mPrice168Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_other_tv, "field 'mPriceOtherTv' and method 'onClick'");
    target.mPriceOtherTv = finder.castView(view, R.id.price_other_tv, "field 'mPriceOtherTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields get no listener here; the activity reads their text, changes their
    // visibility or attaches its own watchers and toggle listeners in initData.
    view = finder.findRequiredView(source, R.id.reward_price_et, "field 'mRewardPriceEt'");
    target.mRewardPriceEt = finder.castView(view, R.id.reward_price_et, "field 'mRewardPriceEt'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    target.mDescriptionNumTv = finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    view = finder.findRequiredView(source, R.id.attitude_num_tv, "field 'mAttitudeNumTv'");
    target.mAttitudeNumTv = finder.castView(view, R.id.attitude_num_tv, "field 'mAttitudeNumTv'");
    view = finder.findRequiredView(source, R.id.purpose_num_tv, "field 'mPurposeNumTv'");
    target.mPurposeNumTv = finder.castView(view, R.id.purpose_num_tv, "field 'mPurposeNumTv'");
    view = finder.findRequiredView(source, R.id.ll_attitude, "field 'mLlAttitude'");
    target.mLlAttitude = finder.castView(view, R.id.ll_attitude, "field 'mLlAttitude'");
    view = finder.findRequiredView(source, R.id.ll_purpose, "field 'mLlPurpose'");
    target.mLlPurpose = finder.castView(view, R.id.ll_purpose, "field 'mLlPurpose'");
    view = finder.findRequiredView(source, R.id.tgbtn_attitude, "field 'mTgbtnAttitude'");
    target.mTgbtnAttitude = finder.castView(view, R.id.tgbtn_attitude, "field 'mTgbtnAttitude'");
    view = finder.findRequiredView(source, R.id.tgbtn_purpose, "field 'mTgbtnPurpose'");
    target.mTgbtnPurpose = finder.castView(view, R.id.tgbtn_purpose, "field 'mTgbtnPurpose'");
    // From here on the rows and buttons are bound for clicks only and get no field, so the
    // activity cannot reach them by reference.
    view = finder.findRequiredView(source, R.id.category_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reward_time_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three icons forward to onViewClicked rather than onClick; the ids used here must match
    // the two @OnClick lists in the activity, since this class is what installs the listeners.
    view = finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attitude_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purpose_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned, in the same order, so the activity stops holding the views;
   * the click listeners set in bind stay on the views. Any use of these fields after this call
   * gets a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mDescriptionEt = null;
    target.mAttitudeEt = null;
    target.mPurposeEt = null;
    target.mRewardDaysTv = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mCategoryTextTv = null;
    target.mPrice20Tv = null;
    target.mPrice30Tv = null;
    target.mPrice50Tv = null;
    target.mPrice68Tv = null;
    target.mPrice88Tv = null;
    target.mPrice99Tv = null;
    target.mPrice168Tv = null;
    target.mPriceOtherTv = null;
    target.mRewardPriceEt = null;
    target.mPriceTv = null;
    target.mDescriptionNumTv = null;
    target.mAttitudeNumTv = null;
    target.mPurposeNumTv = null;
    target.mLlAttitude = null;
    target.mLlPurpose = null;
    target.mTgbtnAttitude = null;
    target.mTgbtnPurpose = null;
  }
}
