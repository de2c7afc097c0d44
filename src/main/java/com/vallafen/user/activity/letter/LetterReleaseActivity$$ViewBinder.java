/*
 * Connects LetterReleaseActivity's view fields to the inflated layout and sends three click
 * targets to its onViewClicked handler. bind looks up each id in source through the Finder, casts
 * the found view to the field's declared type and stores it on the target. Three of the lookups
 * also attach a debounced click listener that forwards to the target. unbind clears the same
 * fields afterwards, so the fields are usable only between the two calls, and the click listeners
 * stay on the views.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.user.R;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.LinesEditView;

/**
 * The bound fields are package-private on the activity, which is why this binder sits in the same
 * package; T may be the activity or any subclass of it.
 */
public class LetterReleaseActivity$$ViewBinder<T extends LetterReleaseActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call resolves one id inside source, and the quoted text names the
     * field or method in the error raised when that id is missing from the layout, so a layout
     * change that drops a view fails here at bind time rather than later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; castView takes its target type from the field
        // being assigned, so a layout view of a different class than the field declares fails the
        // cast at this point.
        View view;
        view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
        target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.flow_view, "field 'mFlowView'");
        target.mFlowView = finder.castView(view, R.id.flow_view, "field 'mFlowView'");
        view = finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'");
        target.mNameEt = finder.castView(view, R.id.name_et, "field 'mNameEt'");
        view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
        target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
        view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
        target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
        view = finder.findRequiredView(source, R.id.contract_rg, "field 'mContractRg'");
        target.mContractRg = finder.castView(view, R.id.contract_rg, "field 'mContractRg'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
        target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
        view = finder.findRequiredView(source, R.id.tv_letter_type, "field 'mTvLetterType'");
        target.mTvLetterType = finder.castView(view, R.id.tv_letter_type, "field 'mTvLetterType'");
        view = finder.findRequiredView(source, R.id.tv_one, "field 'mTvOne'");
        target.mTvOne = finder.castView(view, R.id.tv_one, "field 'mTvOne'");
        view = finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo'");
        target.mTvTwo = finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
        view = finder.findRequiredView(source, R.id.tv_three, "field 'mTvThree'");
        target.mTvThree = finder.castView(view, R.id.tv_three, "field 'mTvThree'");
        view = finder.findRequiredView(source, R.id.gold_rb, "field 'mGoldRb'");
        target.mGoldRb = finder.castView(view, R.id.gold_rb, "field 'mGoldRb'");
        view = finder.findRequiredView(source, R.id.diamond_rb, "field 'mDiamondRb'");
        target.mDiamondRb = finder.castView(view, R.id.diamond_rb, "field 'mDiamondRb'");
        view = finder.findRequiredView(source, R.id.silver_rb, "field 'mSilverRb'");
        target.mSilverRb = finder.castView(view, R.id.silver_rb, "field 'mSilverRb'");
        view = finder.findRequiredView(source, R.id.ll_titlebar, "field 'llTitlebar'");
        target.llTitlebar = finder.castView(view, R.id.ll_titlebar, "field 'llTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_chose, "field 'tvLawyerChose'");
        target.tvLawyerChose = finder.castView(view, R.id.tv_lawyer_chose, "field 'tvLawyerChose'");
        view = finder.findRequiredView(source, R.id.ll_lawyer_chose, "field 'llLawyerChose'");
        target.llLawyerChose = finder.castView(view, R.id.ll_lawyer_chose, "field 'llLawyerChose'");
        view = finder.findRequiredView(source, R.id.ll_pay_operation, "field 'llPayOperation'");
        target.llPayOperation = finder.castView(view, R.id.ll_pay_operation, "field 'llPayOperation'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.new_description_et, "field 'mNewDescriptionEt'");
        target.mNewDescriptionEt = finder.castView(view, R.id.new_description_et, "field 'mNewDescriptionEt'");
        view = finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
        target.mDescriptionNumTv = finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
        view = finder.findRequiredView(source, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
        target.mIvLawyerIcon = finder.castView(view, R.id.iv_lawyer_icon, "field 'mIvLawyerIcon'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
        target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
        view = finder.findRequiredView(source, R.id.tv_lawyer_price, "field 'mTvLawyerPrice'");
        target.mTvLawyerPrice = finder.castView(view, R.id.tv_lawyer_price, "field 'mTvLawyerPrice'");
        view = finder.findRequiredView(source, R.id.tv_office_location, "field 'mTvOfficeLocation'");
        target.mTvOfficeLocation = finder.castView(view, R.id.tv_office_location, "field 'mTvOfficeLocation'");
        view = finder.findRequiredView(source, R.id.ll_lawyer_info, "field 'mLlLawyerInfo'");
        target.mLlLawyerInfo = finder.castView(view, R.id.ll_lawyer_info, "field 'mLlLawyerInfo'");
        // This view carries both a field and a click handler, so its lookup message names both,
        // and the same found view object gets the listener just below.
        view = finder.findRequiredView(source, R.id.tv_select_lawyer, "field 'mTvSelectLawyer' and method 'onViewClicked'");
        target.mTvSelectLawyer = finder.castView(view, R.id.tv_select_lawyer, "field 'mTvSelectLawyer'");
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
        // main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, and onViewClicked tells the three
                // targets apart by its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_again, "field 'mTvSelectAgain' and method 'onViewClicked'");
        target.mTvSelectAgain = finder.castView(view, R.id.tv_select_again, "field 'mTvSelectAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.select_lawyer_rb, "field 'mSelectLawyerRb'");
        target.mSelectLawyerRb = finder.castView(view, R.id.select_lawyer_rb, "field 'mSelectLawyerRb'");
        // description_iv is bound only for its click, with no field, which is why unbind has no
        // entry for it.
        view = finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets each field assigned in bind to null so the activity stops holding the views; the click
     * listeners set in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        // The order matches bind, and a field added to bind needs its own null line here or it
        // keeps its view after unbinding.
        target.mLeftIv = null;
        target.mTvTitle = null;
        target.mFlowView = null;
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mDescriptionEt = null;
        target.mContractRg = null;
        target.mPriceTv = null;
        target.mTvPay = null;
        target.mTvLetterType = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;
        target.mGoldRb = null;
        target.mDiamondRb = null;
        target.mSilverRb = null;
        target.llTitlebar = null;
        target.tvLawyerChose = null;
        target.llLawyerChose = null;
        target.llPayOperation = null;
        target.tvRight = null;
        target.mNewDescriptionEt = null;
        target.mDescriptionNumTv = null;
        target.mIvLawyerIcon = null;
        target.mTvLawyerName = null;
        target.mTvLawyerPrice = null;
        target.mTvOfficeLocation = null;
        target.mLlLawyerInfo = null;
        target.mTvSelectLawyer = null;
        target.mTvSelectAgain = null;
        target.mSelectLawyerRb = null;
    }
}
