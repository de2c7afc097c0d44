/*
 * Binds the back icon and the title text of a PrivateLawyerPhoneActivity through findRequiredView
 * and castView, and unbind sets both fields back to null.
 */
package com.vallafen.user.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class PrivateLawyerPhoneActivity$$ViewBinder<T extends PrivateLawyerPhoneActivity> implements ButterKnife.ViewBinder<T>  {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
        target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mLeftIv = null;
        target.mTvTitle = null;
    }
}
