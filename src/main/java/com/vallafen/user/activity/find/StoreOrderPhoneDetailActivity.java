/*
 * Shows a paged list of the user's consultation orders and lets the user open or pay one. The
 * order_type extra read in initView chooses the adapter, whether row taps open call screens, and
 * which endpoint sendRequestData queries: 2 means phone consults, any other value means ordinary
 * ones. Server pages go through processData, which replaces the list on a fresh load and appends
 * on load-more; mPageIndex, isLoadMore and mTotalSize are shared across these paths. Tapping a pay
 * button stores the row in mBean, the pay window calls doafterPay, and sendPayRequest then hands
 * off to Alipay, WeChat Pay or a server-only result, each reloading the first page on success.
 */
package com.vallafen.user.activity.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.PhoneStoreAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.PhoneStoreListDetail;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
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

public class StoreOrderPhoneDetailActivity extends BaseListActivity {


    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;


    /**
     * Kept as the raw extra string and parsed to an int wherever it is used; 2 selects the
     * phone-consult branch.
     */
    private String mStoreType;//订单类型
    /**
     * Last row tapped, either the row itself or its pay button; sendPayRequest reads its id and
     * amount, so it must be set before doafterPay runs.
     */
    private PhoneStoreListDetail.DataBean mBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        //注册
        EventBus.getDefault().register(this);
        //获取传过来的订单类型 等于1 是普通咨询 等于2是电话咨询
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mStoreType = extras.getString("order_type");
        }
    }

    @Override
    protected void initUIData() {
        mTvTitle.setText(getString(R.string.phone_consult_title));
        mIvRight.setVisibility(View.GONE);

        //设置适配器
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());//设置自定义的loadmore布局
        // Scrolling to the end of mRecycler calls onLoadMoreRequested on this activity.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Row taps act only for phone consults, but pay-button (child) taps open the payment
        // chooser for either order type.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBean = (PhoneStoreListDetail.DataBean) mAdapter.getItem(position);

                LogUtils.d("sadsadwda", mBean.getId());
                LogUtils.d("sadsadwda", mBean.getAmount());
                LogUtils.d("sadsadwda", mBean.getStatus());

                //如果是电话咨询那么就弹出立即通话的界面
                if (Integer.parseInt(mStoreType) == 2){
                    String status = mBean.getStatus();
                    Bundle bundle = new Bundle();
                    bundle.putString("callId",mBean.getId()+"");
                    bundle.putString("lawyerName",mBean.getLawyerName());
                    bundle.putString("lawyerLogo",mBean.getLawyerLogo());
                    bundle.putString("lawyerTime",mBean.getEndTime());
                    // Status "0" opens the start-call screen; any other status opens the end
                    // screen, which also receives the order number.
                    if (status.equals("0")){
                        startActivity(PhoneConsultStartActivity.class,bundle);
                    }else {
                        bundle.putString("orderNo",mBean.getOrderNo());
                        startActivity(PhoneConsultEndActivity.class,bundle);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //如果点击的支付那么就弹出支付选择窗口
                mBean= (PhoneStoreListDetail.DataBean) mAdapter.getItem(position);

                LogUtils.d("sadsadwda", "getOrderType====" + mBean.getOrderType());
                showPayWindow(mBean.getAmount()+"", mRecycler, 2);
            }
        });


        // Dismissed by every callback of sendRequestData, on success and on failure.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    /**
     * 适配器
     */
    @Override
    protected BaseQuickAdapter getListAdapter() {
        //取到传过来的类型
        return Integer.parseInt(mStoreType) == 1 ? new PhoneStoreAdapter(0) : new PhoneStoreAdapter(1);
    }

    /**
     * 请求网络
     */
    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        // Phone consults are looked up by the logged-in username as caller; ordinary consults use
        // a fixed tag and status filter. Both ask for ten rows per page, the same size
        // onLoadMoreRequested compares against.
        if (Integer.parseInt(mStoreType) == 2){
            //请求电话咨询的地址
            request.setUrl("https://user.service.example/api/user/call/queryClickCallMsg.do");
            request.put("callerNbr",BaseApplication.getUserInfo().getUsername());
            request.put("userType",0);
            request.put("pageIndex", mPageIndex);
            request.put("pageSize", 10);
        }else {
            //请求普通咨询的地址
            request.setUrl("https://user.service.example/api/user/release/firstPageOrder.do");
            request.put("tag", "15");
            request.put("pageIndex", mPageIndex);
            request.put("pageSize", 10);
            request.put("status", "0");
        }

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                //把返回的数据转化  电话咨询和普通咨询是一样的数据结构
                PhoneStoreListDetail storeListDetail = GsonTools.changeGsonToBean(s, PhoneStoreListDetail.class);

                // Code 0 is success; the total size picks the view, for example totalSize 0 shows
                // NODATA while 25 hides the error layout and shows rows.
                if (storeListDetail.getCode() == 0) {
                    mTotalSize = storeListDetail.getPage().getTotalSize();
                    if (mTotalSize == 0)
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);//无数据
                    else
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//有数据
                    processData(storeListDetail.getData());
                } else {
                    mDialog.dismiss();
                    showShortToast(storeListDetail.getMessage());
                    mAdapter.loadMoreFail();
                    // A failed load-more undoes the increment made in onLoadMoreRequested, so if
                    // page 3 fails the index returns to 2 and the next attempt asks for page 3
                    // again.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    if (mRefreshSwipe.isRefreshing())
                        setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // Here loadMoreFail is only called when a load-more was in flight, unlike the
                // server-error branch above.
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing())
                    setSwipeRefreshLoadedState();
                mDialog.dismiss();
            }
        });

    }

    /**
     * On load-more, rows are appended and loading ends once the shown count reaches mTotalSize,
     * e.g. 10 + 10 rows with totalSize 20 calls loadMoreEnd. Otherwise the list is replaced, which
     * is how a refresh or post-payment reload drops the old rows.
     */
    private void processData(List<PhoneStoreListDetail.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize)
                mAdapter.loadMoreEnd();
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing())
                setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to page 1; processData replaces the list only because isLoadMore is false on this
        // path.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // When the total fits within one page of ten, no request is sent and the end marker is
        // shown at once; e.g. mTotalSize 8 ends loading here, while 25 fetches the next page.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    //收到刷新事件后重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        // Only a Refresh event with its flag set reloads page 1; delivery on the main thread lets
        // sendRequestData's callbacks touch the views.
        if (refresh != null && refresh.isRefresh()) {
            mPageIndex = 1;
            sendRequestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择支付方式后的回调
     * @param payWay
     */
    @Override
    protected void doafterPay(int payWay) {
        // Invoked after the user picks a payment method; the chosen code is passed on unchanged.
        sendPayRequest(payWay);
    }


    /**
     * 发起支付请求
     *
     * @param payWay
     */
    private void sendPayRequest(final int payWay) {
        // The loader is dismissed in both callbacks, before the response is parsed.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("releaseId", mBean.getId());
        request.setUrl("https://user.service.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", payWay);
        request.put("payBalance", mBean.getAmount());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sdasdadw", s);
                LoadingUtil.dismiss();
                // 根据支付方式解析返回的数据
                if (payWay == 2) {
                    PayInfo payInfo = GsonTools.changeGsonToBean(s, PayInfo.class);
                    if (payInfo.getCode() == 0) {
                        // The order string is URL-decoded before it is handed to the Alipay
                        // client.
                        pay(URLDecoder.decode(payInfo.getData().getPayInfo()), payInfo.getData().getReleaseId());
                    } else {
                        showShortToast(payInfo.getMessage());
                    }
                } else if (payWay == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if (payInfoBean.getCode() == 0) {
                        payWet(data);
                    } else {
                        showShortToast(payInfoBean.getMessage());
                    }
                } else if (payWay == 4) {
                    // A malformed body shows the parse_error toast instead of throwing out of the
                    // callback.
                    try {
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
        // The callback rides on the request itself here, whereas sendRequestData passes it to
        // post.
        HttpUtils.post(request);
    }


    /**
     * 发起支付宝支付
     *
     * @param payInfo
     * @param orderId
     */
    private void pay(final String payInfo, String orderId) {
        LogUtils.d("当前订单id:_" + orderId);
        // Success reloads the list from page 1; the in-progress state only logs, while error and
        // cancel show a toast.
        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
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
     * 调用微信支付
     *
     * @param payInfoBean
     */
    public void payWet(WetPayInfo.DataBean payInfoBean) {
        // Without an appid nothing happens; otherwise WXPay is initialised with that id before
        // getInstance is used, and success reloads the list.
        if (payInfoBean.getAppid() != null) {
            WXPay.init(this, payInfoBean.getAppid());
            WXPay.getInstance().doPay(payInfoBean, new WXPay.WXPayResultCallBack() {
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
