/*
 * Shows the user's consultation orders for one status and category as a paged list, fetched 10
 * rows at a time, and lets the user cancel, adopt, edit or pay for an order. Paging state
 * (mPageIndex, isLoadMore, mTotalSize) is shared with BaseListFragment: a refresh resets the page
 * to 1 and replaces the rows, while load-more steps the page forward and appends. Row buttons
 * either open a confirm dialog that posts a status change, or start payment. For payment, the
 * tapped row's index is kept in mPosition so doafterPay can later find the order to pay. After a
 * successful status change, a successful payment or a Refresh event, the list reloads from page 1.
 */
package com.vallafen.user.fragment.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.consult.UpdateConsultActivity;
import com.vallafen.user.adapter.home.ConsultOrderAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.Result;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询订单
 */

public class ConsultOrderFragment extends BaseListFragment {

    /**
     * Category and status filters, sent as "tag" and "status" with every page request. They are
     * read from the fragment arguments in fetchData and stay 0 when no arguments are set.
     */
    private int mCategory;
    private int mStatus;

    /**
     * Adapter position of the last row whose button was tapped. sendPayRequest reads it after the
     * payment window reports a choice, so it has to be set before showPayWindow runs.
     */
    private int mPosition;
    /**
     * Holds the host activity when it implements this class's MessageCountListener. Otherwise it
     * stays null and no count is reported.
     */
    public MessageCountListener mListener;

