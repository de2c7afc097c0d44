/*
 * A pull-to-refresh list fragment: initView finds the swipe layout, list and error view, then
 * initData attaches the adapter, lets the subclass set it up and sends the first request.
 * Refreshing is guarded by BaseFragment.mState, a flag set when loading starts and cleared when it
 * ends. Subclasses supply the adapter and setup, and can override sendRequestData and
 * onLoadMoreRequested, which do nothing here.
 */
package com.vallafen.user.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.view.EmptyLayout;

/**
 * The fragment twin of BaseListActivity: a pull-to-refresh list. The layout holds refresh_swipe,
 * recycler and error_layout (fragment_pull_refreshrecyclerview unless getLayoutResource() says
 * otherwise).
 */
public abstract class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mRefreshSwipe;
    protected boolean isLoadMore = false;
    protected EmptyLayout mErrorLayout;
    protected LoadingDialog mDialog;
    protected int mTotalSize;
    /**
     * Pages start at 1.
     */
    protected int mPageIndex = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pull_refreshrecyclerview;
    }

    @Override
    protected void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_swipe);
        mRecycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
    }

    /**
     * The adapter is attached first, so initUIData can configure mAdapter; the first request goes
     * out last.
     */
    @Override
    public void initData() {
        // When initData runs again on the same fragment, the adapter built earlier is reattached
        // rather than replaced, so its items are kept.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
        }
        mRecycler.setAdapter(mAdapter);
        initUIData();
        sendRequestData();
    }

    protected abstract void initUIData();

    protected abstract BaseQuickAdapter getListAdapter();

    protected void sendRequestData() {
    }

    protected void setSwipeRefreshLoadingState() {
        if (mRefreshSwipe != null) {
            mRefreshSwipe.setRefreshing(true);
            // mState is static on BaseFragment, so while any list fragment is loading, onRefresh
            // in every other one returns early until setSwipeRefreshLoadedState sets it back to 0.
            BaseFragment.mState = 1;
        }
    }

    /**
     * The spinner stops and the shared flag clears 100 ms later.
     */
    protected void setSwipeRefreshLoadedState() {
        if (mRefreshSwipe != null) {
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
        // A pull that arrives during a running load is dropped.
        if (BaseFragment.mState == 1) {
            return;
        }
        // Only the spinner starts here; an override that sends the request must end with
        // setSwipeRefreshLoadedState, or mState stays 1 and later pulls are ignored.
        setSwipeRefreshLoadingState();
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
