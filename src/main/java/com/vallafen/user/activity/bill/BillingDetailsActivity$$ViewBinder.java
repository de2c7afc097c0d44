/*
 * Binds the views of the invoice details screen into a BillingDetailsActivity. bind looks up each
 * required view by its resource id in source, casts it to the target field's type and assigns it,
 * then wires the see-order row to the activity's onViewClicked. unbind clears the same thirteen
 * fields, so the fields are usable only between the two calls.
 */
package com.vallafen.user.activity.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.NormalTitleBar;

public class BillingDetailsActivity$$ViewBinder<T extends BillingDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message naming the quoted field when the id is absent from
    // source, so a layout missing any of these views stops binding there instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'titleNtb'");
    // castView converts to the declared field type, here NormalTitleBar; the id and description
    // are passed again only for the error message if the cast fails.
    target.titleNtb = finder.castView(view, R.id.title_ntb, "field 'titleNtb'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.ttv_suihao, "field 'ttvSuihao'");
    target.ttvSuihao = finder.castView(view, R.id.ttv_suihao, "field 'ttvSuihao'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_accpet_people, "field 'tvAccpetPeople'");
    target.tvAccpetPeople = finder.castView(view, R.id.tv_accpet_people, "field 'tvAccpetPeople'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_tax_type_name, "field 'mTvTaxTypeName'");
    target.mTvTaxTypeName = finder.castView(view, R.id.tv_tax_type_name, "field 'mTvTaxTypeName'");
    // The see-order row only gets a listener and is not stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.see_order_ll, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled and the
    // next frame posted, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls each field set by bind, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleNtb = null;
    target.tvType = null;
    target.tvCompany = null;
    target.ttvSuihao = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvAccpetPeople = null;
    target.tvNumber = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvTime = null;
    target.mTvTaxTypeName = null;
  }
}
