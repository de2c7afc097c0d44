/*
 * Connects ContractOrderDetailActivity's view fields to its layout through ButterKnife. bind looks
 * up each of sixteen ids in source, casts each view to the declared field type and stores it on
 * the target. unbind clears the same sixteen fields. initData calls methods on these fields
 * without null checks, so bind must have run before it uses them.
 */
package com.vallafen.user.activity.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.NoScrollGridView;

/**
 * The binder is typed on T, so it also serves subclasses of the activity. It writes the target's
 * package-private fields directly, which works because it sits in the same package.
 */
public class ContractOrderDetailActivity$$ViewBinder<T extends ContractOrderDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source. castView
   * fails when a view is not of the field's type. A layout change that drops or retypes one of
   * these ids therefore breaks at bind time, not later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.category_text_tv, "field 'mCategoryTextTv'");
    target.mCategoryTextTv = finder.castView(view, R.id.category_text_tv, "field 'mCategoryTextTv'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.contract_level_mount, "field 'mContractLevelMount'");
    target.mContractLevelMount = finder.castView(view, R.id.contract_level_mount, "field 'mContractLevelMount'");
    view = finder.findRequiredView(source, R.id.letter_level_tv, "field 'mLetterLevelTv'");
    target.mLetterLevelTv = finder.castView(view, R.id.letter_level_tv, "field 'mLetterLevelTv'");
    view = finder.findRequiredView(source, R.id.letter_city_tv, "field 'mLetterCityTv'");
    target.mLetterCityTv = finder.castView(view, R.id.letter_city_tv, "field 'mLetterCityTv'");
    view = finder.findRequiredView(source, R.id.contract_detail_time_tv, "field 'mContractDetailTimeTv'");
    target.mContractDetailTimeTv = finder.castView(view, R.id.contract_detail_time_tv, "field 'mContractDetailTimeTv'");
    view = finder.findRequiredView(source, R.id.contract_detail_end_time_tv, "field 'mContractDetailEndTimeTv'");
    target.mContractDetailEndTimeTv = finder.castView(view, R.id.contract_detail_end_time_tv, "field 'mContractDetailEndTimeTv'");
    view = finder.findRequiredView(source, R.id.contract_detail_day_tv, "field 'mContractDetailDayTv'");
    target.mContractDetailDayTv = finder.castView(view, R.id.contract_detail_day_tv, "field 'mContractDetailDayTv'");
    view = finder.findRequiredView(source, R.id.open_rb, "field 'mOpenRb'");
    target.mOpenRb = finder.castView(view, R.id.open_rb, "field 'mOpenRb'");
    view = finder.findRequiredView(source, R.id.open_all_letter_rb, "field 'mOpenAllLetterRb'");
    target.mOpenAllLetterRb = finder.castView(view, R.id.open_all_letter_rb, "field 'mOpenAllLetterRb'");
    view = finder.findRequiredView(source, R.id.open_letter_section_rb, "field 'mOpenLetterSectionRb'");
    target.mOpenLetterSectionRb = finder.castView(view, R.id.open_letter_section_rb, "field 'mOpenLetterSectionRb'");
    // mGridview is cast to NoScrollGridView, so the gridview entry in the layout must be that
    // class rather than a plain GridView.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.extra_ll, "field 'mExtraLl'");
    target.mExtraLl = finder.castView(view, R.id.extra_ll, "field 'mExtraLl'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity holds no view references afterwards.
   * A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mLeftIv = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mCategoryTextTv = null;
    target.mDescriptionEt = null;
    target.mContractLevelMount = null;
    target.mLetterLevelTv = null;
    target.mLetterCityTv = null;
    target.mContractDetailTimeTv = null;
    target.mContractDetailEndTimeTv = null;
    target.mContractDetailDayTv = null;
    target.mOpenRb = null;
    target.mOpenAllLetterRb = null;
    target.mOpenLetterSectionRb = null;
    target.mGridview = null;
    target.mExtraLl = null;
  }
}
