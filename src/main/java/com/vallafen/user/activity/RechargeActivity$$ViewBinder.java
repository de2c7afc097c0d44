/*
 * Connects the views of RechargeActivity's layout to its fields and sends clicks from the six
 * amount rows, tv_release and tv_web_tip to its single onViewClicked handler. For each id, bind
 * finds the view in source through the finder and casts it into the matching field. Ids that take
 * clicks also get a debouncing listener that forwards the tapped view. unbind clears the fields
 * again, so bind must run before the activity reads any bound field.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * T may be RechargeActivity or a subclass, since the binder only writes fields declared on
 * RechargeActivity.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to exist in source. The quoted text names the field in the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_money_6, "field 'mTvMoney6'");
    target.mTvMoney6 = finder.castView(view, R.id.tv_money_6, "field 'mTvMoney6'");
    // The same view is both stored in mLl6 and given a listener, so the description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.ll_6, "field 'mLl6' and method 'onViewClicked'");
    target.mLl6 = finder.castView(view, R.id.ll_6, "field 'mLl6'");
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        // target is final so the anonymous listener can capture it. Every listener calls the same
        // method, which tells the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_68, "field 'mTvMoney68'");
    target.mTvMoney68 = finder.castView(view, R.id.tv_money_68, "field 'mTvMoney68'");
    view = finder.findRequiredView(source, R.id.ll_68, "field 'mLl68' and method 'onViewClicked'");
    target.mLl68 = finder.castView(view, R.id.ll_68, "field 'mLl68'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_208, "field 'mTvMoney208'");
    target.mTvMoney208 = finder.castView(view, R.id.tv_money_208, "field 'mTvMoney208'");
    view = finder.findRequiredView(source, R.id.ll_208, "field 'mLl208' and method 'onViewClicked'");
    target.mLl208 = finder.castView(view, R.id.ll_208, "field 'mLl208'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_698, "field 'mTvMoney698'");
    target.mTvMoney698 = finder.castView(view, R.id.tv_money_698, "field 'mTvMoney698'");
    view = finder.findRequiredView(source, R.id.ll_698, "field 'mLl698' and method 'onViewClicked'");
    target.mLl698 = finder.castView(view, R.id.ll_698, "field 'mLl698'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_998, "field 'mTvMoney998'");
    target.mTvMoney998 = finder.castView(view, R.id.tv_money_998, "field 'mTvMoney998'");
    view = finder.findRequiredView(source, R.id.ll_998, "field 'mLl998' and method 'onViewClicked'");
    target.mLl998 = finder.castView(view, R.id.ll_998, "field 'mLl998'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'mTvOther'");
    target.mTvOther = finder.castView(view, R.id.tv_other, "field 'mTvOther'");
    view = finder.findRequiredView(source, R.id.ll_other, "field 'mLlOther' and method 'onViewClicked'");
    target.mLlOther = finder.castView(view, R.id.ll_other, "field 'mLlOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pay_money, "field 'mEdtPayMoney'");
    target.mEdtPayMoney = finder.castView(view, R.id.edt_pay_money, "field 'mEdtPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    // tv_release and tv_web_tip only get a click listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_web_tip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each of the 17 fields set in bind so the activity does not keep views after unbinding.
   * The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvMoney6 = null;
    target.mLl6 = null;
    target.mTvMoney68 = null;
    target.mLl68 = null;
    target.mTvMoney208 = null;
    target.mLl208 = null;
    target.mTvMoney698 = null;
    target.mLl698 = null;
    target.mTvMoney998 = null;
    target.mLl998 = null;
    target.mTvOther = null;
    target.mLlOther = null;
    target.mEdtPayMoney = null;
    target.mTvPrice = null;
  }
}
