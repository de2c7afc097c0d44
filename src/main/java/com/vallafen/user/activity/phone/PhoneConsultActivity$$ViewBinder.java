/*
 * Binds the phone consult screen's views to the fields of a PhoneConsultActivity and sends their
 * clicks to its single onClick(View) handler. bind finds each view by id in the given source and
 * casts it into the matching target field. For clickable views, bind also attaches a debouncing
 * listener that passes the click on. unbind later clears the fields. The fields are assigned
 * directly, so they must stay non-private in the activity, and every id named here must exist in
 * the layout that source holds.
 */
package com.vallafen.user.activity.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class PhoneConsultActivity$$ViewBinder<T extends com.vallafen.user.activity.phone.PhoneConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field or listener is set right after its own
    // lookup, before the next lookup replaces the reference.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops binding at the first absent one.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.username_et, "field 'mUsernameEt'");
    target.mUsernameEt = finder.castView(view, R.id.username_et, "field 'mUsernameEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    // This view both fills a field and gets a listener: the cast result goes into the field, and
    // the same view reference then receives the click handler.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once. Every listener here passes the view on,
    // and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    target.mAlipayStateIconIv = finder.castView(view, R.id.alipay_state_icon_iv, "field 'mAlipayStateIconIv'");
    view = finder.findRequiredView(source, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    target.mWetPayStateIv = finder.castView(view, R.id.wet_pay_state_iv, "field 'mWetPayStateIv'");
    view = finder.findRequiredView(source, R.id.type_1_tv, "field 'mType1Tv' and method 'onClick'");
    target.mType1Tv = finder.castView(view, R.id.type_1_tv, "field 'mType1Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_2_tv, "field 'mType2Tv' and method 'onClick'");
    target.mType2Tv = finder.castView(view, R.id.type_2_tv, "field 'mType2Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_3_tv, "field 'mType3Tv' and method 'onClick'");
    target.mType3Tv = finder.castView(view, R.id.type_3_tv, "field 'mType3Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_4_tv, "field 'mType4Tv' and method 'onClick'");
    target.mType4Tv = finder.castView(view, R.id.type_4_tv, "field 'mType4Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The next four ids are bound for clicks only and have no field, so unbind clears nothing for
    // them.
    view = finder.findRequiredView(source, R.id.release_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wet_pay_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null; the listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mUsernameEt = null;
    target.mCodeEt = null;
    target.mTvGetCode = null;
    target.mSecondTv = null;
    target.mAlipayStateIconIv = null;
    target.mWetPayStateIv = null;
    target.mType1Tv = null;
    target.mType2Tv = null;
    target.mType3Tv = null;
    target.mType4Tv = null;
    target.mIvRight = null;
  }
}
