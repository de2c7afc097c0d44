/*
 * Binds the code-send screen's title bar and QR image view to the activity's fields, and sends
 * clicks from three buttons to its onClick method. Each view is looked up with findRequiredView,
 * so a layout that lacks one of these ids fails during binding rather than later. unbind clears
 * only the two fields.
 */
package com.vallafen.user.activity.lachine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class CodeSendActivity$$ViewBinder<T extends CodeSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    // The save, rules and share views all call the same onClick, which tells them apart by view
    // id; the debouncing listener filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.save_file_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_other_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to the views; only the field references are released.
    target.mTitleNtb = null;
    target.mIvQrcode = null;
  }
}
