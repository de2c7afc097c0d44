/*
 * Binds the five views that EventTypeActivity uses. bind looks up each view by id in source
 * through the Butter Knife finder, casts it to the field's type and stores it on the target.
 * unbind sets the same five fields back to null. bind must run before the activity reads these
 * fields.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class EventTypeActivity$$ViewBinder<T extends com.vallafen.user.activity.EventTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the given field description when the id is absent,
    // so a layout without any one of these ids stops binding at that view.
    view = (View) finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = (View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = (View) finder.findRequiredView(source, R.id.tv_release, "field 'mTvRelease'");
    target.mTvRelease = (TextView) finder.castView(view, R.id.tv_release, "field 'mTvRelease'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the target's references to the views, so no field points at
    // a view after unbind.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mDropDownMenu = null;
    target.mTvRelease = null;
  }
}
