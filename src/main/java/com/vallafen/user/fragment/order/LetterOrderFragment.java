/*
 * Shows one paged list of letter orders and runs the action that each row offers. The list is
 * filtered by a status and an order type, both taken from the fragment arguments. requestData
 * builds the paged request, and processData either replaces or appends rows depending on the
 * inherited isLoadMore flag. Refresh, load-more, delete and a finished payment all end by calling
 * requestData again. Row buttons are routed by the order's status, mostly to the
 * LetterDetailPresenterImpl, whose results come back through the LetterDetailView callbacks. A
 * Refresh event on the EventBus, which this fragment also posts after paying, reloads the first
 * page.
 */
package com.vallafen.user.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.letter.LetterCheckLogisticActivity;
import com.vallafen.user.activity.letter.LetterDetailActivity;
import com.vallafen.user.activity.letter.LetterEvulateSuccessActivity;
import com.vallafen.user.activity.letter.adapter.NewLetterItemAdapter;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.activity.letter.bussiness.IDialogCallback;
import com.vallafen.user.activity.letter.bussiness.LetterBusiness;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.LogisticsBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.Result;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.dialog.RatingDialog;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.mvp.presenter.impl.LetterDetailPresenterImpl;
import com.vallafen.user.mvp.view.LetterDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the letter detail presenter; the view callbacks for detail data, appraisal
 * text, receivers and cancelling have empty bodies because this list shows none of them.
 */
public class LetterOrderFragment extends BaseListFragment implements LetterDetailView {

    /**
     * Created in initUIData; the row listeners installed in fetchData call it, so it must exist
     * before any row can be tapped.
     */
    private LetterDetailPresenterImpl mLetterDetailPresenter;

    /**
     * Holds the tracking page addresses built in successLogistics, one per package; it is cleared
     * on every reply so entries from an earlier order are never opened for a later one.
     */
    private ArrayList<String> mLogisticList = new ArrayList<>();
    /**
     * 订单状态
     */
    private int mStatus;
    /**
     * 区分是哪个部分的列表
     */
    private String mStoreType;
    /**
     * Lawyer number stored when the phone button is pressed, so it is still available when the
     * permission result arrives later in onRequestPermissionsResult.
     */
    private String phone;

