/*
 * Looks up the R.id.title_ntb view in the source, casts it to NormalTitleBar and stores it in the
 * activity's mTitleNtb; unbind clears that field again.
 */
package com.vallafen.user.activity.lachine;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class LachineRecordDetailActivity$$ViewBinder<T extends LachineRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = (NormalTitleBar) finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the destroyed activity release its view.
        target.mTitleNtb = null;
    }
}
