/*
 * Binds the views of PrivatePhoneConsultActivity to its fields and sends three kinds of click to
 * its onViewClicked. bind looks up each id in the source view tree and stops with an error if a
 * required view is absent. It casts each found view into the matching field. It then gives the
 * buy-service button, the return-home icon and the attention icon a debounced listener that passes
 * the clicked view on. unbind clears the five view fields and leaves the listeners on the views.
 */
package com.vallafen.user.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class PrivatePhoneConsultActivity$$ViewBinder<T extends PrivatePhoneConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.right_iv, "field 'mRightIv'");
    // The buy-service view is stored in a field and also wired to the click handler, so its lookup
    // description names both uses.
    view = finder.findRequiredView(source, R.id.tv_buy_service, "field 'mTvBuyService' and method 'onViewClicked'");
    target.mTvBuyService = finder.castView(view, R.id.tv_buy_service, "field 'mTvBuyService'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once. Each listener passes the view so the handler
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return_home, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_attention, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; nothing is detached from the views, and the click listeners
   * set in bind remain attached.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mTitleNtb = null;
    target.mRightIv = null;
    target.mTvBuyService = null;
  }
}
