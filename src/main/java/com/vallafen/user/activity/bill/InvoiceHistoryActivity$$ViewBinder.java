/*
 * Binds the invoice history screen's title bar to the activity's mTitleNtb field, and clears that
 * field again in unbind.
 */
package com.vallafen.user.activity.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class InvoiceHistoryActivity$$ViewBinder<T extends InvoiceHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with this description if the layout has no view with this id.
        view = (View) finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = (NormalTitleBar) finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleNtb = null;
    }
}
