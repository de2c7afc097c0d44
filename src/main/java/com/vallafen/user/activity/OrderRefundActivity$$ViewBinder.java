/*
 * Connects OrderRefundActivity's annotated view fields and its click handler to views in the
 * inflated layout, then clears those fields again. bind finds each view by resource id through the
 * ButterKnife Finder and casts it into the target's field. For the submit button, the back arrow
 * and the reason row it also sets a click listener that forwards to target.onClick. unbind nulls
 * the seven fields so the activity stops referring to those views.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class OrderRefundActivity$$ViewBinder<T extends com.vallafen.user.activity.OrderRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    target.mFeedbackAdvice = finder.castView(view, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap on submit forwards a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_reason_money, "field 'mTvReasonMoney'");
    target.mTvReasonMoney = finder.castView(view, R.id.tv_reason_money, "field 'mTvReasonMoney'");
    // The back arrow and reason row only get a listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reason_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the click listeners set in bind stay on the views.
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mFeedbackAdvice = null;
    target.mGridview = null;
    target.mSubmitBtn = null;
    target.mTvReason = null;
    target.mTvReasonMoney = null;
  }
}
