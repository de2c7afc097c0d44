/*
 * Looks up the five views that HomeFragment binds from the given source and stores them in the
 * target's fields in bind. unbind sets the same five fields back to null so the fragment keeps no
 * views afterwards. Each lookup goes through findRequiredView, so a missing id stops binding at
 * that field.
 */
package com.vallafen.user.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to the field's declared type. The quoted field name is
    // the description ButterKnife uses in its error if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    target.mUnreadMsgNumber = finder.castView(view, R.id.unread_msg_number, "field 'mUnreadMsgNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvLocation = null;
    target.mIvMessage = null;
    target.mUnreadMsgNumber = null;
    target.mTvTitle = null;
  }
}
