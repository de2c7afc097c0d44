/*
 * Drives the home screen by sending POST requests for the app version, a page of releases, a short
 * lawyer list, the user's own orders, a token refresh and a lawyer-purchase check, then handing
 * parsed results to the HomeView it holds. Most methods build a Request with a URL, fields and a
 * callback and pass it to HttpUtils.post. refreshToken instead posts straight through OkHttpUtils,
 * using parameters from getRefreshParams. Every reply handler checks a code field, where 0 means
 * success, before calling a view method. initialized shows the loading state, and only requestData
 * hides it again, through dismiss after a two second delay.
 */
package com.vallafen.user.mvp.presenter.impl;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;
import com.vallafen.user.R;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Result;
import com.vallafen.user.bean.TokenBean;
import com.vallafen.user.bean.UpdateBean;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.HomeView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenterImpl implements Presenter {

    /**
     * Receives every callback result; set once in the constructor and never replaced.
     */
    private HomeView mHomeView;

    public HomePresenterImpl(HomeView homeView) {
        mHomeView = homeView;
    }

    @Override
    public void initialized() {
        mHomeView.showLoading();
    }


    /**
     * Asks for the current version for appType 0 and passes the data block to successApk only when
     * code is 0 and data is non-null.
     */
    public void requestUpdateAPK() {
        Request request = new Request();
        request.put("appType", 0);
        request.setUrl("https://user.service.example/api/app/getVersion.do");
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Any exception from parsing or from the view call is caught and printed, so a
                // malformed reply leaves the view unchanged.
                try {
                    UpdateBean updateBean = GsonTools.changeGsonToBean(s, UpdateBean.class);
                    if (updateBean.getCode() == 0) {
                        UpdateBean.DataBean data = updateBean.getData();
                        if (data != null) {
                            mHomeView.successApk(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Loads page pageIndex of releases, ten per page, filtered by the category passed as catetroy;
     * tag and status are sent as fixed values.
     */
    public void requestData(final int pageIndex, int catetroy) {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/release/page.do");
        request.put("pageIndex", pageIndex);
        request.put("pageSize", 10);
        request.put("tag", 7);
        request.put("status", 97);
        request.put("type", catetroy);
        request.setCallback(new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    // The whole Result goes to the view, not just its data list.
                    mHomeView.successData(result);
                } else {
                    mHomeView.showError(result.message);
                }
                // Called on both the success and the server-error branch, so the loading state
                // closes whatever code comes back.
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure also closes loading, then reports through the no-argument
                // showError rather than a server message.
                dismiss();
                mHomeView.showError();
            }
        });
        HttpUtils.post(request);
    }

    //请求律师数据
    public void requestLawyerData() {
        // Fetches the first page of four lawyers; only a code 0 reply reaches the view, and this
        // callback has no onError override.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/search/findLawyers.do");
        request.put("pageIndex", 1);
        request.put("pageSize", 4);
        request.put("isOpenPrivate", 4);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);

                if (lawyerBean.getCode() == 0) {
                    mHomeView.successLawyerData(lawyerBean.getData());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Hides the loading view 2000 ms after being called; new Handler() binds to the Looper of the
     * calling thread, so hideLoading runs on that thread.
     */
    private void dismiss() {
        //关闭提示框
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHomeView.hideLoading();
            }
        }, 2000);
    }

    /**
     * Lists up to 100 of the current user's releases, authenticated by the stored access token.
     */
    public void requestMyOrderData() {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());                 //用户token
        request.put("pageSize", 100);              //查询数量
        request.put("status", 99);
        request.setCallback(new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    // Unchecked cast: it relies on ResultCallback<MixBean> having already parsed
                    // data into a List of MixBean.
                    List<MixBean> list = (List<MixBean>) result.data;
                    mHomeView.successOrderData(list);
                } else {
                    // A non-zero code is only logged, as an abnormal login state; the view is not
                    // told.
                    LogUtils.i("登录状态异常");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network failures show a short toast instead of going through the view.
                ToastUitl.showShort(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Trades the stored refresh token for a new access token; on success the new token is written
     * into the saved User and successToken is called.
     */
    public void refreshToken() {

        ((PostRequest) OkHttpUtils.post("https://user.service.example/api/token/refresh.do").params(getRefreshParams())).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject mJson = new JSONObject(s);
                    String code = mJson.getString("code");
                    int status = mJson.getInt("code");
                    // The code is read as an int; 0 means a token came back, and Code.RELOGIN
                    // means the refresh token is no longer accepted.
                    if (status == 0) {
                        TokenBean bean = GsonTools.changeGsonToBean(s, TokenBean.class);
                        User user = BaseApplication.getUserInfo();
                        user.setAccessToken(bean.getData().getAccessToken());
                        BaseApplication.saveUserInfo(user);
                        mHomeView.successToken();
                    } else if (status == Code.RELOGIN) {     //重新登陆的逻辑
                        // Clearing user info drops the stored session, so calls that send
                        // BaseApplication.getAccessToken afterwards send whatever it returns for a
                        // cleared user.
                        BaseApplication.clearUserInfo();
                    }
                } catch (JSONException e) {
                    // Only JSON parse errors are caught here; other codes fall through with no
                    // action.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A TreeMap keeps the keys sorted, so HttpUtils.getParams receives them in the order
     * deviceToken, refreshToken, systemName.
     */
    private HttpParams getRefreshParams() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("refreshToken", BaseApplication.getRefreshToken());
        params.put("deviceToken", BaseApplication.getDeviceToken());
        params.put("systemName", "ANDROID");
        return HttpUtils.getParams(params);
    }

    /**
     * Asks whether the user has bought private service from lawyerId and routes to buyYesCard or
     * buyNoCard with that same id.
     */
    public void requestBuyMessage(final int lawyerId) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", lawyerId);
        request.setUrl("https://user.service.example/api/user/isBuyPrivateLawyer.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                IsBuyLawyerBean isBuyLawyerBean = GsonTools.changeGsonToBean(json, IsBuyLawyerBean.class);
                if (isBuyLawyerBean.getCode() == 0) {
                    // isBuy arrives as a string and is parsed to int: "0" leads to buyNoCard,
                    // while any other number, e.g. "1", leads to buyYesCard.
                    if (Integer.parseInt(isBuyLawyerBean.getData().getIsBuy()) == 0) {
                        mHomeView.buyNoCard(lawyerId);
                    } else {
                        mHomeView.buyYesCard(lawyerId);
                    }
                } else {
                    // A non-zero code and a network error (below) are both treated as not bought.
                    mHomeView.buyNoCard(lawyerId);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mHomeView.buyNoCard(lawyerId);
            }
        });

        HttpUtils.post(request);
    }


}
