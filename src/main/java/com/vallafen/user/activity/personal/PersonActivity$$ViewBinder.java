/*
 * Connects PersonActivity's layout to its fields and its single click handler. bind looks up each
 * view by id in source through the finder, casts ten of them into the target's fields, and gives
 * ten clickable views a DebouncingOnClickListener that forwards the tapped view to target.onClick.
 * unbind nulls those ten fields again but leaves the listeners on the views, so the target's
 * onClick can still be reached while the views exist.
 */
package com.vallafen.user.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

public class PersonActivity$$ViewBinder<T extends com.vallafen.user.activity.personal.PersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails the whole bind when the id is missing
   * from the layout. The quoted description string names the field or method in that failure
   * message, and castView reports a wrong view type the same way.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local `view` is reused for every id, so each listener has to be attached before
    // `view` is reassigned to the next lookup.
    view = (View) finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    // The debouncing wrapper collapses rapid repeat taps, so a double tap on the back arrow
    // reaches onClick once rather than calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.avatar_civ, "field 'mAvatarCiv'");
    target.mAvatarCiv = (ImageView) finder.castView(view, R.id.avatar_civ, "field 'mAvatarCiv'");
    view = (View) finder.findRequiredView(source, R.id.gender_tv, "field 'mGenderTv'");
    target.mGenderTv = (TextView) finder.castView(view, R.id.gender_tv, "field 'mGenderTv'");
    view = (View) finder.findRequiredView(source, R.id.phone_number_tv, "field 'mPhoneNumberTv'");
    target.mPhoneNumberTv = (TextView) finder.castView(view, R.id.phone_number_tv, "field 'mPhoneNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.email_tv, "field 'mEmailTv'");
    target.mEmailTv = (TextView) finder.castView(view, R.id.email_tv, "field 'mEmailTv'");
    view = (View) finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = (TextView) finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    // tv_right is both a field and a click target; a later setOnClickListener on the same view,
    // such as the one in initData, replaces this debounced listener.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = (View) finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
    target.mAddressTv = (TextView) finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
    // From here on the views are click targets only: nothing keeps a reference to them, so unbind
    // has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.avatar_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.name_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gender_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.email_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.location_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.address_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.logout_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.modify_password_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same ten fields that bind assigned, so code that reads a field after unbind sees
   * null instead of a stale view.
   */
  @Override
  public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mAvatarCiv = null;
    target.mGenderTv = null;
    target.mPhoneNumberTv = null;
    target.mEmailTv = null;
    target.mLocationTv = null;
    target.mTvRight = null;
    target.mUserName = null;
    target.mAddressTv = null;
  }
}
