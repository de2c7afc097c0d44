/*
 * Connects LoginCodeActivity's six annotated views, and sends clicks on the get-code text, the
 * login button and the back image to the single onClick(View) handler, which tells them apart by
 * the clicked view's id.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.ClearEditText;

public class LoginCodeActivity$$ViewBinder<T extends LoginCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field or method when the id is
    // missing, so the layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.username_et, "field 'mUsernameEt'");
    target.mUsernameEt = finder.castView(view, R.id.username_et, "field 'mUsernameEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The login button and the back image are looked up only to attach listeners. No field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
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
  }

  @Override public void unbind(T target) {
    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mTvGetCode = null;
    target.mSecondTv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
  }
}
