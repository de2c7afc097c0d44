/*
 * Lists the orders of one invoice page by page, using BaseListActivity's recycler, adapter,
 * refresh and paging state. initUIData reads the invoice id and creates the presenter.
 * sendRequestData asks the presenter for page mPageIndex, and the answer comes back through
 * successData or showError. isLoadMore decides whether a page is appended or replaces the list,
 * and mTotalSize decides when paging stops.
 */
package com.vallafen.user.activity.bill;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.user.R;
import com.vallafen.user.adapter.VoiceAdapter;
import com.vallafen.user.bean.Invoice;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.mvp.presenter.impl.bill.BillDetailOrdersPresenterImpl;
import com.vallafen.user.mvp.view.bill.BillDetailOrdersView;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.NormalTitleBar;

import java.util.ArrayList;

public class BillingDetailsOrdersActivity extends BaseListActivity implements BillDetailOrdersView {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    BillDetailOrdersPresenterImpl mPresenter;
    private String mId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_details_orders;
    }

    @Override
    protected void initUIData() {

        mTitleNtb.setTitleText("开票详情");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingDetailsOrdersActivity.this.finish();
            }
        });
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
        }
        mPresenter = new BillDetailOrdersPresenterImpl(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new VoiceAdapter(1);
    }

    @Override
    protected void sendRequestData() {
        mPresenter.requestData(mPageIndex, mId);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh restarts at the first page, so when no load-more is pending the reply replaces
        // the list.
        mPageIndex = 1;
        sendRequestData();
    }

    private void processData(ArrayList<Invoice> result) {
        if (isLoadMore) {
            mAdapter.addData(result);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // With mTotalSize 25, paging ends once appended pages bring the adapter to 25 items or
            // more.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(result);
            // Stops the pull-to-refresh spinner only when this reply answers a swipe.
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }


    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page is advanced before the request; showError steps it back if the request fails,
        // so a retry asks for the same page.
        mPageIndex++;
        // A total of 10 or fewer is treated as fitting on the first page, so with 8 items no
        // request is sent and the load-more footer is ended.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void successData(ArrayList<Invoice> result, int totalSize) {
        mTotalSize = totalSize;
        // A total of zero shows the no-data layout, and the result still goes to processData so
        // the adapter is reset.
        if (mTotalSize == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        processData(result);


    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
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
