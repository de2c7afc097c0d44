/*
 * Wires ContractOrderReleaseNextActivity to its layout through ButterKnife. bind stores eleven
 * views in the target's fields. It also routes clicks on left_iv, contract_next_day_ll and
 * release_btn to the target's single onClick, which switches on the view id. unbind nulls those
 * eleven fields only.
 */
package com.vallafen.user.activity.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.xw.repo.BubbleSeekBar;

public class ContractOrderReleaseNextActivity$$ViewBinder<T extends ContractOrderReleaseNextActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, fails here with the quoted description, so a layout
   * edit to any of these ids shows up at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.bubble_seekbar, "field 'mBubbleSeekbar'");
    target.mBubbleSeekbar = finder.castView(view, R.id.bubble_seekbar, "field 'mBubbleSeekbar'");
    view = finder.findRequiredView(source, R.id.contract_next_day_tv, "field 'mContractNextDayTv'");
    target.mContractNextDayTv = finder.castView(view, R.id.contract_next_day_tv, "field 'mContractNextDayTv'");
    view = finder.findRequiredView(source, R.id.contract_next_end_tv, "field 'mContractNextEndTv'");
    target.mContractNextEndTv = finder.castView(view, R.id.contract_next_end_tv, "field 'mContractNextEndTv'");
    view = finder.findRequiredView(source, R.id.et_contract_next_mount, "field 'mEtContractNextMount'");
    target.mEtContractNextMount = finder.castView(view, R.id.et_contract_next_mount, "field 'mEtContractNextMount'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
    view = finder.findRequiredView(source, R.id.tv_reward_instruction, "field 'mTvRewardInstruction'");
    target.mTvRewardInstruction = finder.castView(view, R.id.tv_reward_instruction, "field 'mTvRewardInstruction'");
    // contract_next_day_ll and release_btn are looked up only to attach listeners. No field keeps
    // them, and their description strings name just the method.
    view = finder.findRequiredView(source, R.id.contract_next_day_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.release_btn, "method 'onClick'");
    // Debouncing matters most here, because each handled release click starts
    // ContractOrderReleasePayActivity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the eleven fields are cleared. The listeners set in bind stay on their views and keep a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mBubbleSeekbar = null;
    target.mContractNextDayTv = null;
    target.mContractNextEndTv = null;
    target.mEtContractNextMount = null;
    target.mPriceTv = null;
    target.mTvPercent = null;
    target.mTvRewardInstruction = null;
  }
}
