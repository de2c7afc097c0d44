/*
 * Binds the commission screen's title bar, the summary text views, the category container and the
 * share-count view to the activity's fields. It also routes clicks from the withdrawal view, the
 * share count and the three category tabs to the activity's single onClick method. Views that
 * serve as both a field and a click source are looked up once and used for both. Every lookup is
 * required, so a layout that lacks any of these ids fails at bind time. unbind releases the eight
 * field references.
 */
package com.vallafen.user.activity.lachine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class LachineRecordActivity$$ViewBinder<T extends LachineRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    // One lookup serves both the field and the listener, which is why the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_withdrawals_money, "field 'mTvWithdrawalsMoney' and method 'onClick'");
    target.mTvWithdrawalsMoney = finder.castView(view, R.id.tv_withdrawals_money, "field 'mTvWithdrawalsMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The total, month, today and previous-period text views only receive text; they have no
    // listeners.
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'mTvTotalFee'");
    target.mTvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'mTvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_month_fee, "field 'mTvMonthFee'");
    target.mTvMonthFee = finder.castView(view, R.id.tv_month_fee, "field 'mTvMonthFee'");
    view = finder.findRequiredView(source, R.id.tv_today_fee, "field 'mTvTodayFee'");
    target.mTvTodayFee = finder.castView(view, R.id.tv_today_fee, "field 'mTvTodayFee'");
    view = finder.findRequiredView(source, R.id.tv_preceding, "field 'mTvPreceding'");
    target.mTvPreceding = finder.castView(view, R.id.tv_preceding, "field 'mTvPreceding'");
    // The children of this container are the category tabs, whose selected state setSelected sets
    // by index.
    view = finder.findRequiredView(source, R.id.category_type_ll, "field 'mCategoryTypeLl'");
    target.mCategoryTypeLl = finder.castView(view, R.id.category_type_ll, "field 'mCategoryTypeLl'");
    // The share-count view is bound like the withdrawal view: it is kept as a field and also
    // forwards clicks.
    view = finder.findRequiredView(source, R.id.tv_share_count, "field 'mTvShareCount' and method 'onClick'");
    target.mTvShareCount = finder.castView(view, R.id.tv_share_count, "field 'mTvShareCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three category tabs get listeners but no fields; the activity reaches them only as
    // children of the category container.
    view = finder.findRequiredView(source, R.id.category_01_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.category_02_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.category_03_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // All eight bound fields are cleared, but the listeners remain on the views.
    target.mTitleNtb = null;
    target.mTvWithdrawalsMoney = null;
    target.mTvTotalFee = null;
    target.mTvMonthFee = null;
    target.mTvTodayFee = null;
    target.mTvPreceding = null;
    target.mCategoryTypeLl = null;
    target.mTvShareCount = null;
  }
}
