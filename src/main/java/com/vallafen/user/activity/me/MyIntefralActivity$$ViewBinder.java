/*
 * Looks up six views in the given source by resource id, casts each to the type of the matching
 * field on the activity and assigns it, then clears those same six fields on unbind. Binding has
 * to run after the layout holding these ids is inflated. Each lookup is a required one, so a
 * missing id makes the bind fail with a message that names the field.
 */
package com.vallafen.user.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class MyIntefralActivity$$ViewBinder<T extends MyIntefralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup. The quoted text only serves to name the
    // field in an error when the id is absent.
    view = finder.findRequiredView(source, R.id.get_integral_btn, "field 'mGetIntegralBtn'");
    target.mGetIntegralBtn = finder.castView(view, R.id.get_integral_btn, "field 'mGetIntegralBtn'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, any access to them before another bind finds null.
    target.mGetIntegralBtn = null;
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mTvRight = null;
    target.mTvIntegral = null;
  }
}
