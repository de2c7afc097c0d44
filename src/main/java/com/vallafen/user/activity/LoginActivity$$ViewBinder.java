/*
 * Connects the login layout to LoginActivity. bind finds each required view by resource id in the
 * source and casts it into the matching field of the target. Clickable views also get a debouncing
 * listener that passes the click to target.onClick. unbind later clears the same fields. bind must
 * run once the layout exists, because each lookup is required and fails with the quoted
 * description when a view is missing or of the wrong type.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * The type bound to LoginActivity lets the binder assign the activity's package-private fields
 * directly, which works only because both sit in the same package; the generic parameter also lets
 * subclasses of LoginActivity use this binding.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds twenty-four ids in a fixed sequence and attaches thirteen click listeners. Fields are
   * set as each view is found, so if a later lookup fails, the earlier fields are already filled.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not this variable, so
    // reassigning it afterwards never changes where a click is delivered.
    View view;
    // findRequiredView reports the quoted text when the id is absent from source, and castView
    // reports it when the view is not the declared widget type; the text serves only that error
    // message.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description names both the field and onClick because this view fills a field and also
    // receives a listener.
    view = (View) finder.findRequiredView(source, R.id.reset_password_btn, "field 'mResetPasswordBtn' and method 'onClick'");
    target.mResetPasswordBtn = (Button) finder.castView(view, R.id.reset_password_btn, "field 'mResetPasswordBtn'");
    // The debouncing listener drops a click that follows another too closely, then calls doClick,
    // which hands the clicked view to onClick so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is clickable as well; onClick uses its click to hide the soft keyboard.
    view = (View) finder.findRequiredView(source, R.id.main_ll, "field 'mMainLl' and method 'onClick'");
    target.mMainLl = (LinearLayout) finder.castView(view, R.id.main_ll, "field 'mMainLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = (ImageView) finder.castView(view, R.id.iv_qq, "field 'mIvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin' and method 'onClick'");
    target.mIvWeixin = (ImageView) finder.castView(view, R.id.iv_weixin, "field 'mIvWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_weibo, "field 'mIvWeibo' and method 'onClick'");
    target.mIvWeibo = (ImageView) finder.castView(view, R.id.iv_weibo, "field 'mIvWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = (TextView) finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener, such as this countdown description, are only looked up and cast.
    view = (View) finder.findRequiredView(source, R.id.tv_time_des, "field 'mTvTimeDes'");
    target.mTvTimeDes = (TextView) finder.castView(view, R.id.tv_time_des, "field 'mTvTimeDes'");
    view = (View) finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onClick'");
    target.mTvVoice = (TextView) finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_ll, "field 'mRightLl'");
    target.mRightLl = (LinearLayout) finder.castView(view, R.id.right_ll, "field 'mRightLl'");
    view = (View) finder.findRequiredView(source, R.id.phone_right_et, "field 'mPhoneRightEt'");
    target.mPhoneRightEt = (EditText) finder.castView(view, R.id.phone_right_et, "field 'mPhoneRightEt'");
    view = (View) finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = (EditText) finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    view = (View) finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = (TextView) finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = (View) finder.findRequiredView(source, R.id.get_code_ibtn, "field 'mGetCodeIbtn' and method 'onClick'");
    target.mGetCodeIbtn = (TextView) finder.castView(view, R.id.get_code_ibtn, "field 'mGetCodeIbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Id and field name differ here: iv_number_del fills mUserCodeDel, the clear icon for the
    // code-mode phone field.
    view = (View) finder.findRequiredView(source, R.id.iv_number_del, "field 'mUserCodeDel' and method 'onClick'");
    target.mUserCodeDel = (ImageView) finder.castView(view, R.id.iv_number_del, "field 'mUserCodeDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.left_ll, "field 'mLeftLl'");
    target.mLeftLl = (LinearLayout) finder.castView(view, R.id.left_ll, "field 'mLeftLl'");
    view = (View) finder.findRequiredView(source, R.id.phone_left_et, "field 'mPhoneLeftEt'");
    target.mPhoneLeftEt = (EditText) finder.castView(view, R.id.phone_left_et, "field 'mPhoneLeftEt'");
    view = (View) finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = (EditText) finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.login_mode_tgb, "field 'mLoginModeTgb'");
    target.mLoginModeTgb = (ToggleButton) finder.castView(view, R.id.login_mode_tgb, "field 'mLoginModeTgb'");
    view = (View) finder.findRequiredView(source, R.id.user_del, "field 'mUserDel' and method 'onClick'");
    target.mUserDel = (ImageView) finder.castView(view, R.id.user_del, "field 'mUserDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.password_del_iv, "field 'mPasswordDelIv' and method 'onClick'");
    target.mPasswordDelIv = (ImageView) finder.castView(view, R.id.password_del_iv, "field 'mPasswordDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voice_ll, "field 'mVoiceLl'");
    target.mVoiceLl = (LinearLayout) finder.castView(view, R.id.voice_ll, "field 'mVoiceLl'");
    // left_iv gets a listener but no field, so it is looked up only to route its click to onClick,
    // and unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the twenty-three fields that bind assigned, so the target stops referencing the views;
   * the listeners already set on those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mResetPasswordBtn = null;
    target.mLoginBtn = null;
    target.mMainLl = null;
    target.mIvQq = null;
    target.mIvWeixin = null;
    target.mIvWeibo = null;
    target.mRegisterBtn = null;
    target.mTvTimeDes = null;
    target.mTvVoice = null;
    target.mRightLl = null;
    target.mPhoneRightEt = null;
    target.mCodeEt = null;
    target.mSecondTv = null;
    target.mGetCodeIbtn = null;
    target.mUserCodeDel = null;
    target.mLeftLl = null;
    target.mPhoneLeftEt = null;
    target.mPasswordEt = null;
    target.mLoginModeTgb = null;
    target.mUserDel = null;
    target.mPasswordDelIv = null;
    target.mVoiceLl = null;
  }
}
