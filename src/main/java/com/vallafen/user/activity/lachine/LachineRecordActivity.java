/*
 * Shows the user's referral-commission summary above a paged list of invitees, and lets the user
 * request a withdrawal of the displayed total. sendRequestData first fetches the summary, which
 * supplies the ancestor id; only on success does it call requestList, so every list load, refresh
 * and load-more goes through the summary request first. Paging state (page index, total size,
 * load-more flag, adapter, refresh view) is inherited from the list base class. requestList either
 * replaces or appends rows, depending on that flag. Tab clicks change the filter and reload page
 * one.
 */
package com.vallafen.user.activity.lachine;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.MyWalletDetailActivity;
import com.vallafen.user.adapter.LachineDetailAdapter;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.bean.LachineUserBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.NormalTitleBar;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LachineRecordActivity extends BaseListActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_withdrawals_money)
    TextView mTvWithdrawalsMoney;
    @Bind(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @Bind(R.id.tv_month_fee)
    TextView mTvMonthFee;
    @Bind(R.id.tv_today_fee)
    TextView mTvTodayFee;
    @Bind(R.id.tv_preceding)
    TextView mTvPreceding;
    @Bind(R.id.category_type_ll)
    LinearLayout mCategoryTypeLl;
    @Bind(R.id.tv_share_count)
    TextView mTvShareCount;
    /**
     * Holds the filter value 0, 1 or 2, which matches the index of the selected category tab and
     * is sent with every list request.
     */
    private int mFiltrate;
    /**
     * Set only from a successful summary response; until that happens, list requests from onClick
     * send the default 0.
     */
    private int mAncestorId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lachine_record;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("拉新分佣");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleNtb.setRightTitle("提现记录");
        mTitleNtb.setRightTitleColor(R.color.color_333333);
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MyWalletDetailActivity.class);
            }
        });
        // Selecting the first tab matches the default filter value of 0.
        setSelected(0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // Any child click in any row opens the same detail screen; neither the position nor the
        // item is passed on.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(LachineRecordDetailActivity.class);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LachineDetailAdapter();
    }

    @Override
    protected void sendRequestData() {
        // A TreeMap keeps the parameters in key order before they are handed to
        // HttpUtils.getParams.
        SortedMap<String, Object> params = new TreeMap<>();
        String accessToken = BaseApplication.getAccessToken();
        params.put("accessToken", accessToken);
        OkHttpUtils.post("https://user.service.example/api/user/queryDistributorByUserId.do")
                .params(HttpUtils.getParams(params))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // A code of 0 means success; any other code shows the server's message,
                        // and the list is not requested.
                        LachineUserBean lachineUserBean = GsonTools.changeGsonToBean(s, LachineUserBean.class);
                        if (lachineUserBean.getCode() == 0) {
                            LachineUserBean.DataBean data = lachineUserBean.getData();
                            mAncestorId = data.getId();
                            // The list request is sent before the summary views are filled, and it
                            // completes asynchronously, so both updates happen independently.
                            requestList();
                            mTvTotalFee.setText(String.valueOf(data.getReceivedMoney()));
                            mTvMonthFee.setText(String.valueOf(data.getInstantMoney()));
                            mTvTodayFee.setText(String.valueOf(data.getTodayMoney()));
                            mTvPreceding.setText(String.valueOf(data.getLastMonthMoney()));
                            mTvShareCount.setText("直邀粉丝：" + data.getSubordinateCount() + "人  推荐粉丝：" + data.getRecommendCount() + "人");
                        } else {
                            showShortToast(lachineUserBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A network failure here only shows a toast; requestList is not reached,
                        // so the list stays as it was.
                        showShortToast(getString(R.string.no_net));
                    }
                });
    }

    /**
     * Sends the ancestor id, the filter and the inherited page index with a fixed page size of 10.
     */
    private void requestList() {
        com.vallafen.user.okhttp.Request request = new com.vallafen.user.okhttp.Request<>();
        request.setUrl("https://user.service.example/api/user/queryDistributorById.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("ancestorId", mAncestorId);
        request.put("filtrate", mFiltrate);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                IntegralDetail integralDetail = GsonTools.changeGsonToBean(s, IntegralDetail.class);
                int code = integralDetail.getCode();
                if (code == 0) {
                    List<IntegralDetail.DataBean> dataBeanList = integralDetail.getData();
                    // The total size read here is what processData compares against to decide when
                    // paging is finished.
                    mTotalSize = integralDetail.getPage().getTotalSize();
                    processData(dataBeanList);
                } else {
                    showShortToast(integralDetail.getMessage());
                    // Rolls the page index back so a retried load-more asks for the same page
                    // again; for example, a failure on page 3 resets the index to 2, and the next
                    // load-more increments it back to 3.
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    // On a non-zero code the load-more footer is set to its failed state even when
                    // no load-more was in progress.
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // Unlike the non-zero-code path, a network error rolls back the page index and
                // marks load-more failed only when a load-more was in progress.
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
     * Appends rows during load-more and replaces them otherwise; with a total of 25, the third
     * page adds 5 rows for 25 in all, and loadMoreEnd stops further requests.
     */
    private void processData(List<IntegralDetail.DataBean> dataBeanList) {
        if (isLoadMore) {
            mAdapter.addData(dataBeanList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A refresh or a first load replaces the whole list and then stops the refresh spinner
            // if it is showing.
            mAdapter.setNewData(dataBeanList);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 and calling sendRequestData reloads the summary figures as well as
        // the list.
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set and the page index incremented before the request, so failure paths can
        // undo both.
        isLoadMore = true;
        mPageIndex++;
        // More than 10 items means more than one page of size 10 exists; with 8 items, the end
        // footer is shown hidden and no request is made.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @OnClick({R.id.tv_withdrawals_money, R.id.category_01_tv, R.id.category_02_tv, R.id.category_03_tv, R.id.tv_share_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawals_money:
                // The amount is the text of the total-fee view, which was filled from the
                // summary's received money; text that fails StringUtils.isAmount or equals exactly
                // 0.0 is refused with a toast before any request is sent.
                String amount = mTvTotalFee.getText().toString();
                if (!StringUtils.isAmount(amount) || amount.equals("0.0")) {
                    showShortToast("提取金额必须大于0");
                    return;
                }
                SortedMap<String, Object> params = new TreeMap<>();
                params.put("amount", amount);
                params.put("accessToken", BaseApplication.getAccessToken());
                OkHttpUtils.post("https://user.service.example/api/mikang/clickCall.do")
                        .params(HttpUtils.getParams(params))
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                                if (outBean.getCode() == 0) {
                                    showShortToast("提交成功，请等待到账");
                                } else {
                                    showShortToast(outBean.getMessage());
                                }
                            }
                        });
                // This break leads to the page reset below, so a withdrawal request also reloads
                // the first page of the list.
                break;
            case R.id.category_01_tv:
                setSelected(0);
                mFiltrate = 0;
                break;
            case R.id.category_02_tv:
                setSelected(1);
                mFiltrate = 1;
                break;
            case R.id.category_03_tv:
                setSelected(2);
                mFiltrate = 2;
                break;
        }
        // Every click that does not return early ends here, including the share-count view, which
        // has no case: the list reloads from page 1 with the current filter, while the isLoadMore
        // flag is left as it is.
        mPageIndex = 1;
        requestList();
    }

    /**
     * Only the child at position is marked selected and all others are cleared; a position outside
     * the child count leaves none selected.
     */
    public void setSelected(int position) {
        for (int i = 0; i < mCategoryTypeLl.getChildCount(); i++) {
            if (i == position) {
                mCategoryTypeLl.getChildAt(i).setSelected(true);
            } else {
                mCategoryTypeLl.getChildAt(i).setSelected(false);
            }
        }
    }
}
