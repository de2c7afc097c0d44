/*
 * Lists phone consultation orders from the same firstPageOrder endpoint, sending tag "15" and
 * status "0" as strings. A tapped order opens a start screen or an end screen depending on its
 * status. Paging runs on the base fragment's mPageIndex, isLoadMore and mTotalSize: refresh resets
 * to page 1, load-more advances the page, and the callback appends, replaces or rolls back. The
 * fragment stays subscribed to EventBus from initView until onDestroy, so a Refresh event posted
 * elsewhere reloads the first page on the main thread.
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
import com.vallafen.user.activity.find.PhoneConsultEndActivity;
import com.vallafen.user.activity.find.PhoneConsultStartActivity;
import com.vallafen.user.adapter.PhoneStoreAdapter;
import com.vallafen.user.bean.PhoneStoreListDetail;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreOrderPhoneDetailFragment extends BaseListFragment {

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy, so the bus keeps no reference to this fragment
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneStoreListDetail.DataBean dataBean = (PhoneStoreListDetail.DataBean) mAdapter.getItem(position);
                // Status "0" leads to PhoneConsultStartActivity. Any other value leads to
                // PhoneConsultEndActivity, which also receives the order number.
                String status = dataBean.getStatus();
                Bundle bundle = new Bundle();
                // The numeric id is converted to text for the "callId" extra, and the end time
                // travels under the "lawyerTime" key.
                bundle.putString("callId",String.valueOf(dataBean.getId()));
                bundle.putString("lawyerName", dataBean.getLawyerName());
                bundle.putString("lawyerLogo", dataBean.getLawyerLogo());
                bundle.putString("lawyerTime", dataBean.getEndTime());
                if (status.equals("0")) {
                    startActivity(PhoneConsultStartActivity.class, bundle);
                } else {
                    bundle.putString("orderNo",dataBean.getOrderNo());
                    startActivity(PhoneConsultEndActivity.class,bundle);
                }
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
        return new PhoneStoreAdapter();
    }
    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/user/release/firstPageOrder.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("tag", "15");
        request.put("pageIndex", mPageIndex);
        // The page size of 10 matches the mTotalSize > 10 check in onLoadMoreRequested. The "0"
        // status filter is sent with every page, including refreshes triggered by events.
        request.put("pageSize", 10);
        request.put("status", "0");
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Logs the raw response body under the tag "abcd" before it is parsed.
                LogUtils.d("abcd", s);
                PhoneStoreListDetail detail = GsonTools.changeGsonToBean(s, PhoneStoreListDetail.class);
                // A code of 0 means success; any other code shows the server's message as a toast
                // and leaves the list unchanged.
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
                    // A failed load-more undoes the increment from onLoadMoreRequested, so a retry
                    // requests the same page. For example, failing on page 2 returns mPageIndex to
                    // 1.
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
                // Network failure gets the same rollback, but loadMoreFail runs here only when a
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
     * Appends in load-more mode, otherwise replaces the list. loadMoreEnd fires once the adapter
     * holds at least mTotalSize items. For example, with a total of 14, page 2 adds 4 items to
     * reach 14 and stops paging.
     */
    private void processData(List<PhoneStoreListDetail.DataBean> data) {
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
        // Restarting at page 1 lets processData replace the list through setNewData, provided
        // isLoadMore is false.
        mPageIndex = 1;
        sendRequestData();
    }
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // With a total of 10 or fewer, the first page already held everything, so paging ends and
        // the footer is hidden without a request.
        if(mTotalSize > 10){
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        // Only a non-null Refresh whose isRefresh is true reloads. It resets to page 1 like
        // onRefresh, but without calling super.onRefresh().
        if (refresh != null && refresh.isRefresh()) {
            mPageIndex = 1;
            sendRequestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this subscriber registered in initView, so later Refresh events no longer reach
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
