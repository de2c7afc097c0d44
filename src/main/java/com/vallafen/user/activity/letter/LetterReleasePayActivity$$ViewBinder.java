/*
 * Binds the pay screen's views and click handlers to a LetterReleasePayActivity instance, and
 * clears those view fields again on unbind.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class LetterReleasePayActivity$$ViewBinder<T extends LetterReleasePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // Butter Knife's debouncing listener lets one click through per frame, so a fast double tap
    // calls onClick only once. The same applies to the listeners below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.release_money_tv, "field 'mReleaseMoneyTv'");
    target.mReleaseMoneyTv = finder.castView(view, R.id.release_money_tv, "field 'mReleaseMoneyTv'");
    view = finder.findRequiredView(source, R.id.tip_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mReleaseMoneyTv = null;
  }
}
