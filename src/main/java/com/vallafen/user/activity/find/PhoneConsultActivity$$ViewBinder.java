/*
 * Connects the consult screen's layout to its view fields and click handler. bind runs once per
 * screen: for each id it finds the view in the source, casts it to the field's type and stores it
 * on the target. For four ids it also attaches a listener that forwards the click to the target's
 * single onClick(View), which switches on the view id. unbind later clears the stored view fields.
 * It must run after the layout is inflated, or the required-view lookups fail.
 */
package com.vallafen.user.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class PhoneConsultActivity$$ViewBinder<T extends com.vallafen.user.activity.find.PhoneConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // A debouncing listener drops rapid repeat clicks, so one tap on back, expand, call or
    // recharge reaches onClick once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.description_ll, "field 'mDescriptionLl'");
    target.mDescriptionLl = finder.castView(view, R.id.description_ll, "field 'mDescriptionLl'");
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "field 'mIvArrowDown' and method 'onClick'");
    target.mIvArrowDown = finder.castView(view, R.id.iv_arrow_down, "field 'mIvArrowDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    view = finder.findRequiredView(source, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    target.mIvLawyerLevel = finder.castView(view, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    view = finder.findRequiredView(source, R.id.tv_service_count, "field 'mTvServiceCount'");
    target.mTvServiceCount = finder.castView(view, R.id.tv_service_count, "field 'mTvServiceCount'");
    view = finder.findRequiredView(source, R.id.tv_count_money, "field 'mTvCountMoney'");
    target.mTvCountMoney = finder.castView(view, R.id.tv_count_money, "field 'mTvCountMoney'");
    view = finder.findRequiredView(source, R.id.tv_phone_money, "field 'mTvPhoneMoney'");
    target.mTvPhoneMoney = finder.castView(view, R.id.tv_phone_money, "field 'mTvPhoneMoney'");
    view = finder.findRequiredView(source, R.id.tv_phone_time, "field 'mTvPhoneTime'");
    target.mTvPhoneTime = finder.castView(view, R.id.tv_phone_time, "field 'mTvPhoneTime'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onClick'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The recharge view only gets a click listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mDescriptionLl = null;
    target.mIvArrowDown = null;
    target.mImageView = null;
    target.mTvLawyerName = null;
    target.mIvLawyerLevel = null;
    target.mTvServiceCount = null;
    target.mTvCountMoney = null;
    target.mTvPhoneMoney = null;
    target.mTvPhoneTime = null;
    target.mReleaseBtn = null;
    target.mIvRight = null;
  }
}
