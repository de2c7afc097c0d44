/*
 * Connects the address, name and email edit screen's nine annotated fields to views in its layout.
 * bind looks up each id in the source and casts the view to the field's widget type, and unbind
 * sets the same nine fields back to null. bind has to run after the layout exists and before any
 * field is read, and unbind reverses it.
 */
package com.vallafen.user.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class AddressModifyActivity$$ViewBinder<T extends AddressModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView, so a view missing from the layout stops binding with an
   * error that quotes the field label instead of leaving the field null. castView then checks the
   * widget type and uses the same label in its error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.modifyPwd_address_et, "field 'mModifyPwdAddressEt'");
    target.mModifyPwdAddressEt = (EditText) finder.castView(view, R.id.modifyPwd_address_et, "field 'mModifyPwdAddressEt'");
    view = finder.findRequiredView(source, R.id.modifyPwd_address_location, "field 'mModifyPwdAddressLocation'");
    target.mModifyPwdAddressLocation = (EditText) finder.castView(view, R.id.modifyPwd_address_location, "field 'mModifyPwdAddressLocation'");
    view = finder.findRequiredView(source, R.id.modifyPwd_address_city, "field 'mModifyPwdAddressCity'");
    target.mModifyPwdAddressCity = (EditText) finder.castView(view, R.id.modifyPwd_address_city, "field 'mModifyPwdAddressCity'");
    view = finder.findRequiredView(source, R.id.modifyPwd_email, "field 'mModifyPwdEmail'");
    target.mModifyPwdEmail = (EditText) finder.castView(view, R.id.modifyPwd_email, "field 'mModifyPwdEmail'");
    view = finder.findRequiredView(source, R.id.modify_name_et, "field 'mModifyNameEt'");
    target.mModifyNameEt = (EditText) finder.castView(view, R.id.modify_name_et, "field 'mModifyNameEt'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds references to the
   * released views.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mModifyPwdAddressEt = null;
    target.mModifyPwdAddressLocation = null;
    target.mModifyPwdAddressCity = null;
    target.mModifyPwdEmail = null;
    target.mModifyNameEt = null;
  }
}