    /**
     * Set in onAttach only when the host activity implements the interface; otherwise it stays
     * null, which is why requestData checks it before use.
     */
    public MessageCountListener mListener;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // The message from the presenter is not shown; the fixed no-network string is used for
        // every error.
        showShortToast(getString(R.string.no_net));
    }

    @Override
    public void successLogistics(ArrayList<LogisticsBean.Wuliu> list) {
        mLogisticList.clear();
        // A null or empty list leaves the stored addresses cleared and opens no screen.
        if (list != null && list.size() > 0) {
            for (LogisticsBean.Wuliu item : list) {
                // Each entry puts the express company code and the tracking info into the query
                // string of the tracking page.
                mLogisticList.add("https://m.kuaidi100.com/index_all.html?type=" + item.getExpressCom() + "&postid=" + item.getExpressInfo());
            }
            showLogisticList();
        }
    }

    @Override
    public void successDetailData(LetterDetailBean.DataBean item) {

    }

    @Override
    public void showAppraiseContent(String appraiseContent, int appraiseStar) {

    }

    @Override
    public void showAppraiseSuccess(String s) {
        // After a rating succeeds the user is moved to the success screen; this list is not
        // reloaded here.
        startActivity(LetterEvulateSuccessActivity.class);
    }

    @Override
    public void showServiceSuccess(String s) {
        // The receipt confirmation has changed the order, so the list is requested again with the
        // current page index and status.
        requestData();
    }

    @Override
    public void showReceiverList(List<ReceiverData> list) {

    }

    @Override
    public void callPhone(String phone) {
        try {
            // ACTION_CALL dials at once and needs CALL_PHONE; this is reached only after the
            // permission check in showPhoneDialog or a granted result in
            // onRequestPermissionsResult.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the call intent, the failure is only logged and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void cancelOrder() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.i("================onAttach");
        // Any other host gets no count updates.
        if (activity instanceof MessageCountListener) {
            mListener = (MessageCountListener) activity;
        }
    }

    @Override
    protected void initUIData() {
        mLetterDetailPresenter = new LetterDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The isRegistered check keeps a second initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle extras = getArguments();
        if (extras != null) {
            mStoreType = extras.getString("order_type");
        }
    }

    @Override
    public void fetchData() {
        // Sets up the list and then makes the first request, so the adapter and listeners are
        // ready before any reply arrives.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the recycler lets the adapter call onLoadMoreRequested when the user scrolls to
        // the end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Tapping a row opens the detail screen; the item's id is copied into its release
                // id first, since the detail screen is started with this item.
                final MixBean item = (MixBean) adapter.getItem(position);
                if (item.getStatus() == 1) {
                    item.setReleaseId(item.getId());
                    LetterDetailActivity.startAction(getActivity(), item);
                } else {
                    item.setReleaseId(item.getId());
                    LetterDetailActivity.startAction(getActivity(), item);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                final MixBean item = (MixBean) adapter.getItem(position);
                // A cancel tap first asks for confirmation; the delete request is sent only from
                // the right button.
                if (view.getId() == R.id.cancel_tv) {
                    new NormalAlertDialog.Builder(getActivity())
                            .setTitleVisible(true)
                            .setWidth(0.65f)
                            .setContentText("确定删除此订单？")
                            .setCanceledOnTouchOutside(true)
                            .setRightButtonTextColor(R.color.color_base_orange)
                            .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                                @Override
                                public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(NormalAlertDialog dialog, View view) {
                                    // sendDelOrderRequest reloads the first page itself when the
                                    // server accepts the delete.
                                    sendDelOrderRequest(item.getId());
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                } else if (view.getId() == R.id.btn_one) {
                    // The first button's action depends on status: 2 opens a chat with the lawyer,
                    // 3 asks to confirm receipt, 5 opens the rating dialog, and any other status
                    // does nothing.
                    switch (item.getStatus()) {
                        case 2:
                            mLetterDetailPresenter.requestLaywerChat(item.getLawyerId(), getActivity());
                            break;
                        case 3:
                            new NormalAlertDialog.Builder(getActivity())
                                    .setTitleVisible(true)
                                    .setWidth(0.65f)
                                    .setContentText("确认收到？")
                                    .setRightButtonTextColor(R.color.color_base_orange)
                                    .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                                        @Override
                                        public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void clickRightButton(NormalAlertDialog dialog, View view) {
                                            // On success the presenter calls showServiceSuccess,
                                            // which reloads the list.
                                            mLetterDetailPresenter.sendRequestServiceEnd(item.getId());
                                            dialog.dismiss();
                                        }
                                    })
                                    .build()
                                    .show();
                            break;
                        case 5:
                            LetterBusiness.showRatingDialog(getActivity(), new IDialogCallback() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure(RatingDialog dialog) {
                                    // The cast drops any fractional part, so a count of 4.5 would
                                    // be sent as 4.
                                    int count = (int) dialog.getCount();
                                    String des = dialog.getDes();
                                    // With empty text, no appraisal request is sent and the user
                                    // is asked for content.
                                    if (StringUtils.isEmpty(des)) {
                                        showShortToast("请输入评价内容");
                                    } else {
                                        mLetterDetailPresenter.sendRequestAppraise(des, count, item.getId());
                                    }
                                }
                            });
                            break;
                    }
                } else if (view.getId() == R.id.btn_two) {
                    // The second button's action depends on status: 1 starts payment, 2 offers a
                    // call to the lawyer, 3, 5, 6 and 8 fetch logistics, and other statuses do
                    // nothing.
                    switch (item.getStatus()) {
                        case 1:
                            // The amount and id are kept in fields because the payment is finished
                            // later in doafterPay, which receives only the pay way.
                            mAmount = item.getAmount() + "";
                            mItemId = item.getId();
                            showPayWindow(getActivity(), mAmount, mRecycler, 2);
                            break;
                        case 2:
                            phone = DatasUtil.entryString(item.getLawyerMobile());
                            showPhoneDialog();
                            break;
                        case 3:
                            // The presenter answers through successLogistics, which builds the
                            // addresses and opens the logistics screen.
                            mLetterDetailPresenter.requestOrderLogistics(item.getId());
                            break;
                        case 5:
                            mLetterDetailPresenter.requestOrderLogistics(item.getId());
                            break;
                        case 6:
                        case 8:
                            mLetterDetailPresenter.requestOrderLogistics(item.getId());
                            break;
                        default:
                            break;
                    }

                }
            }
        });
        // The empty layout stays visible until the first reply sets it to no-data or hides it.
        mErrorLayout.setVisibility(View.VISIBLE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The status must be read before the first requestData below, since it is sent as the
            // filter.
            mStatus = arguments.getInt("order_status");
        }
        requestData();
    }


    @Override
    protected void doafterPay(int payWay) {
        // Called once the user picks a pay way in the window opened from the pay button.
        sendPayRequest(payWay);
    }

    private String mAmount;
    private int mItemId;

    /**
     * 发起支付请求，按支付方式处理结果
     */
    private void sendPayRequest(final int payWay) {
        // The loading indicator is dismissed in both onResponse and onError, so every reply ends
        // it.
        LoadingUtil.showLoading(getActivity(),false);
        Request request = new Request();
        // The id and amount are those stored when the pay button was last pressed.
        request.put("releaseId", mItemId);
        request.setUrl("https://user.app.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", payWay);
        request.put("payBalance", mAmount);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sdasdadw", s);
                LoadingUtil.dismiss();
                // The pay way decides how the body is read: 2 as PayInfo for Alipay, 1 as
                // WetPayInfo for WeChat, 4 as plain JSON with a code and message; any other value
                // only closes the loading indicator.
                if (payWay == 2) {
                    PayInfo info = GsonTools.changeGsonToBean(s, PayInfo.class);
                    if (info.getCode() == 0) {
                        // The pay info string is URL-decoded before it goes to the Alipay client;
                        // the release id passed along is only logged there.
                        pay(URLDecoder.decode(info.getData().getPayInfo()), info.getData().getReleaseId());
                    } else {
                        showShortToast(info.getMessage());
                    }
                } else if (payWay == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    // The data part is read before the code check; when the code is not 0, only
                    // the message is shown.
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if (payInfoBean.getCode() == 0) {
                        payWet(data);
                    } else {
                        showShortToast(payInfoBean.getMessage());
                    }
                } else if (payWay == 4) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            // For this pay way a code of 0 already means payment is complete, and
                            // no third-party client is involved.
                            doAfterPayBanacle();
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON, or lacks the code or message fields,
                        // shows the parse error text.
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
     * 通知刷新并重新加载列表
     */
    private void doAfterPayBanacle() {
        // Other EventBus subscribers receive the Refresh event and reload; onRefresh then resets
        // this list to its first page.
        Refresh refresh = new Refresh();
        refresh.setRefresh(true);
        EventBus.getDefault().post(refresh);
        onRefresh();
    }

    /**
     * 支付宝支付
     */
    private void pay(String sign, final String orderID) {
        LogUtils.d("当前订单id:_" + orderID);
        // Only onSuccess reloads the list; a payment still being processed is just logged and the
        // list keeps its old state.
        Alipay alipay = new Alipay(getActivity(), sign, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                doAfterPayBanacle();
            }

            @Override
            public void onDealing() {
                // 处理中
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
     * 微信支付
     */
    public void payWet(WetPayInfo.DataBean data) {
        // A reply without an app id starts no payment and gives the user no message.
        if (data.getAppid() != null) {
            // init runs before getInstance, so the shared WXPay instance uses the app id from this
            // reply.
            WXPay.init(getActivity(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    doAfterPayBanacle();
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


    private void showLogisticList() {
        // The screen opens only with at least one address; ArrayList is Serializable, so it can
        // travel in the bundle.
        if (mLogisticList != null && mLogisticList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", mLogisticList);
            startActivity(LetterCheckLogisticActivity.class, bundle);
        }
    }

    /**
     * Callers set mPageIndex first: 1 for refresh, delete and events, or one more than before for
     * load-more.
     */
    public void requestData() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        if ("5".equals(mStoreType)) {
            request.setUrl("https://user.app.example/api/user/release/page.do");
            request.put("tag",17);
        } else {
            request.setUrl("https://user.app.example/api/user/lawyerStoreOrderInfo.do");
            request.put("tag",11);
        }
        request.put("pageIndex", mPageIndex);
        // Page size 10 matches the threshold checked in onLoadMoreRequested.
        request.put("pageSize", 10);
        request.put("status", mStatus);

        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    List<MixBean> list = (List<MixBean>) result.data;
                    Page page = result.page;
                    // The total drives both the empty layout and the point where load-more ends in
                    // processData.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }

                    // Only the list filtered by status 2 reports its total to the host.
                    if (mStatus == 2 && mListener != null) {
                        mListener.setMessageCount(mTotalSize);
                    }
                    processData(list);
                } else {
                    showShortToast(result.message);
                    // A failed load-more rolls the page index back, so a failed request for page 3
                    // leaves it at 2 and the next scroll asks for page 3 again.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    mAdapter.loadMoreFail();
                }
                // Called on both success and failure so the swipe indicator never stays spinning.
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // On a network error the empty layout is hidden rather than set to no-data, so
                // rows already shown stay visible.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    // In this branch loadMoreFail runs only during a load-more, unlike the
                    // code-error branch above.
                    mAdapter.loadMoreFail();
                }
                setSwipeRefreshLoadedState();
            }
        });


    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new NewLetterItemAdapter();
    }

    /**
     * isLoadMore, set by onLoadMoreRequested, decides whether the page is appended or replaces the
     * list.
     */
    private void processData(List<MixBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // With a total of 25, pages of 10, 10 and 5 bring the size to 25, so loading ends
            // after the third page.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();//true is gone,false is visible
            }
        } else {
            // Refresh, delete and Refresh events all land here and replace the whole list with
            // page one.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The index goes back to 1 so requestData asks for the first page, which processData then
        // uses to replace the list.
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request so processData appends the new rows.
        isLoadMore = true;
        mPageIndex++;
        // A total of 8 fits in one page, so load-more ends at once with no request; a total of 25
        // requests pages 2 and 3.
        if (mTotalSize > 10) {
            requestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * 删除订单
     */
    public void sendDelOrderRequest(int releaseId) {
        Request request = new Request();
        request.setUrl("https://user.app.example/api/user/userOperateRelease.do");
        // The release is changed to a fixed releaseStatus value of 4 along with its id and the
        // access token.
        request.put("releaseStatus", 4);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    ToastUitl.showShort("删除订单成功");
                    // On success the first page is reloaded with the swipe indicator shown; on a
                    // non-zero code only the server message is shown.
                    mPageIndex = 1;
                    mRefreshSwipe.setRefreshing(true);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        LogUtils.d("onUIUpdataEvent_____");
        // Only an event whose refresh flag is true reloads; other Refresh events are ignored.
        if (refresh != null && refresh.isRefresh()) {
            mRefreshSwipe.setRefreshing(true);
            mPageIndex = 1;
            requestData();
        }
    }

    /**
     * Implemented by the host activity to receive the total of the status-2 list after each
     * successful load.
     */
    public interface MessageCountListener {
        void setMessageCount(int count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 0 is the one used in showPhoneDialog.
            case 0:// 请求电话权限是否成功
                // An empty result array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length >= 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(phone);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks before calling the lawyer whose number was stored in phone by the second row button.
     */
    protected void showPhoneDialog() {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)
                .setTitleText("联系律师")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.call_lawyer_phone))
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // The permission is checked at tap time; when it is missing, the call is
                        // placed later from onRequestPermissionsResult if the user grants it.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                    new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            // A phone permission has been granted
                            callPhone(phone);
                        }
                        // The dialog closes either way, since the permission prompt or the dialer
                        // takes over.
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }
}
