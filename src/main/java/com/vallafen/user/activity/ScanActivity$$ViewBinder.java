/*
 * Binds ScanActivity's scanner view and flashlight button by id in bind and clears both fields in
 * unbind. bind throws when either id is missing from the layout, and neither view gets a click
 * listener here.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.vallafen.user.R;

public class ScanActivity$$ViewBinder<T extends com.vallafen.user.activity.ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zbarview, "field 'mQRCodeView'");
    target.mQRCodeView = (ZXingView) finder.castView(view, R.id.zbarview, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, R.id.button_openorcloseClick, "field 'mButtonOpenorcloseClick'");
    target.mButtonOpenorcloseClick = (ImageView) finder.castView(view, R.id.button_openorcloseClick, "field 'mButtonOpenorcloseClick'");
  }

  @Override
  public void unbind(T target) {
    target.mQRCodeView = null;
    target.mButtonOpenorcloseClick = null;
  }
}
