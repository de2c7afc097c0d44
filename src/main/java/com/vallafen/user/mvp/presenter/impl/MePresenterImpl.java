/*
 * Supplies the "me" screen with a new-message flag and with the share link and text. Both methods
 * reconfigure the single Request created in the constructor, setting its URL, fields and callback
 * before posting it. Unlike the other presenters it does not implement Presenter. The message
 * result goes to MeView; the share result is written to SharePrefUtil instead.
 */
package com.vallafen.user.mvp.presenter.impl;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.bean.ShareBean;
import com.vallafen.user.bean.StoreList;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.mvp.view.MeView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MePresenterImpl {

    private MeView mMeView;

    /**
     * Created once and shared by both request methods, each of which sets its own URL and callback
     * before posting.
     */
    private Request mRequest;

    public MePresenterImpl(MeView consultView) {
        mMeView = consultView;
        mRequest = new Request();
    }

    //请求消息
    public void requestMessageData() {
        // The callback is set up first, but the request is posted only when DatasUtil.isLogin() is
        // true; otherwise nothing is sent and the view is not called.
        mRequest.setUrl("https://user.service.example/api/user/seatsLawyerCount.do");
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = GsonTools.changeGsonToBean(json, StoreList.class);
                if (storeList.getCode() == 0) {
                    StoreList.DataBean data = storeList.getData();

                    // Both counts come back as strings. The flag is true if either is positive,
                    // e.g. fast "0" and tel "2" gives true, and false only when both are zero or
                    // less.
                    if (Integer.parseInt(data.getFast()) > 0 || Integer.parseInt(data.getTel()) > 0) {
                        mMeView.newMessage(true);
                    } else {
                        mMeView.newMessage(false);
                    }


                } else {
                    mMeView.showError(storeList.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Errors only reach the superclass handler; the view is not told.
                super.onError(isFromCache, call, response, e);
            }
        });
        if (DatasUtil.isLogin()) {
            HttpUtils.post(mRequest);
        }
    }

    /**
     * Fetches the share settings for shareType 0 and stores them, so other screens can read them
     * later under the two keys below.
     */
    public void requestShareData() {
        mRequest.setUrl("https://user.service.example/api/getShareConfig.do");
        mRequest.put("shareType", 0);
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                ShareBean shareBean = GsonTools.changeGsonToBean(json, ShareBean.class);
                if (shareBean.getCode() == 0) {
                    ShareBean.DataBean data = shareBean.getData();
                    // Stored only on code 0; an error leaves any earlier saved values in place.
                    SharePrefUtil.saveString("share_link_string", data.getShareLink());
                    SharePrefUtil.saveString("share_content_string", data.getShareContent());
                }
            }
        });
        HttpUtils.post(mRequest);
    }

}
