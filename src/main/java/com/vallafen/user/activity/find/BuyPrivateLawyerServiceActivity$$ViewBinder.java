/*
 * Wires the purchase screen's views to its fields and its single click handler. bind looks up each
 * required view in the source by id and casts it into the matching field on the target. For the
 * clickable views it attaches a listener that forwards to target.onClick. unbind later nulls those
 * same fields so the target stops holding the views, and it leaves the listeners in place. bind
 * must run before the target touches any of these fields.
 */
package com.vallafen.user.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * T is fixed to the purchase activity, so bind can write its package-level view fields and call
 * its onClick directly.
 */
public class BuyPrivateLawyerServiceActivity$$ViewBinder<T extends com.vallafen.user.activity.find.BuyPrivateLawyerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below applies to the view
    // found just before it.
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so the
    // layout and this list of ids must stay in step.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw view is passed on so onClick can switch on its id; every listener here funnels
        // into that one method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    // The period rows are both stored and clickable, because onClick flips their selected state as
    // well as reacting to taps on them.
    view = finder.findRequiredView(source, R.id.type_1_ll, "field 'mType1Ll' and method 'onClick'");
    target.mType1Ll = finder.castView(view, R.id.type_1_ll, "field 'mType1Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_2_ll, "field 'mType2Ll' and method 'onClick'");
    target.mType2Ll = finder.castView(view, R.id.type_2_ll, "field 'mType2Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_3_ll, "field 'mType3Ll' and method 'onClick'");
    target.mType3Ll = finder.castView(view, R.id.type_3_ll, "field 'mType3Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_4_ll, "field 'mType4Ll' and method 'onClick'");
    target.mType4Ll = finder.castView(view, R.id.type_4_ll, "field 'mType4Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four price labels are the source onClick copies from when a period is picked, so they
    // must be bound before any tap can arrive.
    view = finder.findRequiredView(source, R.id.month_price_tv, "field 'mMonthPriceTv'");
    target.mMonthPriceTv = finder.castView(view, R.id.month_price_tv, "field 'mMonthPriceTv'");
    view = finder.findRequiredView(source, R.id.season_price_tv, "field 'mSeasonPriceTv'");
    target.mSeasonPriceTv = finder.castView(view, R.id.season_price_tv, "field 'mSeasonPriceTv'");
    view = finder.findRequiredView(source, R.id.year_price_tv, "field 'mYearPriceTv'");
    target.mYearPriceTv = finder.castView(view, R.id.year_price_tv, "field 'mYearPriceTv'");
    view = finder.findRequiredView(source, R.id.wek_price_tv, "field 'mWekPriceTv'");
    target.mWekPriceTv = finder.castView(view, R.id.wek_price_tv, "field 'mWekPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_date_week, "field 'mTvDateWeek'");
    target.mTvDateWeek = finder.castView(view, R.id.tv_date_week, "field 'mTvDateWeek'");
    view = finder.findRequiredView(source, R.id.tv_month_week, "field 'mTvMonthWeek'");
    target.mTvMonthWeek = finder.castView(view, R.id.tv_month_week, "field 'mTvMonthWeek'");
    view = finder.findRequiredView(source, R.id.tv_season_week, "field 'mTvSeasonWeek'");
    target.mTvSeasonWeek = finder.castView(view, R.id.tv_season_week, "field 'mTvSeasonWeek'");
    view = finder.findRequiredView(source, R.id.tv_date_year, "field 'mTvDateYear'");
    target.mTvDateYear = finder.castView(view, R.id.tv_date_year, "field 'mTvDateYear'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.avatar_civ, "field 'mAvatarCiv'");
    target.mAvatarCiv = finder.castView(view, R.id.avatar_civ, "field 'mAvatarCiv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_local, "field 'mTvLocal'");
    target.mTvLocal = finder.castView(view, R.id.tv_local, "field 'mTvLocal'");
    // The next four ids only get a click listener and no field, so unbind has nothing to clear for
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
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind. The count must be kept equal to bind's field assignments
   * when a view is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mType1Ll = null;
    target.mType2Ll = null;
    target.mType3Ll = null;
    target.mType4Ll = null;
    target.mMonthPriceTv = null;
    target.mSeasonPriceTv = null;
    target.mYearPriceTv = null;
    target.mWekPriceTv = null;
    target.mTvDateWeek = null;
    target.mTvMonthWeek = null;
    target.mTvSeasonWeek = null;
    target.mTvDateYear = null;
    target.mPriceTv = null;
    target.mAvatarCiv = null;
    target.mTvName = null;
    target.mTvLocal = null;
  }
}
