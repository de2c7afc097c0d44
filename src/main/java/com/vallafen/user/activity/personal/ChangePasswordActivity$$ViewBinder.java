/*
 * Connects the password-change screen's eight annotated fields to views in its layout. bind finds
 * each id in the source and casts the view to the field's type, and unbind sets the same eight
 * fields back to null. The code button and the countdown label are bound separately because the
 * activity swaps their visibility during the countdown.
 */
package com.vallafen.user.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error quoting the field label when an id is missing, so each of
   * these views has to exist in the source's layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv'");
    target.mGetCodeTv = (TextView) finder.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'");
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = (TextView) finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.get_code_pwd_et, "field 'mGetCodePwdEt'");
    target.mGetCodePwdEt = (EditText) finder.castView(view, R.id.get_code_pwd_et, "field 'mGetCodePwdEt'");
    view = finder.findRequiredView(source, R.id.modifyPwd_newpwd_et, "field 'mModifyPwdNewpwdEt'");
    target.mModifyPwdNewpwdEt = (EditText) finder.castView(view, R.id.modifyPwd_newpwd_et, "field 'mModifyPwdNewpwdEt'");
    view = finder.findRequiredView(source, R.id.modifyPwd_sure_newpwd_et, "field 'mModifyPwdSureNewpwdEt'");
    target.mModifyPwdSureNewpwdEt = (EditText) finder.castView(view, R.id.modifyPwd_sure_newpwd_et, "field 'mModifyPwdSureNewpwdEt'");
  }

  /**
   * Nulls each field that bind set, so the activity stops referencing the released views.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mGetCodeTv = null;
    target.mSecondTv = null;
    target.mGetCodePwdEt = null;
    target.mModifyPwdNewpwdEt = null;
    target.mModifyPwdSureNewpwdEt = null;
  }
}
