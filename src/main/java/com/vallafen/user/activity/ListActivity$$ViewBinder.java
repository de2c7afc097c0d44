/*
 * Connects ListActivity's four annotated fields to the views in its layout, and sends clicks on
 * both the select image and the select row to the same onViewClicked handler. unbind clears the
 * fields again.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class ListActivity$$ViewBinder<T extends ListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not in the
    // layout, so every id looked up here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_select_or_not, "field 'mTvSelectOrNot'");
    target.mTvSelectOrNot = finder.castView(view, R.id.tv_select_or_not, "field 'mTvSelectOrNot'");
    view = finder.findRequiredView(source, R.id.iv_select_or_not, "field 'mIvSelectOrNot' and method 'onViewClicked'");
    target.mIvSelectOrNot = finder.castView(view, R.id.iv_select_or_not, "field 'mIvSelectOrNot'");
    // The debouncing listener ignores a click that arrives while an earlier click is still inside
    // its debounce window, so one gesture reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_or_not, "field 'mLlSelectOrNot' and method 'onViewClicked'");
    target.mLlSelectOrNot = finder.castView(view, R.id.ll_select_or_not, "field 'mLlSelectOrNot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvSelectOrNot = null;
    target.mIvSelectOrNot = null;
    target.mLlSelectOrNot = null;
  }
}
