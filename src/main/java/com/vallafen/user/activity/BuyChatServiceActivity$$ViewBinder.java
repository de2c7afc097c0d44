/*
 * Looks up six views in the inflated layout of BuyChatServiceActivity and stores them in its
 * fields, then attaches click listeners to four more views that all forward to the activity's
 * onClick. Every lookup uses findRequiredView, so an id that is absent from the layout raises an
 * error naming the field or method instead of leaving a null behind. unbind nulls only the six
 * stored fields, so the activity stops holding those views.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class BuyChatServiceActivity$$ViewBinder<T extends com.vallafen.user.activity.BuyChatServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument is used only in the error message if the id cannot be found.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.reward_price_tv, "field 'mRewardPriceTv'");
    target.mRewardPriceTv = finder.castView(view, R.id.reward_price_tv, "field 'mRewardPriceTv'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    view = finder.findRequiredView(source, R.id.name_text_tv, "field 'mNameTextTv'");
    target.mNameTextTv = finder.castView(view, R.id.name_text_tv, "field 'mNameTextTv'");
   //咨询时间
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'mTimeTextTv'");
    target.mTimeTextTv = finder.castView(view, R.id.tv_service_time, "field 'mTimeTextTv'");
    // The clickable views are not stored. Each gets a DebouncingOnClickListener, which drops a
    // repeat click that arrives right after the first one.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // All four listeners call the same target.onClick, and that method tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views. Only the field references are cleared here.
    target.mTvTitle = null;
    target.mRewardPriceTv = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mNameTextTv = null;
    target.mTimeTextTv = null;
  }
}
