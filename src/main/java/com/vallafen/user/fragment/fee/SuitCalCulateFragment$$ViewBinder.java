/*
 * Connects the fee fragment's layout views to its fields and sends clicks on three views to its
 * single onClick handler. bind looks up each view by id in source through the finder and casts it
 * into the matching field. For the clickable ids it wraps target.onClick in a debouncing listener.
 * unbind clears the eight view fields, so bind must run once the layout exists and unbind when it
 * is gone.
 */
package com.vallafen.user.fragment.fee;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class SuitCalCulateFragment$$ViewBinder<T extends SuitCalCulateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_case_type2, "field 'mTvCaseType2'");
    target.mTvCaseType2 = finder.castView(view, R.id.tv_case_type2, "field 'mTvCaseType2'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    target.mCaseType4Ll = finder.castView(view, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    view = finder.findRequiredView(source, R.id.tv_case_type5, "field 'mTvCaseType5'");
    target.mTvCaseType5 = finder.castView(view, R.id.tv_case_type5, "field 'mTvCaseType5'");
    // This one lookup serves both purposes: the view fills mCaseType5Ll and also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.case_type5_ll, "field 'mCaseType5Ll' and method 'onClick'");
    target.mCaseType5Ll = finder.castView(view, R.id.case_type5_ll, "field 'mCaseType5Ll'");
    // A second tap that arrives before the debounce guard resets is dropped, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'mTvMoney1'");
    target.mTvMoney1 = finder.castView(view, R.id.tv_money1, "field 'mTvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'mTvMoney2'");
    target.mTvMoney2 = finder.castView(view, R.id.tv_money2, "field 'mTvMoney2'");
    view = finder.findRequiredView(source, R.id.tv_money3, "field 'mTvMoney3'");
    target.mTvMoney3 = finder.castView(view, R.id.tv_money3, "field 'mTvMoney3'");
    // case_type2_ll and btn_calculator have no field; they only reach onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.case_type2_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_calculator, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvCaseType2 = null;
    target.mEtMoney = null;
    target.mCaseType4Ll = null;
    target.mTvCaseType5 = null;
    target.mCaseType5Ll = null;
    target.mTvMoney1 = null;
    target.mTvMoney2 = null;
    target.mTvMoney3 = null;
  }
}
