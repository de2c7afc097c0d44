/*
 * Finds the five views of the success screen by id and assigns each one, cast to its field's type,
 * to the activity; unbind resets the same five fields to null.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class ReleaseSuccessActivity$$ViewBinder<T extends com.vallafen.user.activity.ReleaseSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click handlers are attached here; the activity sets its own listeners on the back arrow
    // and the browse button in initData.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.browse_btn, "field 'mBrowseBtn'");
    target.mBrowseBtn = finder.castView(view, R.id.browse_btn, "field 'mBrowseBtn'");
    view = finder.findRequiredView(source, R.id.tip_01_tv, "field 'mTip01Tv'");
    target.mTip01Tv = finder.castView(view, R.id.tip_01_tv, "field 'mTip01Tv'");
  }

  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mBrowseBtn = null;
    target.mTip01Tv = null;
  }
}
