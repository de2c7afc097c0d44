/*
 * Base activity for a pull-to-refresh RecyclerView screen built from
 * fragment_pull_refreshrecyclerview. initView wires the swipe layout and error layout, then
 * initData runs the subclass hooks in a fixed order: initType, adapter setup, initUIData,
 * sendRequestData. Refresh state lives in the static BaseFragment.mState shared with fragments:
 * setSwipeRefreshLoadingState sets it to 1, setSwipeRefreshLoadedState resets it to 0 after 100
 * ms, and onRefresh ignores pulls while it is 1. Network calls go through post, which attaches the
 * callback to the request before handing it to HttpUtils.
 */
package com.vallafen.user.fragment.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.AbsCallback;
import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.EmptyLayout;

/**
 * 列表容器，含下拉刷新
 */
public abstract class BaseListActivity extends BaseSwipeBackCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mRefreshSwipe;
    protected boolean isLoadMore = false;
    protected EmptyLayout mErrorLayout;
    protected LoadingDialog mDialog;
    protected int mTotalSize;
    protected int mPageIndex = 1; //页数

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull_refreshrecyclerview;
    }

    @Override
    public void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) findViewById(R.id.refresh_swipe);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
    }

    @Override
    public void initData() {
        initType();
        // An adapter assigned before initData is kept, otherwise getListAdapter supplies one; it
        // is attached before initUIData so subclasses can configure it there.
        if (mAdapter != null) {
            mRecycler.setAdapter(mAdapter);
        } else {
            mAdapter = getListAdapter();
            mRecycler.setAdapter(mAdapter);
        }
        initUIData();
        sendRequestData();
    }

    protected abstract void initUIData();

    protected void initType() {
    }

    protected void sendRequestData() {
    }

    protected void setSwipeRefreshLoadingState() {
        if (mRefreshSwipe != null) {
            mRefreshSwipe.setRefreshing(true);
            BaseFragment.mState = 1;
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRefreshSwipe != null) {
            // mState stays 1 until this runnable runs 100 ms later, so pulls in that window are
            // still ignored.
            mRefreshSwipe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshSwipe.setRefreshing(false);
                    mRefreshSwipe.setEnabled(true);
                    BaseFragment.mState = 0;
                }
            }, 100);
        }
    }

    @Override
    public void onRefresh() {
        if (BaseFragment.mState == 1) {
            return;
        }
        setSwipeRefreshLoadingState();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void post(Request request, AbsCallback cb) {
        request.setCallback(cb);
        HttpUtils.post(request);
    }

    protected abstract BaseQuickAdapter getListAdapter();

    //关闭dialog
    protected void dismiss() {
        // new Handler() uses the calling thread's Looper, so call this from the UI thread; mDialog
        // must be non-null when the runnable fires 100 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 100);
    }
}
