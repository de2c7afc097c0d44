/*
 * Connects AcceptAnswerActivity's layout to the activity through Butter Knife. bind looks up each
 * required view in the source by resource id and casts it into the matching target field. For the
 * clickable ids it attaches a debouncing listener that forwards every tap to the one
 * target.onClick(View), which then switches on the view id. unbind later clears the same fields so
 * the activity no longer holds those views.
 */
package com.vallafen.user.activity.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * The generic bound T lets this binder serve AcceptAnswerActivity or any subclass of it, since it
 * only touches fields and the onClick method declared on that class.
 */
public class AcceptAnswerActivity$$ViewBinder<T extends com.vallafen.user.activity.consult.AcceptAnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind; finder decides how views are looked up, and source is the object it
   * searches for each resource id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, so each listener has to be attached right
    // after its view is found, before the next findRequiredView overwrites the reference.
    View view;
    // findRequiredView aborts the whole bind with an exception quoting the description string when
    // the id is absent from the layout; castView then checks that the view fits the field's
    // declared type, here EditText.
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
    // The eight price chips, price_1_tv through price_other_tv, are both kept in fields and made
    // clickable, because onClick toggles their selected state against one another.
    view = finder.findRequiredView(source, R.id.price_1_tv, "field 'mPrice1Tv' and method 'onClick'");
    target.mPrice1Tv = finder.castView(view, R.id.price_1_tv, "field 'mPrice1Tv'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run its
    // re-enable post, so a quick double tap reaches onClick once instead of, for example, opening
    // the pay flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_6_tv, "field 'mPrice6Tv' and method 'onClick'");
    target.mPrice6Tv = finder.castView(view, R.id.price_6_tv, "field 'mPrice6Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_8_tv, "field 'mPrice8Tv' and method 'onClick'");
    target.mPrice8Tv = finder.castView(view, R.id.price_8_tv, "field 'mPrice8Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_15_tv, "field 'mPrice15Tv' and method 'onClick'");
    target.mPrice15Tv = finder.castView(view, R.id.price_15_tv, "field 'mPrice15Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_66_tv, "field 'mPrice66Tv' and method 'onClick'");
    target.mPrice66Tv = finder.castView(view, R.id.price_66_tv, "field 'mPrice66Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_20_tv, "field 'mPrice20Tv' and method 'onClick'");
    target.mPrice20Tv = finder.castView(view, R.id.price_20_tv, "field 'mPrice20Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_88_tv, "field 'mPrice88Tv' and method 'onClick'");
    target.mPrice88Tv = finder.castView(view, R.id.price_88_tv, "field 'mPrice88Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.price_other_tv, "field 'mPriceOtherTv' and method 'onClick'");
    target.mPriceOtherTv = finder.castView(view, R.id.price_other_tv, "field 'mPriceOtherTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to content_et the views are only stored, not clickable: the payment check icons,
    // the lawyer profile views, the price label, the amount input row and the comment box.
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    target.mIvLawyerLevel = finder.castView(view, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    view = finder.findRequiredView(source, R.id.lawyer_name_tv, "field 'mLawyerNameTv'");
    target.mLawyerNameTv = finder.castView(view, R.id.lawyer_name_tv, "field 'mLawyerNameTv'");
    view = finder.findRequiredView(source, R.id.tv_local, "field 'mTvLocal'");
    target.mTvLocal = finder.castView(view, R.id.tv_local, "field 'mTvLocal'");
    view = finder.findRequiredView(source, R.id.lawyer_service_tv, "field 'mLawyerServiceTv'");
    target.mLawyerServiceTv = finder.castView(view, R.id.lawyer_service_tv, "field 'mLawyerServiceTv'");
    view = finder.findRequiredView(source, R.id.lawyer_evaluate_tv, "field 'mLawyerEvaluateTv'");
    target.mLawyerEvaluateTv = finder.castView(view, R.id.lawyer_evaluate_tv, "field 'mLawyerEvaluateTv'");
    view = finder.findRequiredView(source, R.id.lawyer_increate_tv, "field 'mLawyerIncreateTv'");
    target.mLawyerIncreateTv = finder.castView(view, R.id.lawyer_increate_tv, "field 'mLawyerIncreateTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.input_money_ll, "field 'mInputMoneyLl'");
    target.mInputMoneyLl = finder.castView(view, R.id.input_money_ll, "field 'mInputMoneyLl'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.content_et, "field 'mContentEt'");
    // The last five ids (left_iv, the two payment rows, tv_pay and right_iv) are bound only for
    // clicks; no field keeps them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity stops referencing
   * the views; the click listeners are not removed and stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mCircleEt = null;
    target.mPrice1Tv = null;
    target.mPrice6Tv = null;
    target.mPrice8Tv = null;
    target.mPrice15Tv = null;
    target.mPrice66Tv = null;
    target.mPrice20Tv = null;
    target.mPrice88Tv = null;
    target.mPriceOtherTv = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mIvAvatar = null;
    target.mIvLawyerLevel = null;
    target.mLawyerNameTv = null;
    target.mTvLocal = null;
    target.mLawyerServiceTv = null;
    target.mLawyerEvaluateTv = null;
    target.mLawyerIncreateTv = null;
    target.mPriceTv = null;
    target.mInputMoneyLl = null;
    target.mContentEt = null;
  }
}
