/*
 * Fetches one page of orders for an invoice record and hands the parsed list, with the server's
 * total count, to a BillDetailOrdersView. requestData builds a Request, attaches a callback and
 * posts it through HttpUtils. The callback closes the shared LoadingUtil dialog and sends the JSON
 * either to successData or to showError. initialized only asks the view to show its loading state,
 * so the caller must call requestData afterwards to get any data.
 */
package com.vallafen.user.mvp.presenter.impl.bill;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.bill.BillDetailOrdersView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;
import com.vallafen.user.util.LoadingUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillDetailOrdersPresenterImpl implements Presenter {

    private BillDetailOrdersView mView;

    public BillDetailOrdersPresenterImpl(BillDetailOrdersView view) {
        this.mView = view;
    }

    @Override
    public void initialized() {
        mView.showLoading();
    }

    public void requestData(int pageIndex, String id) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", pageIndex);
        // Page size is fixed at 100, so a totalSize of 250 spans three pages.
        request.put("pageSize", 100);
        request.put("id", id);
        request.setUrl("https://user.service.example/api/user/getUserInvoicOrderList.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                // Dismissed before parsing so the dialog closes whether the body parses, reports
                // an error code or throws JSONException.
                LoadingUtil.dismiss();
                try {
                    JSONObject mJSONObject = new JSONObject(json);
                    int code = mJSONObject.getInt("code");
                    // Code 0 is success; any other value passes the server's message text to the
                    // view.
                    if (code == 0) {
                        JSONArray data = mJSONObject.getJSONArray("data");
                        JSONObject page = mJSONObject.getJSONObject("page");
                        mView.successData(AnalysisUtil.parseInvoceList(data), page.getInt("totalSize"));
                    } else {
                        mView.showError(mJSONObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.showError(RescourseUtils.getString(R.string.parse_error));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mView.showError(RescourseUtils.getString(R.string.net_error));
                // On a transport or HTTP failure the view gets the network error string, and the
                // dialog is closed after showError rather than before it.
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }
}