    /**
     * Registers for Refresh events. The isRegistered check keeps a repeated initView from
     * registering twice, and onDestroy unregisters.
     */
    @Override
    protected void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageCountListener) {
            mListener = (MessageCountListener) activity;
        }
    }

    /**
     * Sets up the list, the load-more footer and row clicks; the load-more listener calls back
     * into onLoadMoreRequested.
     */
    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the detail screen in dialog mode only for tag 1 or 2; rows with
                // any other tag ignore the tap.
                MixBean item = (MixBean) adapter.getItem(position);
                if (item.getTag() == 1 || item.getTag() == 2) {
                    boolean isDialog = true;
                    ConsultDetailActivity.startAction(getContext(), item, isDialog);
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                MixBean item = (MixBean) adapter.getItem(position);
                // Saved before any branch runs, so a later doafterPay pays for this same row.
                mPosition = position;

                // btn_one always asks to cancel (dialog tag 1, release status 4). btn_two depends
                // on the order status: 1 opens the payment window for the order amount, 3 asks to
                // adopt the answer (dialog tag 2, release status 5) and 2 opens the edit screen.
                // Any other status does nothing.
                if (view.getId() == R.id.btn_one) {
                    showDialog(1, "确认取消发布此订单？", item);
                } else if (view.getId() == R.id.btn_two) {
                    if (item.getStatus() == 1) {
                        showPayWindow(getActivity(), String.valueOf(item.getAmount()), mRecycler, 2);
                    } else if (item.getStatus() == 3) {
                        showDialog(2, "确认采纳律师解答？", item);
                    } else if (item.getStatus() == 2) {
                        UpdateConsultActivity.startAction(getActivity(), item);
                    }
                }
            }
        });
    }

    /**
     * Called by the base class once the user picks a payment method in the window opened from
     * btn_two.
     */
    @Override
    protected void doafterPay(int payWay) {
        sendPayRequest(payWay);
    }

    /**
     * The empty/error layout is made visible before the first request, so the response can switch
     * it to NODATA or hide it.
     */
    @Override
    public void fetchData() {
        mErrorLayout.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("order_status");
            mCategory = bundle.getInt("order_category");
        }
        requestData();
    }


    /**
     * The right button posts the status change: dialog tag 1 maps to release status 4 and any
     * other tag to 5. The left button and an outside tap only close the dialog.
     */
    private void showDialog(final int tag, String content, final MixBean mixBean) {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)
                .setWidth(0.65f)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(content)
                .setCanceledOnTouchOutside(true)
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                        if (tag == 1)
                            sendDelOrderRequest(mixBean.getId(), 4);
                        else
                            sendDelOrderRequest(mixBean.getId(), 5);
                    }
                })
                .build()
                .show();
    }

    /**
     * Posts one page request of 10 rows for the current status and category at mPageIndex. On code
     * 0 it records the server total, shows the empty layout when that total is 0 and hands the
     * rows to processData. On a failed code or a network error it undoes the load-more page step,
     * so the same page is asked for next time, and it stops the refresh spinner.
     */
    private void requestData() {
        Request request = new Request();
        request.setUrl("https://user.example/api/user/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", mStatus);
        request.put("tag", mCategory);

        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    List<MixBean> lists = (List<MixBean>) result.data;
                    Page page = result.page;
                    // mTotalSize also decides, in processData and onLoadMoreRequested, when
                    // loading more stops.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    // Only the 待采纳 tab (status 3) reports its total to the host activity.
                    if (mStatus == 3 && mListener != null) {
                        mListener.setMessageCount(mTotalSize);
                    }
                    processData(lists);

                } else {
                    showShortToast(result.message);
                    mAdapter.loadMoreFail();
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ConsultOrderAdapter(2);
    }

    /**
     * Appends on load-more and replaces the rows otherwise. Example: with a total of 25, pages 1
     * to 3 bring 10, 10 and 5 rows. After page 3 the adapter holds 25, which is not below the
     * total, so loadMoreEnd stops further requests.
     */
    private void processData(List<MixBean> lists) {
        if (isLoadMore) {
            mAdapter.addData(lists);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(lists);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    /**
     * Pull-to-refresh restarts from page 1. Because isLoadMore is false here, processData replaces
     * the rows.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        requestData();
    }

    /**
     * Steps to the next page and requests it only when the total is more than one page of 10. With
     * a total of 10 or less every row is already shown, so the footer is ended with
     * loadMoreEnd(true) and no request is sent.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            requestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Lets the host activity show the total of the status 3 list, which requestData reports after
     * each successful page.
     */
    public interface MessageCountListener {
        void setMessageCount(int count);
    }

    /**
     * Posts a status change for the order id; the state comes from showDialog as 4 or 5. On code 0
     * it shows the spinner and reloads from page 1, so the changed order leaves this list.
     * Otherwise it toasts the server message.
     */
    public void sendDelOrderRequest(int id, int state) {
        Request request = new Request();
        request.setUrl("https://user.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", state);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", id);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    mRefreshSwipe.setRefreshing(true);
                    mPageIndex = 1;
                    requestData();
                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and reloads from page 1 only when the event asks for a refresh. Null
     * events and events with isRefresh false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        if (refresh != null) {
            //需要刷新界面
            if (refresh.isRefresh()) {
                mPageIndex = 1;
                requestData();
            }
        }
    }

    //支付
    private void sendPayRequest(final int payWay) {
        // The order is looked up by the position saved in onItemChildClick, so the list must still
        // hold the same rows as when the button was tapped.
        final MixBean item = (MixBean) mAdapter.getItem(mPosition);
        // The loading overlay is closed in both onResponse and onError.
        LoadingUtil.showLoading(getActivity(), false);
        Request request = new Request();
        request.put("releaseId", item.getId());
        request.setUrl("https://user.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // payWay decides how the response is read: 2 is parsed as PayInfo and passed to Alipay, 1
        // as WetPayInfo and passed to WXPay, and 4 only as a JSON code. No other value is handled.
        request.put("payway", payWay);
        request.put("payBalance", item.getAmount());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                if (payWay == 2) {
                    // The pay string is URL-decoded before being passed to pay, together with the
                    // release id, which pay only logs.
                    PayInfo payInfoBean = GsonTools.changeGsonToBean(s, PayInfo.class);
                    // For methods 1 and 2, a non-zero code shows the server's message.
                    if (payInfoBean.getCode() == 0)
                        pay(URLDecoder.decode(payInfoBean.getData().getPayInfo()), payInfoBean.getData().getReleaseId());
                    else
                        showShortToast(payInfoBean.getMessage());
                } else if (payWay == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if (payInfoBean.getCode() == 0)
                        payWet(data);
                    else
                        showShortToast(payInfoBean.getMessage());
                } else if (payWay == 4) {
                    // For payWay 4 no payment step runs on the device. Code 0 reloads the list
                    // from page 1, any other code toasts the message, and a malformed body shows a
                    // parse error.
                    JSONObject object = null;
                    try {
                        object = new JSONObject(s);
                        int code = object.getInt("code");
                        if (code == 0) {
                            onRefresh();
                        } else {
                            showShortToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getResources().getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Starts the Alipay payment with the decoded order string; orderId is only logged. Success
     * reloads the list from page 1, error and cancel only toast, and onDealing only logs, leaving
     * the list as it is.
     */
    private void pay(final String payInfo, final String orderId) {
        LogUtils.d("当前订单id:_" + orderId);
        Alipay alipay = new Alipay(getActivity(), payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                onRefresh();
            }

            @Override
            public void onDealing() {
                LogUtils.i("支付宝===", "支付中");
            }

            @Override
            public void onError(int error_code) {
                showShortToast("支付错误");
                LogUtils.i("支付宝===", "支付错误");
            }

            @Override
            public void onCancel() {
                showShortToast("支付取消");
                LogUtils.i("支付宝===", "支付取消");
            }
        });
        alipay.doPay();
    }

    /**
     * Starts a WeChat payment only when the server sent an app id; without one nothing happens and
     * no message is shown. WXPay is initialised with that app id before getInstance is used.
     * Success reloads the list from page 1, while failure and cancel only toast.
     */
    public void payWet(WetPayInfo.DataBean data) {
        if (data.getAppid() != null) {
            WXPay.init(getActivity(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    onRefresh();
                }

                @Override
                public void onError(int error_code) {
                    showShortToast("支付失败");
                    LogUtils.i("微信===", "支付失败");
                }

                @Override
                public void onCancel() {
                    showShortToast("支付取消");
                    LogUtils.i("微信===", "支付取消");
                }
            });

        }
    }

}
