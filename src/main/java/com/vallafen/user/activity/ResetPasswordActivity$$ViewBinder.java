/*
 * Connects ResetPasswordActivity's view fields to the inflated layout and sends clicks to its
 * single onClick method. bind looks up each id in source, casts the view into the matching field,
 * and attaches a debouncing click listener wherever a click handler is declared. unbind later
 * clears the view fields so the activity no longer holds the views.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.vallafen.user.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each click listener goes on whatever view it holds
    // at that moment, so a listener must be set right after its own lookup and before view is
    // reassigned.
    View view;
    // findRequiredView throws an exception naming the quoted field or method when the id is
    // missing from the layout, so the field is never left null.
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onClick'");
    target.mPhoneDel = finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // released, so a double tap calls onClick once; the clicked view is passed on so onClick can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.password_del, "field 'mPasswordDel' and method 'onClick'");
    target.mPasswordDel = finder.castView(view, R.id.password_del, "field 'mPasswordDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.get_code_ibtn, "field 'mGetCodeIbtn' and method 'onClick'");
    target.mGetCodeIbtn = finder.castView(view, R.id.get_code_ibtn, "field 'mGetCodeIbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time_des, "field 'mTvTimeDes'");
    target.mTvTimeDes = finder.castView(view, R.id.tv_time_des, "field 'mTvTimeDes'");
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onClick'");
    target.mTvVoice = finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The submit button and the back arrow have only a click handler and no field, so they are
    // looked up but never stored, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.update_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the click listeners stay attached to the views.
    target.mPhoneEt = null;
    target.mPhoneDel = null;
    target.mPasswordEt = null;
    target.mPasswordDel = null;
    target.mCodeEt = null;
    target.mSecondTv = null;
    target.mGetCodeIbtn = null;
    target.mTvTitle = null;
    target.mTvTimeDes = null;
    target.mTvVoice = null;
  }
}
