/*
 * Binds the consult screen's views into the activity's fields and sends taps on eight views to its
 * single onClick handler, then clears the fields on unbind. bind looks up each id in source
 * through the finder, casts the view and stores it on target. unbind later nulls the eight stored
 * fields but leaves the listeners attached to the views.
 */
package com.vallafen.user.activity.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class FastConsultActivity$$ViewBinder<T extends com.vallafen.user.activity.phone.FastConsultActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout. A
    // layout missing any of these views therefore breaks binding instead of leaving a null field
    // for later code to trip on.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    // Each of the four type tabs is stored as a field and also given a click listener, so the same
    // view object serves both the field and the handler.
    view = finder.findRequiredView(source, R.id.type_1_tv, "field 'mType1Tv' and method 'onClick'");
    target.mType1Tv = finder.castView(view, R.id.type_1_tv, "field 'mType1Tv'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted, so a quick
    // double tap reaches target.onClick once. The clicked view is forwarded so the handler can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_2_tv, "field 'mType2Tv' and method 'onClick'");
    target.mType2Tv = finder.castView(view, R.id.type_2_tv, "field 'mType2Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_3_tv, "field 'mType3Tv' and method 'onClick'");
    target.mType3Tv = finder.castView(view, R.id.type_3_tv, "field 'mType3Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_4_tv, "field 'mType4Tv' and method 'onClick'");
    target.mType4Tv = finder.castView(view, R.id.type_4_tv, "field 'mType4Tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // iv_right is only stored here. Its click listener is set by the activity's initData, not
    // through onClick.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The remaining four views are click-only: no field receives them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.release_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the fields assigned in bind. The listeners stay on the views, so they still call
   * target.onClick if a view outlives the unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mType1Tv = null;
    target.mType2Tv = null;
    target.mType3Tv = null;
    target.mType4Tv = null;
    target.mIvRight = null;
  }
}
