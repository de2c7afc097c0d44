/*
 * Presenter for the lawsuit-engagement detail screen that keeps its view and only shows that
 * view's loading state when initialized, making no requests.
 */
package com.vallafen.user.mvp.presenter.impl;

import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.EngageLawsuitDetailView;

public class EngageLawsuitDetailPresenterImpl implements Presenter {

    private EngageLawsuitDetailView mLetterDetailView;

    public EngageLawsuitDetailPresenterImpl(EngageLawsuitDetailView letterDetailView) {
        mLetterDetailView = letterDetailView;
    }

    @Override
    public void initialized() {
        mLetterDetailView.showLoading();
    }
}
