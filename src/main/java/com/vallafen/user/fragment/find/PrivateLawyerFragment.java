/*
 * Shows a paged list of private lawyers under a title bar whose back icon closes the host
 * activity. sendRequestData fetches ten rows per page using the current access token. When the
 * total is zero, it switches the adapter to type 1, moves the shared extra view to the header and
 * calls requestLawyerData for four lawyers open to private service; otherwise it keeps type 0 and
 * puts the view in the footer. processData either appends a next page or replaces the list, and
 * the adapter type set here later decides which screen a tapped row opens. Refresh, the resume
 * flag and a User event all restart from page 1.
 */
package com.vallafen.user.fragment.find;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.find.BuyPrivateLawyerServiceActivity;
import com.vallafen.user.activity.find.PrivateLawyerActivity;
import com.vallafen.user.activity.find.PrivatePhoneConsultActivity;
import com.vallafen.user.adapter.PrivateLawyerAdapter;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.PrivateLawyerHeaderView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私人律师
 */
public class PrivateLawyerFragment extends BaseListFragment {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    /**
     * One view instance is reused across loads: it is added as a footer at start, then placed as
     * header or footer on each response.
     */
    private PrivateLawyerHeaderView mPrivateLawyerHeaderView;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_letter;
    }

    @Override
    protected void initUIData() {
        // Tapping the icon finishes the whole host activity.
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mTvTitle.setText(getString(R.string.main_navigation_private_title));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mPrivateLawyerHeaderView = new PrivateLawyerHeaderView(BaseApplication.getAppContext());
        // Attached as a footer before any data arrives; the first successful response removes it
        // and re-adds it in its final position.
        mAdapter.addFooterView(mPrivateLawyerHeaderView);
        mPrivateLawyerHeaderView.setOnClickLawyerListern(new PrivateLawyerHeaderView.ILawyerListern() {
            @Override
            public void onClickLawyer(int type) {
                // Users who are not logged in are sent to the login screen instead of the lawyer
                // screen.
                if (!DatasUtil.isLogin()) {
                    PrivateLawyerFragment.this.startActivity(NewLoginActivity.class);
                } else {
                    PrivateLawyerFragment.this.startActivity(PrivateLawyerActivity.class);
                }
            }
        });
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerBean.DataBean dataBean = (LawyerBean.DataBean) adapter.getItem(position);
                // Type 1 means the rows came from requestLawyerData, so a tap opens the service
                // purchase screen with the lawyer's details; type 0 rows, from the paged request,
                // open phone consultation by id.
                if (((PrivateLawyerAdapter) adapter).getType() == 1) {
                    //买服务情况
                    BuyPrivateLawyerServiceActivity.startAction(PrivateLawyerFragment.this.getActivity(), dataBean.getId(),
                            dataBean.getLawyerLevel(), dataBean.getRealName(), dataBean.getLawyerLogo(), dataBean.getLawyerOffice());
                } else {
                    //买电话咨询
                    PrivatePhoneConsultActivity.startAction(getContext(), dataBean.getId());
                }
            }
        });
        // Lets the adapter call onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // The loading state stays until a response or an error hides it.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts as type 0, matching the footer placement set up in initUIData.
        return new PrivateLawyerAdapter(0);

    }

    @Override
    protected void sendRequestData() {
        final Request<LawyerBean> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.service.example/api/user/getMyPrivateLawyerPage.do");
        request.put("pageIndex", mPageIndex);
        // Page size 10 is also the threshold onLoadMoreRequested uses to decide whether a second
        // page can exist.
        request.put("pageSize", 10);

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {

                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                // Code 0 is success; mTotalSize set here is read by processData and
                // onLoadMoreRequested.
                if (lawyerBean.getCode() == 0) {
                    List<LawyerBean.DataBean> data = lawyerBean.getData();
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    // Both sections are cleared first so the single shared view sits in just one
                    // place after each load.
                    mAdapter.removeAllHeaderView();
                    mAdapter.removeAllFooterView();
                    // Example: a total of 0 puts the view at the top, sets type 1 and fills the
                    // list with lawyers from the search request instead.
                    if (mTotalSize == 0) {
                        if (mPrivateLawyerHeaderView != null) {
                            mPrivateLawyerHeaderView.setTextGone();
                        }
                        mAdapter.addHeaderView(mPrivateLawyerHeaderView);
                        ((PrivateLawyerAdapter) mAdapter).setType(1);
                        requestLawyerData();
                    } else {
                        mAdapter.addFooterView(mPrivateLawyerHeaderView);
                        ((PrivateLawyerAdapter) mAdapter).setType(0);
                        if (mPrivateLawyerHeaderView != null) {
                            mPrivateLawyerHeaderView.setLayoutGone();
                        }
                        processData(data);
                        // Clears the flag that onResume checks, so resuming again does not reload.
                        SharePrefUtil.saveBoolean("buy_lawyer_service", false);
                    }

                } else {
                    // A non-zero code fails a next page (so it can be retried); on a first page it
                    // ends paging. Either way it stops the refresh spinner and keeps the rows.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                        mAdapter.loadMoreFail();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                    if (mPrivateLawyerHeaderView != null) {
                        mPrivateLawyerHeaderView.setTextGone();
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
                // Runs on both branches, replacing the loading state set in initUIData.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // A failed next page steps the index back so a retry asks for the same page; a
                // failed first page keeps its rows and only stops the spinner.
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            }
        });
    }

    /**
     * Called only from the zero-total branch, after the type has been set to 1, so rows loaded
     * here open the purchase screen when tapped.
     */
    private void requestLawyerData() {
        final Request<LawyerBean> request = new Request<>();
        request.setUrl("https://user.service.example/api/search/findLawyers.do");
        request.put("pageIndex", mPageIndex);
        // Asks for four lawyers with private service open, on the same page index as the paged
        // request.
        request.put("pageSize", 4);
        request.put("isOpenPrivate", 1);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                if (lawyerBean.getCode() == 0) {
                    List<LawyerBean.DataBean> data = lawyerBean.getData();
                    processData(data);
                } else {
                    showShortToast(lawyerBean.getMessage());
                    mAdapter.loadMoreFail();
                }
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    private void processData(List<LawyerBean.DataBean> list) {
        // Example with mTotalSize 25: the third page brings the list to 25 rows, 25 >= 25, so
        // loading more is ended.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd(true);
            }
        } else {
            // A first page or a refresh replaces all rows and stops the swipe spinner.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored true value reloads from page 1 on each resume until a non-empty list clears it.
        boolean isBuy = SharePrefUtil.getBoolean("buy_lawyer_service", false);
        if (isBuy) {
            mPageIndex = 1;
            sendRequestData();
        }
        // Logged-out users see the no-data layout with a not-logged-in message over the list.
        if (!DatasUtil.isLogin()) {
            // 未登录
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setNoDataContent("你还未登录哦~");
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is advanced before the check so that sendRequestData asks for the next page.
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or less fits on the first page, so paging is ended without a request.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }


    }

    /**
     * EventBus delivers User on the main thread; a non-null user reloads page 1 with the spinner
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(User user) {
        if (user != null) {
            mPageIndex = 1;
            mRefreshSwipe.setRefreshing(true);
            sendRequestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);

    }


}
