/*
 * Lists the user's orders of one type page by page and lets the user open a chat with an order's
 * lawyer, change an order's status or pay its amount. The ORDER_TYPE extra read in initView picks
 * the adapter, the endpoint and the tag that sendRequestData uses. The paging state mPageIndex,
 * isLoadMore and mTotalSize is shared by sendRequestData, processData, onRefresh and
 * onLoadMoreRequested. A successful status change or payment reloads the list from page 1. Payment
 * acts on the item at mPosition, which the most recent click stored.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.StoreAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.StoreListDetail;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: LawyerStoreOrderDetailActivity
 * @Description: store  list detail
 */
public class LawyerStoreOrderDetailActivity extends BaseListActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    /**
     * The caller passes the order type under this key as a numeric string, and the handled values
     * are 3 and 4.
     */
    public static final String ORDER_TYPE = "order_type";
    private String mStoreType;
    private String mTag;
    /**
     * Holds the adapter position of the most recently clicked row or child view, and
     * sendPayRequest reads its order from here.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Callers must supply ORDER_TYPE, because mStoreType is passed to Integer.parseInt
        // whenever the title, the adapter and the request are built.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mStoreType = bundle.getString(ORDER_TYPE);
        }
    }

    @Override
    protected void initUIData() {
        setStoreTitle();
        mIvRight.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping a row opens ChatActivity with the lawyer's mobile (after DatasUtil.entryString)
        // as userId, plus the logo, name and order status. If the item is missing or any of those
        // three lawyer fields is empty, a toast is shown and nothing opens.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                StoreListDetail.DataBean item = (StoreListDetail.DataBean) adapter.getItem(position);
                if (item == null || TextUtils.isEmpty(item.getLawyerMobile()) || TextUtils.isEmpty(item.getLawyerLogo()) || TextUtils.isEmpty(item.getLawyerName())) {
                    showShortToast("律师信息不能为空");
                    return;
                }
                Bundle mbBundle = new Bundle();
                mbBundle.putString("userId", DatasUtil.entryString(item.getLawyerMobile()));
                mbBundle.putString("real_logo", item.getLawyerLogo());
                mbBundle.putString("real_name", item.getLawyerName());
                mbBundle.putString("order_status", item.getStatus() + "");
                mbBundle.putBoolean("has_order_status", true);
                startActivity(ChatActivity.class, mbBundle);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                StoreListDetail.DataBean item = (StoreListDetail.DataBean) adapter.getItem(position);
                // btn_one asks the server to set this order's status to 3. btn_two opens the
                // payment window with the amount as a string.
                if (view.getId() == R.id.btn_one) {
                    sendDelOrderRequest(item.getId(), 3);
                } else if (view.getId() == R.id.btn_two) {
                    showPayWindow(item.getAmount() + "", mRecycler, 2);
                }
            }
        });

        // The loading dialog is shown here, and every response and error path in sendRequestData
        // dismisses it.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    /**
     * Posts the order id, the new status and the access token. On code 0 the list reloads from
     * page 1; on any other code the server message is shown.
     */
    public void sendDelOrderRequest(int releaseId, int status) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", status);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    // The spinner is set first so that processData's isRefreshing check clears it
                    // once the reloaded first page arrives.
                    mRefreshSwipe.setRefreshing(true);
                    mPageIndex = 1;
                    sendRequestData();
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
    protected BaseQuickAdapter getListAdapter() {
        // Type 3 gets StoreAdapter(0), and every other type gets StoreAdapter(1).
        return Integer.parseInt(mStoreType) == 3 ? new StoreAdapter(0) : new StoreAdapter(1);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        // Type 3 uses one endpoint with tag 16 and type 4 another with tag 13. Any other type sets
        // neither a URL nor a tag.
        if (Integer.parseInt(mStoreType) == 3) {
            request.setUrl("https://user.lawservice.example/api/user/release/firstPageOrder.do");
            request.put("tag", 16);
        } else if (Integer.parseInt(mStoreType) == 4) {
            request.setUrl("https://user.lawservice.example/api/user/lawyerStoreOrderInfo.do");
            request.put("tag", 13);
        }
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        // A page holds ten rows, the same size that onLoadMoreRequested compares mTotalSize
        // against.
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreListDetail storeListDetail = GsonTools.changeGsonToBean(s, StoreListDetail.class);
                if (storeListDetail.getCode() == 0) {
                    // A total of 0 shows the NODATA empty view and any other total hides it, and
                    // in both cases the rows are then passed to processData.
                    mTotalSize = storeListDetail.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(storeListDetail.getData());
                } else {
                    mDialog.dismiss();
                    showShortToast(storeListDetail.getMessage());
                    mAdapter.loadMoreFail();
                    // A failed load-more steps the page index back so that the next scroll asks
                    // for the same page again. For example, a failed request for page 3 leaves
                    // mPageIndex at 2, and the next load-more raises it back to 3.
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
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

    /**
     * Appends the rows during a load-more and replaces the list otherwise. After an append,
     * loading ends once the adapter holds at least mTotalSize rows. For example, with a total of
     * 23, pages of 10, 10 and 3 reach 23 and stop.
     */
    private void processData(List<StoreListDetail.DataBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >=mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // When a refresh spinner is showing, a replace also stops it. This covers swipe
            // refreshes as well as the reloads started by sendDelOrderRequest and by payments.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing())
                setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is raised before the total is checked. When the total is 10 or less,
        // everything already fits on page 1, so loading ends without a request. For example, a
        // total of 8 ends at once, while a total of 25 requests page 2.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Sets the shared title and maps type 3 to tag "16" and type 4 to "13", the same tags that
     * sendRequestData sends.
     */
    public void setStoreTitle() {
        mTvTitle.setText(getString(R.string.consult_fast_title));
        if (Integer.parseInt(mStoreType) == 3) {
            mTag = "16";
        } else if (Integer.parseInt(mStoreType) == 4) {
            mTag = "13";
        }
    }

    /**
     * 按所选支付方式发起支付请求
     *
     * @param payWay 支付方式
     */
    @Override
    protected void doafterPay(int payWay) {
        sendPayRequest(payWay);
    }

    /**
     * Posts the id, amount and pay way of the item at mPosition, then handles the response by pay
     * way. Way 1 parses WeChat pay data and starts WXPay, and way 2 URL-decodes the Alipay order
     * string and starts Alipay. Way 4 only checks the code and reloads the list on success. For
     * any other way the only action is closing the loading indicator.
     */
    private void sendPayRequest(final int payWay) {
        final StoreListDetail.DataBean item = (StoreListDetail.DataBean) mAdapter.getItem(mPosition);
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("releaseId", item.getId());
        request.setUrl("https://user.lawservice.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", payWay);
        request.put("payBalance", item.getAmount());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                if (payWay == 1) {//微信支付
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if (payInfoBean.getCode() == 0) {
                        payWet(data);
                    } else {
                        showShortToast(payInfoBean.getMessage());
                    }
                } else if (payWay == 2) {//阿里支付
                    PayInfo payInfo = GsonTools.changeGsonToBean(s, PayInfo.class);
                    if (payInfo.getCode() == 0) {
                        pay(URLDecoder.decode(payInfo.getData().getPayInfo()), payInfo.getData().getReleaseId());
                    } else {
                        showShortToast(payInfo.getMessage());
                    }
                } else if (payWay == 4) {
                    try {
                        // Pay way 4 is read as plain JSON instead of a bean, and a malformed body
                        // shows the parse-error toast.
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            onRefresh();
                        } else {
                            showShortToast(jsonObject.getString("message"));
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

    //   支付宝支付
    private void pay(String mParam, String releasedId) {
        // Starts Alipay with the decoded order string and logs the release id. Success reloads the
        // list from page 1, while the pending, error and cancel results leave the list unchanged.
        LogUtils.d("当前订单id:_" + releasedId);
        Alipay alipay = new Alipay(this, mParam, new Alipay.AlipayResultCallBack() {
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

    //微信
    public void payWet(WetPayInfo.DataBean data) {
        // WeChat Pay starts only when the response carries an app id, and WXPay is initialised
        // with that id before getInstance is used. Without an app id nothing happens and no
        // message is shown.
        if (data.getAppid() != null) {
            WXPay.init(this, data.getAppid());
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
