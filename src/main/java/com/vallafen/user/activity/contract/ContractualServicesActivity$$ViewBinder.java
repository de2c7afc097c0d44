/*
 * Connects the contract-service activity's fields and click handling to its layout. bind looks up
 * each view by id under the given source, casts it to the target field's type and assigns it. For
 * eight clickable views it installs a click listener that forwards to the activity's single
 * onViewClicked. unbind later clears the view fields. bind must run before the activity touches
 * any of them, and after unbind those fields are null.
 */
package com.vallafen.user.activity.contract;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;

/**
 * Typed on the activity or any subclass, so the same code can write into the package-visible
 * fields of either.
 */
public class ContractualServicesActivity$$ViewBinder<T extends com.vallafen.user.activity.contract.ContractualServicesActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, and its text names the field or method that needs the view. That
     * text appears in the error raised when the id is missing from the source, so the first
     * missing view stops binding of every field after it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed long enough to
        // cast it and attach any listener.
        View view;
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        view = finder.findRequiredView(source, R.id.flow_view, "field 'mFlowView'");
        target.mFlowView = finder.castView(view, R.id.flow_view, "field 'mFlowView'");
        view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
        target.mTvServiceType = finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
        view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType'");
        target.mTvContractType = finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_type, "field 'mTvLawyerType'");
        target.mTvLawyerType = finder.castView(view, R.id.tv_lawyer_type, "field 'mTvLawyerType'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_city, "field 'mTvLawyerCity'");
        target.mTvLawyerCity = finder.castView(view, R.id.tv_lawyer_city, "field 'mTvLawyerCity'");
        view = finder.findRequiredView(source, R.id.edt_low_price, "field 'mEdtLowPrice'");
        target.mEdtLowPrice = finder.castView(view, R.id.edt_low_price, "field 'mEdtLowPrice'");
        view = finder.findRequiredView(source, R.id.edt_high_price, "field 'mEdtHighPrice'");
        target.mEdtHighPrice = finder.castView(view, R.id.edt_high_price, "field 'mEdtHighPrice'");
        view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
        target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
        view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
        target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
        view = finder.findRequiredView(source, R.id.ll_add_pic, "field 'mLlAddPic'");
        target.mLlAddPic = finder.castView(view, R.id.ll_add_pic, "field 'mLlAddPic'");
        view = finder.findRequiredView(source, R.id.ll_after_selected, "field 'mLlAfterSelected'");
        target.mLlAfterSelected = finder.castView(view, R.id.ll_after_selected, "field 'mLlAfterSelected'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay'");
        target.mLlPay = finder.castView(view, R.id.ll_pay, "field 'mLlPay'");
        // This lookup serves both a field and a click listener, so its error text names both. The
        // same pattern holds for ll_lawyer_city and tv_next.
        view = finder.findRequiredView(source, R.id.ll_lawyer_type, "field 'mLlLawyerType' and method 'onViewClicked'");
        target.mLlLawyerType = finder.castView(view, R.id.ll_lawyer_type, "field 'mLlLawyerType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener ignores a second click that arrives before the first has
            // been handled. This keeps a double tap from opening a dialog or screen twice.
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view itself, and onViewClicked tells the
                // eight views apart by their ids.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lawyer_city, "field 'mLlLawyerCity' and method 'onViewClicked'");
        target.mLlLawyerCity = finder.castView(view, R.id.ll_lawyer_city, "field 'mLlLawyerCity'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice'");
        target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
        view = finder.findRequiredView(source, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
        target.mIvLawyerIcon = finder.castView(view, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
        target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_price, "field 'mTvLawyerPrice'");
        target.mTvLawyerPrice = finder.castView(view, R.id.tv_lawyer_price, "field 'mTvLawyerPrice'");
        view = finder.findRequiredView(source, R.id.tv_office_location, "field 'mTvOfficeLocation'");
        target.mTvOfficeLocation = finder.castView(view, R.id.tv_office_location, "field 'mTvOfficeLocation'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
        target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
        view = finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
        target.mDescriptionNumTv = finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
        // These five views get only a click listener and no field, so nothing else in the activity
        // can reach them and unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.ll_service_type, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_contract_type, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_pic, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each of the 24 fields that bind assigned, so any use after unbind fails fast. Click
     * listeners stay on the views, and they still call back into target.
     */
    @Override
    public void unbind(T target) {
        target.mTitleNtb = null;
        target.mFlowView = null;
        target.mTvServiceType = null;
        target.mTvContractType = null;
        target.mTvLawyerType = null;
        target.mTvLawyerCity = null;
        target.mEdtLowPrice = null;
        target.mEdtHighPrice = null;
        target.mTvEmail = null;
        target.mDescriptionEt = null;
        target.mLlAddPic = null;
        target.mLlAfterSelected = null;
        target.mPriceTv = null;
        target.mLlPay = null;
        target.mLlLawyerType = null;
        target.mLlLawyerCity = null;
        target.mLlPrice = null;
        target.mIvLawyerIcon = null;
        target.mTvLawyerName = null;
        target.mTvLawyerPrice = null;
        target.mTvOfficeLocation = null;
        target.mTvNext = null;
        target.mGridview = null;
        target.mDescriptionNumTv = null;
    }
}
