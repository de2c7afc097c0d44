/*
 * Binds the left icon, title text and right text views of the letter screen's title area to the
 * activity's fields by id, and nulls all three on unbind so the activity no longer holds them.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.user.R;

public class LetterAddInfoActivity$$ViewBinder<T extends LetterAddInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes binding fail with the quoted field name
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
        target.mLeftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    }

    @Override
    public void unbind(T target) {
        target.mLeftIv = null;
        target.mTvTitle = null;
        target.mTvRight = null;
    }
}
