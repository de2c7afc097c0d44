/*
 * Connects ContractBidPriceActivity to its layout. bind looks up each view by id in source, casts
 * it to the field's declared type and stores it on the target, then routes taps from nine views to
 * target.onViewClicked. The lookups run in a fixed order, and a missing or wrongly typed view
 * stops binding at that point, so the fields after it stay unset. unbind sets the sixteen view
 * fields back to null so the activity stops holding them.
 */
package com.vallafen.user.activity.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.NoScrollGridView;
import com.vallafen.user.view.NormalTitleBar;

/**
 * T is bounded by ContractBidPriceActivity, and this class sits in the same package, so it can
 * assign the target's package-visible view fields and call onViewClicked directly.
 */
public class ContractBidPriceActivity$$ViewBinder<T extends ContractBidPriceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable holds each looked-up view between the find step and the cast or
        // listener step, and it is overwritten for every id.
        View view;
        //Bind our NormalTitleBar object
        //绑定自定义的控件
        view = (View) finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        // The description string names the field only for the error raised when the view is absent
        // or has another type, so a failed bind points at the right field.
        target.mTitleNtb = (NormalTitleBar) finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        //Bind our FlowViewHorizontal object
        //绑定自定义的控件
        view = (View) finder.findRequiredView(source, R.id.flow_view, "field 'mFlowView'");
        // FlowViewHorizontal is a custom class, and castView checks the view against it, so a
        // layout with another view class under flow_view fails here rather than at first use.
        target.mFlowView = (FlowViewHorizontal) finder.castView(view, R.id.flow_view, "field 'mFlowView'");
        //Bind our mTvServiceType object
        view = (View) finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
        target.mTvServiceType = (TextView) finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType'");
        target.mTvContractType = (TextView) finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.tv_days, "field 'mTvDays'");
        target.mTvDays = (TextView) finder.castView(view, R.id.tv_days, "field 'mTvDays'");
        //Bind our EditText object
        view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
        // The id starts with tv, but the field is an EditText, so the layout must put an EditText
        // or a subclass of it under tv_email or the cast fails.
        target.mTvEmail = (EditText) finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
        //Bind our EditText object
        view = (View) finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
        target.mDescriptionEt = (EditText) finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
        target.mDescriptionNumTv = (TextView) finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.tv_accept_lawyer, "field 'mTvAcceptLawyer' and method 'onViewClicked'");
        // This view is both stored in a field and given a listener, and the listener goes on the
        // same object that was just cast into mTvAcceptLawyer.
        target.mTvAcceptLawyer = (TextView) finder.castView(view, R.id.tv_accept_lawyer, "field 'mTvAcceptLawyer'");
        // DebouncingOnClickListener debounces rapid repeated taps, so a double tap runs
        // onViewClicked once, and every listener in bind calls that same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, and onViewClicked switches on its id to pick the action,
                // which is how one method serves all nine views.
                target.onViewClicked(p0);
            }
        });
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.tv_all_lawyer, "field 'mTvAllLawyer' and method 'onViewClicked'");
        target.mTvAllLawyer = (TextView) finder.castView(view, R.id.tv_all_lawyer, "field 'mTvAllLawyer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
        target.mTvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'mTvAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //Bind our TextView object
        view = (View) finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        //Bind our ImageView object
        view = (View) finder.findRequiredView(source, R.id.iv_all_pay, "field 'mIvAllPay'");
        target.mIvAllPay = (ImageView) finder.castView(view, R.id.iv_all_pay, "field 'mIvAllPay'");
        //Bind our ImageView object
        view = (View) finder.findRequiredView(source, R.id.iv_some_pay, "field 'mIvSomePay'");
        target.mIvSomePay = (ImageView) finder.castView(view, R.id.iv_some_pay, "field 'mIvSomePay'");
        //Bind our EditText object
        view = (View) finder.findRequiredView(source, R.id.edt_reward_money, "field 'mEdtRewardMoney'");
        target.mEdtRewardMoney = (EditText) finder.castView(view, R.id.edt_reward_money, "field 'mEdtRewardMoney'");
        //Bind our NoScrollGridView object
        //绑定自定义的控件
        view = (View) finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
        // The activity attaches its picture adapter to this grid in initData, so the view under
        // gridview must be a NoScrollGridView.
        target.mGridview = (NoScrollGridView) finder.castView(view, R.id.gridview, "field 'mGridview'");
        //add a click listener
        view = (View) finder.findRequiredView(source, R.id.ll_days, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //add a click listener
        view = (View) finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //add a click listener
        view = (View) finder.findRequiredView(source, R.id.iv_add_pic, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //add a click listener
        view = (View) finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //add a click listener
        view = (View) finder.findRequiredView(source, R.id.ll_all_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //add a click listener
        view = (View) finder.findRequiredView(source, R.id.ll_pay_some, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the sixteen fields that bind assigned, in the same order, and leaves the click
     * listeners on their views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleNtb = null;
        target.mFlowView = null;
        target.mTvServiceType = null;
        target.mTvContractType = null;
        target.mTvDays = null;
        target.mTvEmail = null;
        target.mDescriptionEt = null;
        target.mDescriptionNumTv = null;
        target.mTvAcceptLawyer = null;
        target.mTvAllLawyer = null;
        target.mTvAll = null;
        target.mPriceTv = null;
        target.mIvAllPay = null;
        target.mIvSomePay = null;
        target.mEdtRewardMoney = null;
        target.mGridview = null;
    }
}
