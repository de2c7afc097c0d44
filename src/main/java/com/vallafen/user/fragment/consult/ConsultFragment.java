/*
 * Consult tab: a paged list of MixBean items under a header view with a banner and three entry
 * buttons. Data comes from ConsultPresenterImpl, which receives this fragment as its view;
 * sendRequestData asks it for mPageIndex and the answer arrives through successData or one of the
 * showError methods. successData records the total and feeds processData, which appends on
 * load-more and replaces otherwise. Pull-to-refresh resets to page 1 and also reloads the header
 * banner.
 */
package com.vallafen.user.fragment.consult;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallafen.user.R;
import com.vallafen.user.activity.FreeConsultActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.adapter.HomeAdapter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Result;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.mvp.presenter.impl.ConsultPresenterImpl;
import com.vallafen.user.mvp.view.ConsultView;
import com.vallafen.user.view.ConsultHeaderView;
import com.vallafen.user.view.CustomLoadMoreView;

import java.util.List;

/**
 * 咨询
 */
public class ConsultFragment extends BaseListFragment implements ConsultView {
    private ConsultHeaderView mConsultHeaderView;
    private ConsultPresenterImpl mConsultPresenter;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_consult;
    }

    @Override
    protected void initUIData() {
        // Created here because sendRequestData dereferences it.
        mConsultPresenter = new ConsultPresenterImpl(this);
        mConsultPresenter.initialized();

        mLeftIv.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.main_navigation_consult_title));

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mConsultHeaderView = new ConsultHeaderView(BaseApplication.getAppContext());
        // Header clicks report the clicked view id, which clickConsultView maps to a screen.
        mAdapter.addHeaderView(mConsultHeaderView);
        mConsultHeaderView.setOnClickConsultListern(new ConsultHeaderView.IConsultListern() {
            @Override
            public void onClickConsult(int id) {
                clickConsultView(id);
            }
        });

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Only items tagged 1 or 2 open the detail screen; other tags ignore taps.
                if (mixBean.getTag() == 1 || mixBean.getTag() == 2) {
                    ConsultDetailActivity.startAction(getContext(), mixBean);
                }
            }
        });
    }

    @Override
    protected void sendRequestData() {
        mConsultPresenter.requestData(mPageIndex);
    }

    private void processData(List<MixBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false; //恢复可加载状态
            mAdapter.loadMoreComplete();  //结束本次加载更多
            if (mAdapter.getData().size() >= mTotalSize) { //当目前所看的数据大于总数据时
                mAdapter.loadMoreEnd();  //显示已加载全部
            }
        } else {
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        // The header exists only after initUIData, hence the null check.
        if(mConsultHeaderView != null){
            mConsultHeaderView.requestBannerData();
        }
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // Same rule as the comment screen: a total of 10 or fewer means page 1 held everything, so
        // the end footer is shown instead of requesting page 2.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new HomeAdapter();
    }

    public void clickConsultView(int id) {
        Bundle bundle = new Bundle();
        // Each header button opens FreeConsultActivity with function_home 1, 2 or 3; any other id
        // does nothing.
        switch (id) {
            case R.id.free_ll:
                bundle.putInt("function_home", 1);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.best_ll:
                bundle.putInt("function_home", 2);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.rush_ll:
                bundle.putInt("function_home", 3);
                startActivity(FreeConsultActivity.class, bundle);
                break;
        }
    }

    /**
     * Both loading callbacks are empty; progress shows only through the refresh spinner and the
     * load-more footer.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
        // Rolls back the page on a failed load-more; loadMoreFail is called in both cases.
        if (isLoadMore) {
            isLoadMore = false;
            mPageIndex--;
        }
        mAdapter.loadMoreFail();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void successData(Result result) {
        // result.data is cast to List<MixBean> unchecked; the total is stored before processData
        // because processData compares the adapter size against it.
        List<MixBean> list = (List<MixBean>) result.data;
        Page page = result.page;

        mTotalSize = page.getTotalSize();

        processData(list);
    }


    @Override
    public void showError() {
        // Unlike showError(String), the no-network toast appears only for a first load or refresh;
        // a failed load-more just restores the page index and relies on the fail footer.
        if (!isLoadMore) {
            showShortToast(getString(R.string.no_net));
        } else {
            isLoadMore = false;
            mPageIndex--;
        }
        mAdapter.loadMoreFail();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }
}
