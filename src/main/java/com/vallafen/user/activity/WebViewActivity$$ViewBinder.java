/*
 * Binds the four views of the web page screen into WebViewActivity's fields by id and nulls them
 * again in unbind; it sets no click listeners. A lookup fails, with the quoted field name, when a
 * view is missing or has another type.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (WebView) finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so code that uses them must run between bind and unbind.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mWebview = null;
  }
}
