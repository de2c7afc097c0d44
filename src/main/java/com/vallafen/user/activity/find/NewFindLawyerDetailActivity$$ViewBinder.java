/*
 * Wires the detail activity's fields and click handlers to the views of its inflated layout, and
 * detaches the fields again. bind looks up each view by resource id, casts it into the matching
 * field, and routes the four clickable views to the single onViewClicked(View) handler, which
 * switches on the view id. unbind is meant to run after bind, when the screen's views are no
 * longer needed.
 */
package com.vallafen.user.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class NewFindLawyerDetailActivity$$ViewBinder<T extends com.vallafen.user.activity.find.NewFindLawyerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is not
    // in the layout, so every bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'mIvAttention' and method 'onViewClicked'");
    target.mIvAttention = finder.castView(view, R.id.iv_attention, "field 'mIvAttention'");
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, which keeps a double tap from sending two follow requests or opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lawyer_info, "field 'mLlLawyerInfo'");
    target.mLlLawyerInfo = finder.castView(view, R.id.ll_lawyer_info, "field 'mLlLawyerInfo'");
    view = finder.findRequiredView(source, R.id.tv_choose_lawyer, "field 'mTvChooseLawyer' and method 'onViewClicked'");
    target.mTvChooseLawyer = finder.castView(view, R.id.tv_choose_lawyer, "field 'mTvChooseLawyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_service, "field 'mTvBuyService' and method 'onViewClicked'");
    target.mTvBuyService = finder.castView(view, R.id.tv_buy_service, "field 'mTvBuyService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return_home, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mTitleNtb = null;
    target.mRightIv = null;
    target.mIvAttention = null;
    target.mLlLawyerInfo = null;
    target.mTvChooseLawyer = null;
    target.mTvBuyService = null;
  }
}
