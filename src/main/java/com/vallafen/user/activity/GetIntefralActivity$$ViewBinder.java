/*
 * Binds GetIntefralActivity's four header views to its fields and sends clicks on the back icon
 * and the seven get_btn views to the activity's single onClick method. Each click handler is a
 * ButterKnife DebouncingOnClickListener, which drops a repeat click that arrives before the first
 * one has been handled. Each handler passes the clicked view on, so onClick can switch on its id.
 * unbind clears only the four fields.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class GetIntefralActivity$$ViewBinder<T extends GetIntefralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // left_iv is both a bound field and a click source, so the failure description names both, and
    // the view gets its listener after the cast.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The get_btn views are looked up only to attach listeners, and no field keeps them. A missing
    // id still fails bind, because each lookup is required.
    view = finder.findRequiredView(source, R.id.get_btn_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_btn_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_btn_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_btn_04, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_btn_05, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_btn_06, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_btn_07, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners keep referencing target for as long as their
   * views exist.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
  }
}
