/*
 * Presenter behind the consult detail screen that turns view actions into form-encoded POSTs and
 * turns their JSON replies into calls back on the ConsultDetailView given at construction, its
 * only state. Each request method fills a Request with parameters, most of them adding the access
 * token held by BaseApplication, attaches a StringCallback, and sends it with HttpUtils.post. The
 * callback parses the body with GsonTools into a bean and checks its code: 0 forwards the data or
 * a success signal to the view, and otherwise the server message is shown. The request methods do
 * not depend on each other and can be called in any order. Where a method shows the loading
 * indicator, it or another callback is what hides it again.
 */
package com.vallafen.user.mvp.presenter.impl;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.AcceptBean;
import com.vallafen.user.bean.CollectData;
import com.vallafen.user.bean.DetailBean;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LetterAnswerBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.ReceiverBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.mvp.presenter.Presenter;
import com.vallafen.user.mvp.view.ConsultDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ConsultDetailPresenterImpl implements Presenter {

    private ConsultDetailView mConsultDetailView;

    public ConsultDetailPresenterImpl(ConsultDetailView mLetterView) {
        this.mConsultDetailView = mLetterView;
    }

    @Override
    public void initialized() {
        mConsultDetailView.showLoading();
    }

    /**
     * Sends one of five collect/support actions for a release; type chooses both the URL and which
     * view callback runs on success. It is final so the anonymous callback can read it.
     */
    public void requestData(final int type, int releaseId) {
        Request request = new Request<String>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        // 3 checks collect, 4 saves or cancels collect, 5 checks support, 6 saves support, 7
        // cancels support. For example, requestData(4, 12) posts the token and releaseId 12 to the
        // save-or-cancel collect URL and, on code 0, calls collectSuccess.
        if (type == 3) {
            request.setUrl("https://user.app.example/api/user/checkCollect.do");
        } else if (type == 4) {
            request.setUrl("https://user.app.example/api/user/saveOrCancelCollect.do");
        } else if (type == 5) {
            request.setUrl("https://user.app.example/api/user/checkSupport.do");
        } else if (type == 6) {
            request.setUrl("https://user.app.example/api/user/saveUserSupport.do");
        } else if (type == 7) {
            request.setUrl("https://user.app.example/api/user/cancelSupport.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Every type parses the reply as CollectData; only the check types (3 and 5) pass
                // its data on to the view. A non-zero code leads to no view call at all.
                CollectData collectData = GsonTools.changeGsonToBean(s, CollectData.class);
                if (collectData.getCode() == 0) {
                    if (type == 3) {
                        mConsultDetailView.collectResult(collectData.getData());
                    } else if (type == 4) {
                        mConsultDetailView.collectSuccess();
                    } else if (type == 6) {
                        mConsultDetailView.supportSuccess();
                    } else if (type == 5) {
                        mConsultDetailView.supportResult(collectData.getData());
                    } else if (type == 7) {
                        mConsultDetailView.unSupportSuccess();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure shows the shared no_net string whatever the type was.
                mConsultDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Loads a consult's detail by release id without sending the access token; tag 1 uses the
     * free-consult info URL and any other tag the optimal-consult one.
     */
    public void requestConsultInfo(int id, int tag) {
        Request request = new Request<String>();
        request.put("releaseId", id);
        if (tag == 1) {
            request.setUrl("https://user.app.example/api/consult/free/info.do");
        } else {
            request.setUrl("https://user.app.example/api/consult/optimal/info.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                DetailBean detailBean = GsonTools.changeGsonToBean(s, DetailBean.class);
                if (detailBean.getCode() == 0) {
                    // The parsed detail data goes to successDetailData; the loading indicator is
                    // left as it is here.
                    mConsultDetailView.successDetailData(detailBean.getData());
                } else {
                    mConsultDetailView.showError(detailBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.showError(RescourseUtils.getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Loads the lawyer answers for a release. pageSize is fixed at 100000, so a single page is
     * large enough that the view receives the answers in one reply, and pageIndex mostly selects
     * that first page.
     */
    public void requestAnswerData(int pageIndex, int id) {
        Request request = new Request<String>();
        request.setUrl("https://user.app.example/api/getLawyerAnswerPage.do");
        request.put("pageIndex", pageIndex);
        request.put("pageSize", 100000);
        request.put("releaseId", id);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LetterAnswerBean letterAnswerBean = GsonTools.changeGsonToBean(s, LetterAnswerBean.class);
                LogUtils.d("dedede", s);
                if (letterAnswerBean.getCode() == 0) {
                    // The whole parsed bean is passed, not only its data, so the view reads paging
                    // and list fields itself.
                    mConsultDetailView.successData(letterAnswerBean);
                } else {
                    mConsultDetailView.showError(letterAnswerBean.getMessage());
                }
                // Runs after both branches, so this reply ends the loading state that initialized
                // started, whether or not the code was 0.
                mConsultDetailView.hideLoading();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.showError(RescourseUtils.getString(R.string.no_net));
                // The error path hides loading too, so the indicator does not stay up when the
                // network fails.
                mConsultDetailView.hideLoading();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Marks one answer as accepted for a release; the answer id travels as a string and the access
     * token identifies the user.
     */
    public void sendAcceptRequest(int releaseId, final String id) {
        Request request = new Request<String>();
        request.setUrl("https://user.app.example/api/user/userAcceptAnswer.do");
        request.put("releaseId", releaseId);
        request.put("answerId", id);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                AcceptBean outBean = GsonTools.changeGsonToBean(s, AcceptBean.class);
                if (outBean.getCode() == 0) {
                    // acceptSuccess receives the parsed accept data, and the loading indicator is
                    // hidden only in this success branch.
                    mConsultDetailView.acceptSuccess(outBean.getData());
                    mConsultDetailView.hideLoading();
                } else {
                    mConsultDetailView.showError(outBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Asks whether the user has bought a private-lawyer card for lawyerId and reports the answer
     * through buyNoCard or buyYesCard, both receiving the same lawyerId.
     */
    public void requestBuyMessage(final int lawyerId) {
        Request request = new Request<String>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", lawyerId);
        request.setUrl("https://user.app.example/api/user/isBuyPrivateLawyer.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IsBuyLawyerBean buyLawyerBean = GsonTools.changeGsonToBean(s, IsBuyLawyerBean.class);
                if (buyLawyerBean.getCode() == 0) {
                    // isBuy arrives as a string and is parsed to an int: 0 leads to buyNoCard and
                    // any other value, such as 1, to buyYesCard.
                    if (Integer.parseInt(buyLawyerBean.getData().getIsBuy()) == 0) {//没有购买
                        mConsultDetailView.buyNoCard(lawyerId);
                    } else {
                        mConsultDetailView.buyYesCard(lawyerId);
                    }
                } else {
                    // A non-zero code is treated as not bought, so the view still gets one of its
                    // two card callbacks.
                    mConsultDetailView.buyNoCard(lawyerId);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure also falls back to buyNoCard rather than showing an error
                // message.
                mConsultDetailView.buyNoCard(lawyerId);
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Posts a discussion message on an answer. Loading is shown first and hidden again in every
     * outcome before success or the error text reaches the view.
     */
    public void sendCommentRequestData(String message, String answerId, String senderId, String receiverId, String senderUserType) {
        mConsultDetailView.showLoading();
        Request request = new Request<String>();
        request.setUrl("https://user.app.example/api/user/saveLawyerAnswerDiscuss.do");
        request.put("answerId", answerId);
        // The sender type is always sent as 0, while the method's senderUserType argument is what
        // goes out as receiverUserType.
        request.put("senderUserType", 0);
        request.put("senderId", senderId);
        request.put("receiverUserType", senderUserType);
        request.put("receiverId", receiverId);
        request.put("senderContent", message);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ReceiverBean receiverBean = GsonTools.changeGsonToBean(s, ReceiverBean.class);
                if (receiverBean.getCode() == 0) {
                    mConsultDetailView.questionSuccess();
                    mConsultDetailView.hideLoading();
                } else {
                    mConsultDetailView.hideLoading();
                    mConsultDetailView.showError(receiverBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.hideLoading();
                // This path shows a literal message rather than the no_net resource used
                // elsewhere.
                mConsultDetailView.showError("网络不可用,请检查你的网络");
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Praises an answer by id. position is not sent; it is kept final so the callback can tell the
     * view which list item changed.
     */
    public void avelawyerpraise(String id, final int position) {
        Request request = new Request<String>();
        request.setUrl("https://user.app.example/api/user/saveAnswerPraise.do");
        request.put("answerId", id);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean receiverBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (receiverBean.getCode() == 0) {
                    // On success the view gets the same position back and loading is hidden; a
                    // non-zero code only shows the message.
                    mConsultDetailView.praiseSuccess(position);
                    mConsultDetailView.hideLoading();
                } else {
                    mConsultDetailView.showError(receiverBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.showError("网络不可用,请检查你的网络");
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Deletes a discussion entry by id, showing loading before the call and hiding it in each of
     * the three outcomes.
     */
    public void deleteAnswer(int id) {
        mConsultDetailView.showLoading();
        Request request = new Request<String>();
        request.setUrl("https://user.app.example/api/user/deleteLawyerAnswerDiscuss.do");
        request.put("id", id);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean receiverBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (receiverBean.getCode() == 0) {
                    mConsultDetailView.deleteSuccess();
                    mConsultDetailView.hideLoading();
                } else {
                    mConsultDetailView.hideLoading();
                    mConsultDetailView.showError(receiverBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.hideLoading();
                mConsultDetailView.showError("网络不可用,请检查你的网络");
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Cancels a praise on an answer. Success reports through the same praiseSuccess(position)
     * callback as avelawyerpraise, so the callback alone does not tell the view whether praise was
     * added or removed.
     */
    public void cancelUserPraise(String id, final int position) {
        Request request = new Request<String>();
        request.setUrl("https://user.app.example/api/user/cancelAnswerPraise.do");
        request.put("answerId", id);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean receiverBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (receiverBean.getCode() == 0) {
                    // Unlike avelawyerpraise, this success branch does not hide loading.
                    mConsultDetailView.praiseSuccess(position);
                } else {
                    mConsultDetailView.showError(receiverBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mConsultDetailView.showError("网络不可用,请检查你的网络");
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Changes a release's status by sending releaseStatus unchanged along with its id and the
     * token.
     */
    public void sendDelOrderRequest(int id, int releaseStatus) {
        Request request;
        request = new Request<String>();
        request.setUrl("https://user.app.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", releaseStatus);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", id);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    // cancelOrderSuccess is called for any releaseStatus the server accepts, so
                    // the view has to know which status it asked for.
                    mConsultDetailView.cancelOrderSuccess();
                } else {
                    mConsultDetailView.showError(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network failure here uses the net_error string, not no_net as in the other
                // methods.
                mConsultDetailView.showError(RescourseUtils.getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }
}
