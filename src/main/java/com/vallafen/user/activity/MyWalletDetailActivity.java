package com.vallafen.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.WalletDetailAdapter;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的钱包流水明细
 */
public class MyWalletDetailActivity extends BaseListActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet_detail;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.my_wallet_detail));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries without a releaseId have no withdrawal detail, so tapping them does
                // nothing.
                IntegralDetail.DataBean mixBean= (IntegralDetail.DataBean) adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("key_string",mixBean.getReleaseId());
                if (!StringUtils.isEmpty(mixBean.getReleaseId()))
                startActivity(WithdrawalsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new WalletDetailAdapter();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        Request request =new Request();
        request.setUrl("https://user.example/api/user/getWalletDetail.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        // A page size of 10 must match the threshold checked in onLoadMoreRequested.
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IntegralDetail integralDetail = GsonTools.changeGsonToBean(s, IntegralDetail.class);
                int status = integralDetail.getCode();
                if (status == 0) {
                    List<IntegralDetail.DataBean> list=integralDetail.getData();
                    mTotalSize=integralDetail.getPage().getTotalSize();
                    processData(list);
                } else {
                    // Shows the server message and marks the load-more as failed instead of
                    // appending anything.
                    showShortToast(integralDetail.getMessage());
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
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
    private void processData(List<IntegralDetail.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Paging ends once the adapter holds the server total. For example, a total of 23 is
            // reached after pages of 10, 10 and 3.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first load or refresh replaces the list rather than appending to it.
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }
    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1.
        mPageIndex = 1;
        sendRequestData();
    }
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page index is advanced before the request so that the next page is fetched.
        mPageIndex++;
        // With a total of 10 or less, everything came on the first page. Paging then ends without
        // a request, and true hides the end footer.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
