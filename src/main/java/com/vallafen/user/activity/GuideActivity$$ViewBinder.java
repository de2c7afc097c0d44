/*
 * Looks up the three views that GuideActivity marks with @Bind in the given source and assigns
 * them to its fields, and sets those fields back to null on unbind. Each lookup uses
 * findRequiredView, so binding fails at once if the layout lacks any of these ids.
 */
package com.vallafen.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class GuideActivity$$ViewBinder<T extends com.vallafen.user.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuideViewpager'");
    target.mGuideViewpager = finder.castView(view, R.id.guide_viewpager, "field 'mGuideViewpager'");
    view = finder.findRequiredView(source, R.id.guide_dots_ll, "field 'mGuideDotsLl'");
    target.mGuideDotsLl = finder.castView(view, R.id.guide_dots_ll, "field 'mGuideDotsLl'");
    view = finder.findRequiredView(source, R.id.enter_main_activity_ibtn, "field 'mEnterMainActivityIbtn'");
    target.mEnterMainActivityIbtn = finder.castView(view, R.id.enter_main_activity_ibtn, "field 'mEnterMainActivityIbtn'");
  }

  @Override public void unbind(T target) {
    target.mGuideViewpager = null;
    target.mGuideDotsLl = null;
    target.mEnterMainActivityIbtn = null;
  }
}
