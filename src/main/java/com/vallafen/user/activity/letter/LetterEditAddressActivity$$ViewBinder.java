/*
 * Binds the address editor's nine view fields to views in the inflated layout, and clears them
 * again. bind looks up each id as a required view and casts it to the field's declared type.
 * unbind sets the same nine fields back to null, so the activity no longer holds references to its
 * views.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class LetterEditAddressActivity$$ViewBinder<T extends LetterEditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here with the quoted field
   * name in the message, instead of leaving a null field for later. The string passed to castView
   * names the field if the view found has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_send_name, "field 'mEtSendName'");
    target.mEtSendName = finder.castView(view, R.id.et_send_name, "field 'mEtSendName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.select_address_tv, "field 'mSelectAddressTv'");
    target.mSelectAddressTv = finder.castView(view, R.id.select_address_tv, "field 'mSelectAddressTv'");
    view = finder.findRequiredView(source, R.id.address_ll, "field 'mAddressLl'");
    target.mAddressLl = finder.castView(view, R.id.address_ll, "field 'mAddressLl'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.btn_delete_recevier, "field 'mBtnDeleteRecevier'");
    target.mBtnDeleteRecevier = finder.castView(view, R.id.btn_delete_recevier, "field 'mBtnDeleteRecevier'");
  }

  /**
   * Must list exactly the fields set in bind; a field added there but not cleared here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtSendName = null;
    target.mEtPhone = null;
    target.mSelectAddressTv = null;
    target.mAddressLl = null;
    target.mEtContent = null;
    target.mBtnDeleteRecevier = null;
  }
}
