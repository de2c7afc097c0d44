/*
 * Shows a paged list of store orders fetched from the firstPageOrder endpoint with tag 16, and
 * opens a chat screen for a tapped order. State passes between calls through fields of the base
 * list fragment. mPageIndex picks the page, isLoadMore tells the callback whether to append or
 * replace, and mTotalSize from the server decides when paging stops. Refresh resets to page 1 and
 * load-more advances the page before calling sendRequestData. Its callback sends parsed items to
 * processData, or on failure rolls the page back and clears the loading indicators.
 */
package com.vallafen.user.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.StoreAdapter;
import com.vallafen.user.bean.StoreListDetail;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StoreOrderFastDetailFragment extends BaseListFragment {

    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Makes this fragment the adapter's load-more listener, so reaching the end of mRecycler
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean supplies the chat target. Its mobile number, passed
                // through DatasUtil.entryString, becomes the "userId" extra, and concatenation
                // with "" turns the status into the String that putString needs.
                StoreListDetail.DataBean dataBean = (StoreListDetail.DataBean) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("userId", DatasUtil.entryString(dataBean.getLawyerMobile()));
                bundle.putString("real_logo", dataBean.getLawyerLogo());
                bundle.putString("real_name", dataBean.getLawyerName());
                bundle.putString("order_status", dataBean.getStatus() + "");
                bundle.putBoolean("has_order_status", true);
                startActivity(ChatActivity.class,bundle);
            }
        });
        // This dialog is dismissed only by the request callback, in both its response and error
        // paths.
        mDialog = new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...",true);
        mDialog.show();
    }
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new StoreAdapter();
    }
    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/release/firstPageOrder.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("tag", 16);
        request.put("pageIndex", mPageIndex);
        // The page size of 10 matches the mTotalSize > 10 check in onLoadMoreRequested, so with 10
        // or fewer orders in total no second page is ever requested.
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // A code of 0 means success; any other code shows the server's message as a toast
                // instead of touching the list.
                StoreListDetail detail = GsonTools.changeGsonToBean(s, StoreListDetail.class);
                if (detail.getCode() == 0) {
                    mTotalSize = detail.getPage().getTotalSize();
                    // 3: no data, 4: hide the error layout
                    if(mTotalSize == 0){
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    else{
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(detail.getData());
                } else {
                    mDialog.dismiss();
                    showShortToast(detail.getMessage());
                    // A failed load-more undoes the increment made in onLoadMoreRequested, so the
                    // next attempt asks for the same page again. For example, failing on page 3
                    // leaves mPageIndex at 2, and the retry moves it back to 3.
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    mAdapter.loadMoreFail();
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
                // Same rollback for a network failure, but here loadMoreFail is called only when a
                // load-more was in progress.
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }
        });
    }
    /**
     * Appends the page in load-more mode, otherwise replaces the whole list. Once the adapter
     * holds at least mTotalSize items, loadMoreEnd stops further paging. For example, with a total
     * of 25, page 3 adds 5 items to reach 25 and ends paging.
     */
    private void processData(List<StoreListDetail.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Starting again from page 1 means processData replaces the adapter data through
        // setNewData, provided isLoadMore is false.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // With a total of 10 or fewer, everything arrived on the first page. loadMoreEnd(true)
        // therefore ends paging and hides the footer without sending a request.
        if(mTotalSize > 10){
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

}
