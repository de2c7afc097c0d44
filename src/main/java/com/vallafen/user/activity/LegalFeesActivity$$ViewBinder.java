/*
 * Finds the pager, the back image and the toggle button of LegalFeesActivity in the given source
 * and assigns them to its fields, then sets them back to null on unbind. Every view is required,
 * so binding fails if the layout lacks any of these ids.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class LegalFeesActivity$$ViewBinder<T extends com.vallafen.user.activity.LegalFeesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.fee_tgbtn, "field 'mFeeTgbtn'");
    target.mFeeTgbtn = finder.castView(view, R.id.fee_tgbtn, "field 'mFeeTgbtn'");
  }

  @Override public void unbind(T target) {
    target.mVpPager = null;
    target.mLeftIv = null;
    target.mFeeTgbtn = null;
  }
}
