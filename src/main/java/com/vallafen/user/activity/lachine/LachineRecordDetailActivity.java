/*
 * Shows a paged list of integral detail records fetched from the server, ten per page, with
 * pull-to-refresh and load-more. Refresh resets mPageIndex to 1 and load-more advances it, and
 * both go through sendRequestData. Its callback either hands the page to processData or undoes the
 * page step on failure. isLoadMore tells the callbacks whether a response should be appended or
 * should replace the list, and mTotalSize from the response decides when load-more stops.
 */
package com.vallafen.user.activity.lachine;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.LachineDetailAdapter;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拉新记录详情Activity
 */
public class LachineRecordDetailActivity extends BaseListActivity{

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lachine_record_detail;
    }

    /**
     * Gives the title bar a back action that closes the screen, and wires load-more so the adapter
     * calls onLoadMoreRequested when the list nears its end.
     */
    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText(getString(R.string.lachine_record_detail_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化列表
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LachineDetailAdapter();
    }

    @Override
    protected void sendRequestData() {
        // Requests page mPageIndex with a fixed page size of 10; the threshold in
        // onLoadMoreRequested assumes this same 10.
        Request request = new Request<>();
        request.setUrl("https://user.app.example/api/user/getIntegralDetail.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IntegralDetail integralDetail = GsonTools.changeGsonToBean(s, IntegralDetail.class);
                int code = integralDetail.getCode();
                // A code of 0 means success; the page total is stored before processData, which
                // compares it with the number of rows loaded so far.
                if (code == 0) {
                    List<IntegralDetail.DataBean> data = integralDetail.getData();
                    mTotalSize = integralDetail.getPage().getTotalSize();
                    processData(data);
                } else {
                    showShortToast(integralDetail.getMessage());
                    mAdapter.loadMoreFail();
                    // Only a load-more attempt moved mPageIndex forward, so only then is it
                    // stepped back, letting the next attempt ask for the same page again.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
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
                // On a network failure the same rollback runs as for a non-zero code, but
                // loadMoreFail is only signalled when a load-more was in progress.
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });

    }

    private void processData(List<IntegralDetail.DataBean> data) {
        // Load-more appends. For example, with mTotalSize 25, pages 1 to 3 give 10, 20 and 25
        // rows, and at 25 the size check ends loading.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A refresh or first load replaces the whole list and stops the spinner if it is
            // showing.
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh always restarts from the first page.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // With 10 or fewer records in total the first page already holds everything, so no request
        // is sent and load-more ends with its end view hidden.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
