/*
 * Connects the views of the consult re-release screen to the activity's fields and sends clicks
 * from four of them to the activity's single onClick handler. bind looks up each id in source
 * through the Finder, casts it into the matching target field and attaches click listeners; unbind
 * later clears the same fields. Every lookup is a required one, so bind can only succeed once the
 * layout holding all these ids has been inflated.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class AgainReleaseConsultActivity$$ViewBinder<T extends AgainReleaseConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a lookup failure for this id reports
    // each binding that needed it.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on back or
    // release reaches onClick once instead of twice.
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
    view = finder.findRequiredView(source, R.id.category_text_tv, "field 'mCategoryTextTv'");
    target.mCategoryTextTv = finder.castView(view, R.id.category_text_tv, "field 'mCategoryTextTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.description_tv, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.attitude_tv, "field 'mAttitudeTv'");
    target.mAttitudeTv = finder.castView(view, R.id.attitude_tv, "field 'mAttitudeTv'");
    view = finder.findRequiredView(source, R.id.attitude_ll, "field 'mAttitudeLl'");
    target.mAttitudeLl = finder.castView(view, R.id.attitude_ll, "field 'mAttitudeLl'");
    view = finder.findRequiredView(source, R.id.purpose_tv, "field 'mPurposeTv'");
    target.mPurposeTv = finder.castView(view, R.id.purpose_tv, "field 'mPurposeTv'");
    view = finder.findRequiredView(source, R.id.purpose_ll, "field 'mPurposeLl'");
    target.mPurposeLl = finder.castView(view, R.id.purpose_ll, "field 'mPurposeLl'");
    view = finder.findRequiredView(source, R.id.reward_days_tv, "field 'mRewardDaysTv'");
    target.mRewardDaysTv = finder.castView(view, R.id.reward_days_tv, "field 'mRewardDaysTv'");
    view = finder.findRequiredView(source, R.id.reward_price_tv, "field 'mRewardPriceTv'");
    target.mRewardPriceTv = finder.castView(view, R.id.reward_price_tv, "field 'mRewardPriceTv'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    // The release button is both stored and clicked; its click is the one that can open the
    // payment window, which is why debouncing matters here.
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onClick'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // pay_rl and wet_pay_rl get only a listener and no field, so unbind has nothing to clear for
    // them.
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
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind are not removed here, and any later
    // use of these fields in the activity will hit null.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mCategoryTextTv = null;
    target.mDescriptionTv = null;
    target.mAttitudeTv = null;
    target.mAttitudeLl = null;
    target.mPurposeTv = null;
    target.mPurposeLl = null;
    target.mRewardDaysTv = null;
    target.mRewardPriceTv = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mReleaseBtn = null;
    target.mTvRight = null;
  }
}
