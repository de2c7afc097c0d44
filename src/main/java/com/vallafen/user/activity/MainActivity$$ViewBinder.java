package com.vallafen.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.MyFragmentTabHost;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a layout lacking either id fails at bind time instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mFragmentTabHost'");
    target.mFragmentTabHost = finder.<MyFragmentTabHost>castView(view, android.R.id.tabhost, "field 'mFragmentTabHost'");
    view = finder.findRequiredView(source, R.id.quick_option_ll, "field 'mQuickOptionLl'");
    target.mQuickOptionLl = finder.<LinearLayout>castView(view, R.id.quick_option_ll, "field 'mQuickOptionLl'");
  }

  /**
   * Clears the fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mFragmentTabHost = null;
    target.mQuickOptionLl = null;
  }
}
