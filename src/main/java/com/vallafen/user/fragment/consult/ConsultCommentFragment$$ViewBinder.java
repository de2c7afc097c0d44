/*
 * ButterKnife binder for ConsultCommentFragment: bind looks up circleEt and send_tv in source as
 * required views, casts them and stores them in mCircleEt and mSendTv; unbind clears both fields
 * so the fragment no longer holds the views.
 */
package com.vallafen.user.fragment.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class ConsultCommentFragment$$ViewBinder<T extends ConsultCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
    view = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
    target.mSendTv = finder.castView(view, R.id.send_tv, "field 'mSendTv'");
  }

  @Override
  public void unbind(T target) {
    target.mCircleEt = null;
    target.mSendTv = null;
  }
}
