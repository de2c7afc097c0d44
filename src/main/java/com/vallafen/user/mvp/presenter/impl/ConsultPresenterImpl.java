/*
 * Presenter for the consult list that fetches one page of ten items at a time and hands the typed
 * result to ConsultView. A ResultCallback<MixBean> delivers an already parsed Result: code 0 goes
 * to successData, and any other code shows its message. Both the reply and a network error end in
 * dismiss, so the loading indicator always closes after a fixed delay.
 */
package com.vallafen.user.mvp.presenter.impl;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Result;
import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.ConsultView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ConsultPresenterImpl implements Presenter {

    private ConsultView mConsultView;

    public ConsultPresenterImpl(ConsultView mLetterView) {
        this.mConsultView = mLetterView;
    }

    @Override
    public void initialized() {
        mConsultView.showLoading();
    }

    /**
     * pageIndex is passed through unchanged, and each call replaces nothing itself; the view
     * decides whether a page is appended or refreshes the list.
     */
    public void requestData(int pageIndex) {
        Request<String> request = new Request<String>();
        request.setUrl("https://user.app.example/api/consult/page.do");
        request.put("pageIndex", pageIndex);
        request.put("pageSize", 10);
        request.setCallback(new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> mixBeanResult, okhttp3.Request request, @Nullable Response response) {
                if (mixBeanResult.code == 0) {
                    mConsultView.successData(mixBeanResult);
                } else {
                    mConsultView.showError(mixBeanResult.message);
                }
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                dismiss();
                mConsultView.showError();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Hides loading 2000 ms later through a Handler bound to the looper of the thread that calls
     * dismiss, so even a fast reply leaves the indicator up for two seconds.
     */
    private void dismiss() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mConsultView.hideLoading();
            }
        }, 2000);
    }
}
