/*
 * Base activity for a scrolling screen with pull-to-refresh but no list. initView needs a
 * SwipeRefreshLayout with id refresh_swipe in the subclass layout and registers this activity as
 * its listener. The loading and loaded methods toggle the spinner and the static
 * BaseFragment.mState shared with fragments and the other base screens, so a pull is ignored while
 * any of them has a refresh marked in progress. onRefresh only starts the spinner; subclasses
 * issue the request and call setSwipeRefreshLoadedState when done.
 */
package com.vallafen.user.fragment.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.dialog.LoadingDialog;

public abstract class BaseScrollViewActivity extends BaseSwipeBackCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mRefreshSwipe;
    protected LoadingDialog mDialog;
    @Override
    public void initView() {
        mRefreshSwipe = (SwipeRefreshLayout) findViewById(R.id.refresh_swipe);
        mRefreshSwipe.setOnRefreshListener(this);
        mRefreshSwipe.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }

    @Override
    public void onRefresh() {
        if (BaseFragment.mState == 1) {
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
            BaseFragment.mState = 1;
        }
    }

    //关闭dialog
    protected void dismiss() {
        // Must run on a thread with a Looper, and mDialog must be set before the 100 ms delay
        // ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
            }
        }, 100);
    }
}
