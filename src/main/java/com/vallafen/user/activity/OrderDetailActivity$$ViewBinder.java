/*
 * Binds each view of the order detail screen to the matching field of an OrderDetailActivity, then
 * releases it. bind looks up every view by its layout id in the given source through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * sets those same fields back to null. The ids and field names used here have to match the @Bind
 * annotations on the activity, so a renamed field or id has to change in both places.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NoScrollGridView;

/**
 * The type bound T lets one binder serve OrderDetailActivity and any subclass, because it only
 * touches fields declared on OrderDetailActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.vallafen.user.activity.OrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Steps run in the order the fields are declared, and each lookup is required. A layout without
   * one of these ids makes findRequiredView throw, using the quoted field description as its
   * message. Fields assigned before that point stay set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch holder, reused for each lookup before the result is cast and stored.
    View view;
    // The string argument names the target field and appears only in the error raised when the id
    // is missing; it does not change which view is found.
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    // castView checks the found view against the field's declared type, here ImageView. It fails
    // with the same description if the layout puts a different widget under this id.
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.order_category_text_tv, "field 'mOrderCategoryTextTv'");
    target.mOrderCategoryTextTv = finder.castView(view, R.id.order_category_text_tv, "field 'mOrderCategoryTextTv'");
    view = finder.findRequiredView(source, R.id.des_tv, "field 'mDesTv'");
    target.mDesTv = finder.castView(view, R.id.des_tv, "field 'mDesTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.description_tv, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.description_ll, "field 'mDescriptionLl'");
    target.mDescriptionLl = finder.castView(view, R.id.description_ll, "field 'mDescriptionLl'");
    view = finder.findRequiredView(source, R.id.attitude_tv, "field 'mAttitudeTv'");
    target.mAttitudeTv = finder.castView(view, R.id.attitude_tv, "field 'mAttitudeTv'");
    view = finder.findRequiredView(source, R.id.attitude_ll, "field 'mAttitudeLl'");
    target.mAttitudeLl = finder.castView(view, R.id.attitude_ll, "field 'mAttitudeLl'");
    view = finder.findRequiredView(source, R.id.purpose_tv, "field 'mPurposeTv'");
    target.mPurposeTv = finder.castView(view, R.id.purpose_tv, "field 'mPurposeTv'");
    view = finder.findRequiredView(source, R.id.purpose_ll, "field 'mPurposeLl'");
    target.mPurposeLl = finder.castView(view, R.id.purpose_ll, "field 'mPurposeLl'");
    view = finder.findRequiredView(source, R.id.order_release_ll, "field 'mOrderReleaseLl'");
    target.mOrderReleaseLl = finder.castView(view, R.id.order_release_ll, "field 'mOrderReleaseLl'");
    // The contract amount and letter rows are bound even though the activity later hides some of
    // them for certain orders. Hidden views still have to exist in the layout, because every
    // lookup is required.
    view = finder.findRequiredView(source, R.id.contract_level_mount, "field 'mContractLevelMount'");
    target.mContractLevelMount = finder.castView(view, R.id.contract_level_mount, "field 'mContractLevelMount'");
    view = finder.findRequiredView(source, R.id.contract_mount_ll, "field 'mContractMountLl'");
    target.mContractMountLl = finder.castView(view, R.id.contract_mount_ll, "field 'mContractMountLl'");
    view = finder.findRequiredView(source, R.id.letter_level_tv, "field 'mLetterLevelTv'");
    target.mLetterLevelTv = finder.castView(view, R.id.letter_level_tv, "field 'mLetterLevelTv'");
    view = finder.findRequiredView(source, R.id.letter_level_ll, "field 'mLetterLevelLl'");
    target.mLetterLevelLl = finder.castView(view, R.id.letter_level_ll, "field 'mLetterLevelLl'");
    view = finder.findRequiredView(source, R.id.letter_city_tv, "field 'mLetterCityTv'");
    target.mLetterCityTv = finder.castView(view, R.id.letter_city_tv, "field 'mLetterCityTv'");
    view = finder.findRequiredView(source, R.id.letter_city_ll, "field 'mLetterCityLl'");
    target.mLetterCityLl = finder.castView(view, R.id.letter_city_ll, "field 'mLetterCityLl'");
    view = finder.findRequiredView(source, R.id.contract_detail_time_tv, "field 'mContractDetailTimeTv'");
    target.mContractDetailTimeTv = finder.castView(view, R.id.contract_detail_time_tv, "field 'mContractDetailTimeTv'");
    view = finder.findRequiredView(source, R.id.contract_time, "field 'mContractTime'");
    target.mContractTime = finder.castView(view, R.id.contract_time, "field 'mContractTime'");
    view = finder.findRequiredView(source, R.id.contract_detail_day_tv, "field 'mContractDetailDayTv'");
    target.mContractDetailDayTv = finder.castView(view, R.id.contract_detail_day_tv, "field 'mContractDetailDayTv'");
    // The three radio buttons are bound one by one as well as their group, since the activity
    // checks a button through its own reference rather than through the group.
    view = finder.findRequiredView(source, R.id.open_rb, "field 'mOpenRb'");
    target.mOpenRb = finder.castView(view, R.id.open_rb, "field 'mOpenRb'");
    view = finder.findRequiredView(source, R.id.open_all_letter_rb, "field 'mOpenAllLetterRb'");
    target.mOpenAllLetterRb = finder.castView(view, R.id.open_all_letter_rb, "field 'mOpenAllLetterRb'");
    view = finder.findRequiredView(source, R.id.open_letter_section_rb, "field 'mOpenLetterSectionRb'");
    target.mOpenLetterSectionRb = finder.castView(view, R.id.open_letter_section_rb, "field 'mOpenLetterSectionRb'");
    view = finder.findRequiredView(source, R.id.contract_rg, "field 'mContractRg'");
    target.mContractRg = finder.castView(view, R.id.contract_rg, "field 'mContractRg'");
    view = finder.findRequiredView(source, R.id.extra_ll, "field 'mExtraLl'");
    target.mExtraLl = finder.castView(view, R.id.extra_ll, "field 'mExtraLl'");
    // mGridview is cast to the custom NoScrollGridView class, so the layout must declare that
    // class under this id.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    // mViewColor is declared as a plain View, so no cast is needed and the found view is stored as
    // is.
    view = finder.findRequiredView(source, R.id.view_color, "field 'mViewColor'");
    target.mViewColor = view;
    view = finder.findRequiredView(source, R.id.sender_name_tv, "field 'mSenderNameTv'");
    target.mSenderNameTv = finder.castView(view, R.id.sender_name_tv, "field 'mSenderNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
    target.mReceiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
    view = finder.findRequiredView(source, R.id.sender_city_tv, "field 'mSenderCityTv'");
    target.mSenderCityTv = finder.castView(view, R.id.sender_city_tv, "field 'mSenderCityTv'");
    view = finder.findRequiredView(source, R.id.receiver_city_tv, "field 'mReceiverCityTv'");
    target.mReceiverCityTv = finder.castView(view, R.id.receiver_city_tv, "field 'mReceiverCityTv'");
    // From here to the end of bind come the sender, receiver and crime city rows, which the
    // activity hides for every order whose tag is not 4.
    view = finder.findRequiredView(source, R.id.crime_city, "field 'mCrimeCity'");
    target.mCrimeCity = finder.castView(view, R.id.crime_city, "field 'mCrimeCity'");
    view = finder.findRequiredView(source, R.id.sender_name_ll, "field 'mSenderNameLl'");
    target.mSenderNameLl = finder.castView(view, R.id.sender_name_ll, "field 'mSenderNameLl'");
    view = finder.findRequiredView(source, R.id.receiver_name_ll, "field 'mReceiverNameLl'");
    target.mReceiverNameLl = finder.castView(view, R.id.receiver_name_ll, "field 'mReceiverNameLl'");
    view = finder.findRequiredView(source, R.id.sender_city_ll, "field 'mSenderCityLl'");
    target.mSenderCityLl = finder.castView(view, R.id.sender_city_ll, "field 'mSenderCityLl'");
    view = finder.findRequiredView(source, R.id.receiver_city_ll, "field 'mReceiverCityLl'");
    target.mReceiverCityLl = finder.castView(view, R.id.receiver_city_ll, "field 'mReceiverCityLl'");
    view = finder.findRequiredView(source, R.id.crime_city_ll, "field 'mCrimeCityLl'");
    target.mCrimeCityLl = finder.castView(view, R.id.crime_city_ll, "field 'mCrimeCityLl'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds the views.
   * After this call the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mOrderCategoryTextTv = null;
    target.mDesTv = null;
    target.mDescriptionTv = null;
    target.mDescriptionLl = null;
    target.mAttitudeTv = null;
    target.mAttitudeLl = null;
    target.mPurposeTv = null;
    target.mPurposeLl = null;
    target.mOrderReleaseLl = null;
    target.mContractLevelMount = null;
    target.mContractMountLl = null;
    target.mLetterLevelTv = null;
    target.mLetterLevelLl = null;
    target.mLetterCityTv = null;
    target.mLetterCityLl = null;
    target.mContractDetailTimeTv = null;
    target.mContractTime = null;
    target.mContractDetailDayTv = null;
    target.mOpenRb = null;
    target.mOpenAllLetterRb = null;
    target.mOpenLetterSectionRb = null;
    target.mContractRg = null;
    target.mExtraLl = null;
    target.mGridview = null;
    // mViewColor is cleared like the others, even though bind stored it without a cast.
    target.mViewColor = null;
    target.mSenderNameTv = null;
    target.mReceiverNameTv = null;
    target.mSenderCityTv = null;
    target.mReceiverCityTv = null;
    target.mCrimeCity = null;
    target.mSenderNameLl = null;
    target.mReceiverNameLl = null;
    target.mSenderCityLl = null;
    target.mReceiverCityLl = null;
    target.mCrimeCityLl = null;
  }
}
