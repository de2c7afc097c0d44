/*
 * Backs the letter detail screen: it posts requests for logistics, the detail record, an
 * appraisal, receiver addresses and lawyer info, and sends order status changes and a user
 * appraisal. Each outcome goes to the LetterDetailView. Every method sets a URL, fields and a
 * callback and passes the request to HttpUtils.post. Every reply is parsed with GsonTools, and a
 * code of 0 means success. requestOrderLogistics creates the shared mRequest field and
 * requestLetterDetail reuses it without creating one, so the logistics call must come first.
 * requestLaywerChat differs: on success it opens ChatActivity from the given Activity instead of
 * updating the view.
 */
package com.vallafen.user.mvp.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.LogisticsBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.UserComment;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.LetterDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LetterDetailPresenterImpl implements Presenter {

    /**
     * Target of all callbacks; set once in the constructor.
     */
    private LetterDetailView mLetterDetailView;

    /**
     * Null until requestOrderLogistics assigns it; requestLetterDetail then reuses the same
     * object.
     */
    private Request mRequest;

    public LetterDetailPresenterImpl(LetterDetailView letterDetailView) {
        mLetterDetailView = letterDetailView;
    }

    @Override
    public void initialized() {
        mLetterDetailView.showLoading();
    }


    //订单物流信息
    public void requestOrderLogistics(int releaseId) {
        // A fresh Request replaces any earlier one stored in the field, and requestLetterDetail
        // builds on it later.
        mRequest = new Request();
        mRequest.setUrl("https://user.service.example/api/user/getExpressInfo.do");
        mRequest.put("releaseId", releaseId);
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogisticsBean logisticsBean = GsonTools.changeGsonToBean(json, LogisticsBean.class);
                if (logisticsBean.getCode() == 0) {
                    mLetterDetailView.successLogistics(logisticsBean.getData());
                }
                // Loading is hidden after any parsed reply, success or not, but the onError path
                // below only shows a message.
                mLetterDetailView.hideLoading();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });

        HttpUtils.post(mRequest);
    }

    //取消订单（已关闭）
    public void sendDelOrderRequest(int releaseId, int status) {
        // The caller supplies the target releaseStatus. A rejected request toasts the server
        // message, while a network failure goes to the view's showError.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", status);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean out = GsonTools.changeGsonToBean(json, OutBean.class);
                if (out.getCode() == 0) {
                    mLetterDetailView.cancelOrder();
                } else {
                    ToastUitl.showShort(out.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mLetterDetailView.showError(RescourseUtils.getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    //信件详情页面
    public void requestLetterDetail(int releaseId) {
        // Reuses mRequest, so requestOrderLogistics must already have created it; only the URL,
        // releaseId and callback are set again here.
        mRequest.setUrl("https://user.service.example/api/contractDetail/info.do");
        mRequest.put("releaseId", releaseId);   //信件id
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, Response response) {
                LetterDetailBean bean = GsonTools.changeGsonToBean(s, LetterDetailBean.class);
                if (bean.getCode() == 0) {
                    LetterDetailBean.DataBean item = bean.getData();
                    mLetterDetailView.successDetailData(item);
                } else {
                    // A non-zero code shows the server's own message; a network failure shows the
                    // no_net string instead.
                    mLetterDetailView.showError(bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });

        HttpUtils.post(mRequest);
    }

    public void requestAppraiseData(int releaseId) {
        // Public lookup: no access token is sent, only the release id.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/getAppraise.do");
        request.put("releaseId", releaseId);

        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                UserComment bean = GsonTools.changeGsonToBean(json, UserComment.class);
                if (bean.getCode() == 0) {
                    UserComment.DataBean data = bean.getData();
                    // A successful reply with no appraisal data returns silently, leaving the view
                    // as it was.
                    if (data == null) {
                        return;
                    }

                    mLetterDetailView.showAppraiseContent(data.getAppraiseContent(), data.getAppraiseStar());
                } else {

                    mLetterDetailView.showError(bean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    //更改订单状态（服务结束）
    public void sendRequestServiceEnd(int releaseId) {
        // Marks the release as finished. Success shows a fixed confirmation text; a rejection
        // shows the server message. No onError override is set.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", 5);                 //服务结束
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean out = GsonTools.changeGsonToBean(json, OutBean.class);
                if (out.getCode() == 0) {
                    mLetterDetailView.showServiceSuccess("发送成功");
                } else {

                    mLetterDetailView.showError(out.getMessage());
                }
            }
        });

        HttpUtils.post(request);
    }

    //发送评论请求
    public void sendRequestAppraise(String des, int countStar, int releaseId) {
        // Sends the appraisal text and star count for the release; on success a fixed "评价成功"
        // message goes to the view.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/userAppraise.do");
        request.put("appraiseContent", des);
        request.put("appraiseStar", countStar);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean out = GsonTools.changeGsonToBean(json, OutBean.class);
                if (out.getCode() == 0) {
                    mLetterDetailView.showAppraiseSuccess("评价成功");
                } else {

                    mLetterDetailView.showError(out.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    public void getReceiverList(String releaseId) {
        // Here releaseId is passed as a String, unlike the int used by the other methods.
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/getUserAddressesByUserId.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                // OutBean is used only to read code and message; the list itself is parsed in a
                // second pass below.
                OutBean out = GsonTools.changeGsonToBean(json, OutBean.class);
                if (out.getCode() == 0) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // optString returns the data value as raw text, which Gson then parses as
                        // a JSON array.
                        String data = object.optString("data");
                        Gson gson = new Gson();
                        // An anonymous TypeToken subclass keeps the generic element type, which
                        // ArrayList.class alone would lose to erasure, so Gson builds ReceiverData
                        // objects.
                        Type annotationType = new TypeToken<ArrayList<ReceiverData>>() {
                        }.getType();

                        List<ReceiverData> receiverDatas = gson.fromJson(data, annotationType);
                        mLetterDetailView.showReceiverList(receiverDatas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mLetterDetailView.showError(out.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mLetterDetailView.showError(RescourseUtils.getString(R.string.net_error));
            }
        });

        HttpUtils.post(request);
    }

    public void requestLaywerChat(int lawyerId, final Activity activity) {

        // Looks up the lawyer's profile and, on code 0, opens a chat with them; any other code
        // does nothing.
        Request request = new Request();
        request.put("lawyerId", lawyerId);
        LogUtils.d("achdk" , lawyerId + "");
        request.setUrl("https://user.service.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LawyerInfo lawyerInfo = GsonTools.changeGsonToBean(json, LawyerInfo.class);

                if (lawyerInfo.getCode() == 0) {
                    LawyerInfo.DataBean data = lawyerInfo.getData();

                    // The chat screen is started from the Activity passed in, since the presenter
                    // holds no Context of its own.
                    Intent chatIntent = new Intent(activity, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", DatasUtil.entryString(data.getMobile()));   //对方的手机号作为对方的id
                    bundle.putString("real_logo", data.getLawyerLogo());                         //对方的头像
                    bundle.putString("real_name", data.getRealName());
                    // Marks this chat as opened without an order context.
                    bundle.putBoolean("has_order_status", false);
                    chatIntent.putExtras(bundle);
                    activity.startActivity(chatIntent, bundle);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mLetterDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });

        HttpUtils.post(request);
    }
}
