/*
 * Loads the detail of one invoice record by id and hands the parsed object to a BillDetailView.
 * requestData posts a signed Request through HttpUtils. Its callback calls successData when the
 * reply's code is 0 and showError otherwise. initialized only shows the loading state. Neither
 * callback path here dismisses LoadingUtil, so hiding any loading indicator is up to the view.
 */
package com.vallafen.user.mvp.presenter.impl.bill;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.bill.BillDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BillDetailPresenterImpl implements Presenter {

    private BillDetailView mView;

    public BillDetailPresenterImpl(BillDetailView view) {
        this.mView = view;
    }

    @Override
    public void initialized() {
        mView.showLoading();
    }

    public void requestData(String id) {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/getUserInvoicDetail.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // The string "1" signs and sends the same as the int 1, because HttpUtils.getParams
        // converts every value with toString.
        request.put("pageIndex", "1");
        request.put("id", id);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject mJSONObject = new JSONObject(json);
                    int code = mJSONObject.getInt("code");
                    // Only code 0 reads data as a JSON object; other codes forward the server's
                    // message.
                    if (code == 0) {
                        JSONObject data = mJSONObject.getJSONObject("data");
                        mView.successData(AnalysisUtil.parseInvoceHistoryDetail(data));
                    } else {
                        mView.showError(mJSONObject.getString("message"));
                    }
                } catch (JSONException e) {
                    mView.showError(RescourseUtils.getString(R.string.parse_error));
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network or HTTP failures show the network error string.
                mView.showError(RescourseUtils.getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }
}
