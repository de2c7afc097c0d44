/*
 * Looks up the title bar, the filter drop-down menu and the release text of a MyCollectActivity
 * layout by id and stores them in the activity's fields. unbind nulls the same five fields, and
 * bind must come first, because initUIData uses them directly.
 */
package com.vallafen.user.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // The drop-down menu has to exist in the layout as well, because the activity installs its
    // filter adapter on it during setup.
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
    view = finder.findRequiredView(source, R.id.tv_release, "field 'mTvRelease'");
    target.mTvRelease = finder.castView(view, R.id.tv_release, "field 'mTvRelease'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, so the activity holds no view references after
    // unbinding.
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mDropDownMenu = null;
    target.mTvRelease = null;
  }
}
