/*
 * Binds the success screen's go-home text, title and back icon into the matching
 * PhoneSuccessActivity fields, and unbind sets the same three fields to null. No listeners are
 * attached here.
 */
package com.vallafen.user.activity.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class PhoneSuccessActivity$$ViewBinder<T extends com.vallafen.user.activity.phone.PhoneSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the layout, or findRequiredView fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_go_home, "field 'mTvGoHome'");
    target.mTvGoHome = finder.castView(view, R.id.tv_go_home, "field 'mTvGoHome'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
  }

  @Override
  public void unbind(T target) {
    target.mTvGoHome = null;
    target.mTvTitle = null;
    target.mLeftIv = null;
  }
}
