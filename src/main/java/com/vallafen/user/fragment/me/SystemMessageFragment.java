/*
 * Shows a paged list of system messages (msgType 1) using the same refresh and load-more flow as
 * MyMessageFragment, but with no tap handling on items. Each request creates a loading dialog in
 * onBefore, keeps it in the shared mDialog field, and dismisses it in onResponse or onError.
 * onLoadMoreRequested advances mPageIndex and sets isLoadMore, and the callbacks roll both back
 * when a load-more fails.
 */
package com.vallafen.user.fragment.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.vallafen.user.R;
import com.vallafen.user.adapter.MessageAdapter;
import com.vallafen.user.bean.MessageBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 系统消息页面
 */
public class SystemMessageFragment extends BaseListFragment {
    /**
     * 初始化UI控件
     */
    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Builds the adapter with type 2, where MyMessageFragment passes 1.
        return new MessageAdapter(2);
    }

    @Override
    protected void sendRequestData() {
        Request<MessageBean> request = new Request<>();
        request.setUrl("https://api.example/api/user/getMessagePage.do");
        request.put("pageIndex", mPageIndex);
        request.put("msgType", 1);
        request.put("pageSize", 10);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                // A new dialog is created for each request and stored in mDialog, the field both
                // callbacks dismiss.
                mDialog = new LoadingDialog(getActivity());
                mDialog.setTextContent("正在加载中...", true);
                mDialog.show();
            }

            @Override
            public void onResponse(boolean b, String data, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean = GsonTools.changeGsonToBean(data, MessageBean.class);
                if (messageBean.getCode() == 0) {
                    mTotalSize = messageBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(messageBean.getData());
                } else {
                    showShortToast(messageBean.getMessage());
                    // Here loadMoreFail is called only for a failed load-more; a failed first load
                    // just shows the server message.
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                        mAdapter.loadMoreFail();
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
                // Runs after both branches, so the dialog closes on success and on a
                // server-reported failure alike.
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mDialog.dismiss();
                // A failed first load or refresh shows the no-network toast. A failed load-more
                // instead rolls the page back, for example from 3 to 2, so the retry asks for page
                // 3 again.
                if (!isLoadMore) {
                    showShortToast(getString(R.string.no_net));
                } else {
                    mPageIndex--;
                    isLoadMore = false;
                }
                mAdapter.loadMoreFail();
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * Appends a page when loading more and ends paging once the list size reaches mTotalSize;
     * otherwise it replaces the whole list and ends any running refresh.
     */
    private void processData(List<MessageBean.DataBean> datas) {
        if (isLoadMore) {
            mAdapter.addData(datas);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(datas);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    /**
     * 下拉到以后请求数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    /**
     * 上拉请求数据
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // Only a total above one 10-item page triggers a request; otherwise paging ends at once
        // and the flag is cleared.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
