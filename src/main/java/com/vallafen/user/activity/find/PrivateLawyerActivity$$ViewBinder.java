/*
 * Binds seven views from the inflated layout into the package-private view fields of a
 * PrivateLawyerActivity, and clears them again. In bind, each view is looked up by id with
 * findRequiredView and then cast with castView to the type of the field it is stored in. The
 * quoted field name passed with each call only labels the error that ButterKnife raises when a
 * view is missing or has the wrong type. unbind sets the same seven fields to null.
 */
package com.vallafen.user.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;

public class PrivateLawyerActivity$$ViewBinder<T extends PrivateLawyerActivity> implements ButterKnife.ViewBinder<T>  {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookups run in layout-field order, but none depends on another. Adding a new @Bind
        // field to the activity needs a matching lookup here and a matching reset in unbind.
        view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
        target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
        view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
        target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view = finder.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite'");
        target.mIvFavorite = finder.castView(view, R.id.iv_favorite, "field 'mIvFavorite'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
        target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
        view = finder.findRequiredView(source, R.id.ll_contractual_service, "field 'mLlContractualService'");
        target.mLlContractualService = finder.castView(view, R.id.ll_contractual_service, "field 'mLlContractualService'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target's view fields are null, so the activity must not touch them
        // until bind runs again.
        target.mDropDownMenu = null;
        target.mLeftIv = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mIvFavorite = null;
        target.mTvIntro = null;
        target.mLlContractualService = null;
    }
}
