/*
 * Connects the withdrawal screen's views to the activity's fields and click handler, and later
 * detaches the fields. bind looks up each view by id in source through the Finder and casts it
 * into the matching field on target. For the three clickable ids it attaches a listener that
 * forwards each tap to target.onViewClicked. unbind clears the five fields so the activity stops
 * referencing the views. bind must run before any of these fields is read.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class WithdrawalsReleaseActivity$$ViewBinder<T extends com.vallafen.user.activity.WithdrawalsReleaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        view = finder.findRequiredView(source, R.id.iv_draw_cash_way, "field 'mIvDrawCashWay'");
        target.mIvDrawCashWay = finder.castView(view, R.id.iv_draw_cash_way, "field 'mIvDrawCashWay'");
        // This id is both a field and a click target, so the same view object receives the field
        // assignment and the listener below.
        view = finder.findRequiredView(source, R.id.tv_draw_cash_way, "field 'mTvDrawCashWay' and method 'onViewClicked'");
        target.mTvDrawCashWay = finder.castView(view, R.id.tv_draw_cash_way, "field 'mTvDrawCashWay'");
        // ButterKnife's debouncing listener collapses rapid repeated taps into a single doClick
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_draw_cash_money, "field 'mEdtDrawCashMoney'");
        target.mEdtDrawCashMoney = finder.castView(view, R.id.edt_draw_cash_money, "field 'mEdtDrawCashMoney'");
        view = finder.findRequiredView(source, R.id.tv_draw_cash_error, "field 'mTvDrawCashError'");
        target.mTvDrawCashError = finder.castView(view, R.id.tv_draw_cash_error, "field 'mTvDrawCashError'");
        // tv_draw_cash_all and btn_draw_cash are bound only for clicks and have no field, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_draw_cash_all, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_draw_cash, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleNtb = null;
        target.mIvDrawCashWay = null;
        target.mTvDrawCashWay = null;
        target.mEdtDrawCashMoney = null;
        target.mTvDrawCashError = null;
    }
}
