/*
 * Connects the search screen's layout to its activity. Each required view is looked up by id in
 * source, cast, and stored in a target field. Three views get debounced click listeners that all
 * forward to target.onClick. unbind clears only the stored fields, so it is meant to follow bind
 * on the same target.
 */
package com.vallafen.user.activity.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.TagCloudView;

public class LawyerSearchActivity$$ViewBinder<T extends LawyerSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = (View) finder.findRequiredView(source, R.id.tag_cloud, "field 'mTagCloud'");
    target.mTagCloud = (TagCloudView) finder.castView(view, R.id.tag_cloud, "field 'mTagCloud'");
    view = (View) finder.findRequiredView(source, R.id.search_ll, "field 'mSearchLl'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.search_ll, "field 'mSearchLl'");
    // This one view serves as both the mDelIv field and a click source, so its lookup description
    // names both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.del_iv, "field 'mDelIv' and method 'onClick'");
    target.mDelIv = (ImageView) finder.castView(view, R.id.del_iv, "field 'mDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left_iv and tv_search are bound for clicks only. No field holds them, so unbind has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, but the click listeners set
    // in bind stay attached to the views.
    target.mSearchEt = null;
    target.mRecycler = null;
    target.mTagCloud = null;
    target.mSearchLl = null;
    target.mDelIv = null;
  }
}
