/*
 * ButterKnife binder for ConsultFragment: bind fetches tv_title and left_iv from source as
 * required views and casts them into mTvTitle and mLeftIv, and unbind sets both back to null.
 */
package com.vallafen.user.fragment.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mLeftIv = null;
  }
}
