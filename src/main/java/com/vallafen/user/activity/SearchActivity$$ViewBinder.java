/*
 * Binds the search screen's views into SearchActivity's fields and sends clicks on three views to
 * its one onClick method. bind must run after the layout is inflated so that each id can be found
 * in source. unbind clears the view fields so the activity no longer holds those views.
 */
package com.vallafen.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.TagCloudView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding first looks up a required view by id and then casts it. The quoted text names
    // the field or method in the error raised when the view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = (View) finder.findRequiredView(source, R.id.tag_cloud, "field 'mTagCloud'");
    target.mTagCloud = (TagCloudView) finder.castView(view, R.id.tag_cloud, "field 'mTagCloud'");
    view = (View) finder.findRequiredView(source, R.id.search_ll, "field 'mSearchLl'");
    target.mSearchLl = (LinearLayout) finder.castView(view, R.id.search_ll, "field 'mSearchLl'");
    // del_iv needs both a field and a click listener, so the view found here is used for the cast
    // and for setOnClickListener.
    view = (View) finder.findRequiredView(source, R.id.del_iv, "field 'mDelIv' and method 'onClick'");
    target.mDelIv = (ImageView) finder.castView(view, R.id.del_iv, "field 'mDelIv'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and only then calls
    // doClick, which forwards the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left_iv and tv_search have no fields, so only their clicks are wired.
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
    // unbind nulls only the five fields; the listeners set in bind stay on the views.
    target.mSearchEt = null;
    target.mRecycler = null;
    target.mTagCloud = null;
    target.mSearchLl = null;
    target.mDelIv = null;
  }
}
