/*
 * Binds the evaluation-success screen's back icon, title and go-back button from its layout,
 * failing with the quoted field name if an id is missing, and nulls all three fields on unbind.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class LetterEvulateSuccessActivity$$ViewBinder<T extends LetterEvulateSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_goback, "field 'mBtnGoback'");
    target.mBtnGoback = finder.castView(view, R.id.btn_goback, "field 'mBtnGoback'");
  }

  /**
   * Clears exactly the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mBtnGoback = null;
  }
}
