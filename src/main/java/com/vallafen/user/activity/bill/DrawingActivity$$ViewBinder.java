/*
 * Binds the invoicing screen's views to a DrawingActivity. bind() looks up each view by id, casts
 * it, and stores the title bar, the select-all text and the price text in the target's fields. It
 * also routes clicks on select-all, the notes link and the pay button to the target's one
 * onViewClicked handler. unbind() clears the three stored fields.
 */
package com.vallafen.user.activity.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class DrawingActivity$$ViewBinder<T extends DrawingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id, so every id used here must exist in the screen's layout.
        view = (View) finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = (NormalTitleBar) finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        // This view is both kept in a field and given a click listener, so the description names
        // both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onViewClicked'");
        target.mTvSelectAll = (TextView) finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        // Only the click is bound here; no field keeps this view, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.tv_go_see_order, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.mTitleNtb = null;
        target.mTvSelectAll = null;
        target.mPriceTv = null;
    }
}
