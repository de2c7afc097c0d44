/*
 * Connects NewLoginActivity's annotated fields and its click handler to the views of an inflated
 * layout. bind looks up each id in source through the Finder, casts the view into the matching
 * field of target and, for nine of the ids, installs a debouncing listener that forwards to
 * onViewClicked. unbind nulls the sixteen field references that bind filled.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * The bound type is any T that extends NewLoginActivity, so a subclass can be bound by this same
 * code through its inherited fields.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view is
   * not of the field's type; the description strings are what those error messages show, so each
   * must name the field or method it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_et, "field 'mNumberEt'");
    target.mNumberEt = finder.castView(view, R.id.number_et, "field 'mNumberEt'");
    // A view that both fills a field and takes clicks is looked up once: the same view is cast
    // into the field and then receives the listener, before the shared local is overwritten by the
    // next lookup.
    view = finder.findRequiredView(source, R.id.iv_number_del, "field 'mNumberDel' and method 'onViewClicked'");
    target.mNumberDel = finder.castView(view, R.id.iv_number_del, "field 'mNumberDel'");
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts after a click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_ll, "field 'mNumberLl'");
    target.mNumberLl = finder.castView(view, R.id.number_ll, "field 'mNumberLl'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.code_second_tv, "field 'mCodeSecondTv'");
    target.mCodeSecondTv = finder.castView(view, R.id.code_second_tv, "field 'mCodeSecondTv'");
    view = finder.findRequiredView(source, R.id.code_ll, "field 'mCodeLl'");
    target.mCodeLl = finder.castView(view, R.id.code_ll, "field 'mCodeLl'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tv_login, "field 'mLlTvLogin'");
    target.mLlTvLogin = finder.castView(view, R.id.ll_tv_login, "field 'mLlTvLogin'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'mLlLogin'");
    target.mLlLogin = finder.castView(view, R.id.ll_login, "field 'mLlLogin'");
    view = finder.findRequiredView(source, R.id.iv_code_del, "field 'mIvCodeDel' and method 'onViewClicked'");
    target.mIvCodeDel = finder.castView(view, R.id.iv_code_del, "field 'mIvCodeDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'mVoiceLl'");
    target.mVoiceLl = finder.castView(view, R.id.voice_ll, "field 'mVoiceLl'");
    view = finder.findRequiredView(source, R.id.tv_tell, "field 'mTvTell'");
    target.mTvTell = finder.castView(view, R.id.tv_tell, "field 'mTvTell'");
    view = finder.findRequiredView(source, R.id.tv_get_code_again, "field 'mTvGetCodeAgain' and method 'onViewClicked'");
    target.mTvGetCodeAgain = finder.castView(view, R.id.tv_get_code_again, "field 'mTvGetCodeAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_des, "field 'mTvTimeDes'");
    target.mTvTimeDes = finder.castView(view, R.id.tv_time_des, "field 'mTvTimeDes'");
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onViewClicked'");
    target.mTvVoice = finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // These four views have no field; they are looked up only to attach the click forwarder, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views. Any code
   * in the activity that reads these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.mNumberEt = null;
    target.mNumberDel = null;
    target.mNumberLl = null;
    target.mCodeEt = null;
    target.mCodeSecondTv = null;
    target.mCodeLl = null;
    target.mLoginBtn = null;
    target.mLlTvLogin = null;
    target.mLlLogin = null;
    target.mIvCodeDel = null;
    target.mVoiceLl = null;
    target.mTvTell = null;
    target.mTvGetCodeAgain = null;
    target.mTvTimeDes = null;
    target.mTvVoice = null;
    target.mTvTitle = null;
  }
}
