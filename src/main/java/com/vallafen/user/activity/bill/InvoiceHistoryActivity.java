/*
 * Shows the user's past invoice requests as a paged list, and tapping a row opens
 * BillingDetailsActivity for that record. sendRequestData posts the current page index with a page
 * size of 100, parses the response and hands the page to processData. processData appends the page
 * during load-more and otherwise replaces the list. The page index, load-more flag and total size
 * are inherited state shared by these methods, and failures undo the page advance made in
 * onLoadMoreRequested.
 */
package com.vallafen.user.activity.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.InvoiceHistoryAdapter;
import com.vallafen.user.bean.InvoiceHistory;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceHistoryActivity extends BaseListActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Holds only the most recently parsed page; the adapter keeps the full list on screen.
     */
    private ArrayList<InvoiceHistory> mDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }


    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("开票历史");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list calls back into onLoadMoreRequested on this activity.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                InvoiceHistory invoiceHistory = (InvoiceHistory) mAdapter.getItem(position);
                // The record id is passed to the details screen as a string extra under "id".
                bundle.putString("id", "" + invoiceHistory.getId());
                startActivity(BillingDetailsActivity.class, bundle);
            }
        });
    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new InvoiceHistoryAdapter();
    }


    @Override
    protected void sendRequestData() {
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        // Up to 100 records are requested per page.
        request.put("pageSize", 100);
        request.setUrl("https://user.vendor.example/api/user/getUserInvoiceListByUserId.do");
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, final String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sdddddddd", "json==" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int code = jsonObject.getInt("code");
                    // A code of 0 is success; any other code shows the server's message and undoes
                    // the paging state.
                    if (code == 0) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        mDataList = AnalysisUtil.parseInvoceHistoryList(data);
                        JSONObject page = jsonObject.getJSONObject("page");
                        // totalSize drives the empty state below and the end-of-list check in
                        // processData.
                        mTotalSize = page.getInt("totalSize");
                        // 3: empty state, 4: hide the error layout
                        if (mTotalSize == 0) {
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                        processData(mDataList);
                    } else {
                        showShortToast(jsonObject.getString("message"));
                        if (isLoadMore) {
                            isLoadMore = false;
                            // Undoes the page advance from onLoadMoreRequested, so a retry
                            // requests the same page. For example, a failed page 2 leaves the
                            // index at 1.
                            mPageIndex--;
                            mAdapter.loadMoreFail();
                        }
                        if (mRefreshSwipe.isRefreshing()) {
                            setSwipeRefreshLoadedState();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key is handled the same way as a server error.
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                        mAdapter.loadMoreFail();
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure rolls back the page index and stops the refresh spinner, as
                // the other failure paths do.
                showShortToast(getString(R.string.no_net));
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

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1.
        mPageIndex = 1;
        sendRequestData();
    }

    private void processData(ArrayList<InvoiceHistory> list) {

        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // For example, with totalSize 150 and pages of 100, appending page 2 brings the count
            // to 150, so loadMoreEnd stops further load-more calls.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // The refresh spinner is stopped here on success; the failure paths stop it
            // themselves.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request so the response appends instead of replacing.
        isLoadMore = true;
        mPageIndex++;
        // The next page is requested only when totalSize is above 10; otherwise load-more is ended
        // without a request and the flag is cleared.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

}
