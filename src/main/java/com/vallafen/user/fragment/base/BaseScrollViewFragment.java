/*
 * Fragment counterpart of BaseScrollViewActivity: initView finds refresh_swipe in rootView, so
 * rootView must already be inflated, and registers this fragment as the refresh listener. Because
 * the class extends BaseFragment, the unqualified mState is the same static flag the activities
 * use; a value of 1 blocks further pulls until setSwipeRefreshLoadedState clears it 100 ms after
 * being called. onRefresh only starts the spinner, and dismiss closes mDialog after the same
 * delay, needing a Looper thread and a non-null dialog.
 */
package com.vallafen.user.fragment.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.dialog.LoadingDialog;

/**
 * 列表容器，含下拉刷新
 */
public abstract class BaseScrollViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mRefreshSwipe;

    protected LoadingDialog mDialog;


    @Override
    protected void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_swipe);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }


    @Override
    public void onRefresh() {
        if (mState == 1) {
            return;
        }
        setSwipeRefreshLoadingState();
    }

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

    protected void setSwipeRefreshLoadingState() {
        if (mRefreshSwipe != null) {
            mRefreshSwipe.setRefreshing(true);
            // 防止多次重复刷新
            mState = 1;
        }
    }

    //关闭dialog
    protected void dismiss() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 100);
    }
}
