/*
 * Shows the user's followed lawyers as a paged list and, when one is tapped, opens one of two
 * screens depending on whether the user has bought that lawyer. initUIData wires the header, the
 * load-more listener and item taps. sendRequestData posts the current mPageIndex with a page size
 * of 10 and hands a successful result to processData, which appends rows on load-more or replaces
 * them otherwise. The inherited paging state (mPageIndex, isLoadMore, mTotalSize) is set by
 * onRefresh and onLoadMoreRequested before each request and rolled back when a load-more fails.
 */
package com.vallafen.user.activity.me;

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
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PrivatePhoneConsultActivity;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAttentionActivity extends BaseListActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Override
    public int getLayoutId() {
        // The layout must contain left_iv, tv_title and iv_right, because the generated binder
        // requires all three.
        return R.layout.fragment_consult;
    }

    @Override
    protected void initUIData() {
        mTvTitle.setText("我的关注");
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering this activity as the listener is what makes onLoadMoreRequested below run
        // when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the FindLawyerAdapter from getListAdapter being filled only
                // by processData with LawyerBean.DataBean rows.
                LawyerBean.DataBean item = (LawyerBean.DataBean) adapter.getItem(position);
                requestBuyMessage(item.getId());
            }
        });
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The error layout starts visible; a successful response switches it to NODATA or
        // HIDE_LAYOUT, and a network error switches it to NETWORK_ERROR.
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server whether the user has bought this lawyer and picks the screen from the
     * answer; a non-zero code or a network error falls back to the lawyer detail screen, so a
     * failed check still opens a page.
     */
    private void requestBuyMessage(final int lawyerId) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", lawyerId);
        request.setUrl("https://user.lawservice.example/api/user/isBuyPrivateLawyer.do");
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request, @Nullable Response response1) {
                IsBuyLawyerBean isBuyLawyerBean = GsonTools.changeGsonToBean(response, IsBuyLawyerBean.class);
                if (isBuyLawyerBean.getCode() == 0) {
                    // isBuy arrives as a string and is parsed to an int, so "1" (or any non-zero
                    // value) leads to the private phone consult screen.
                    if (Integer.parseInt(isBuyLawyerBean.getData().getIsBuy()) == 0) {//未购买该律师,跳转至律师详情
                        FindLawyerDetailActivity.startAction(MyAttentionActivity.this, lawyerId);

                    } else {//已购买该律师,跳转至私人电话咨询
                        PrivatePhoneConsultActivity.startAction(MyAttentionActivity.this, lawyerId);
                    }
                } else {
                    FindLawyerDetailActivity.startAction(MyAttentionActivity.this, lawyerId);

                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                FindLawyerDetailActivity.startAction(MyAttentionActivity.this, lawyerId);
            }
        });
        // This check is posted through HttpUtils directly rather than the base-class post used for
        // the list request.
        HttpUtils.post(request);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FindLawyerAdapter();
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/user/getUserCareLawyerPage.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // mPageIndex is 1 after a refresh and is incremented by onLoadMoreRequested before this
        // runs.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        post(request, new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request, @Nullable Response response1) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(response, LawyerBean.class);
                if (lawyerBean.getCode() == 0) {
                    List<LawyerBean.DataBean> data = lawyerBean.getData();
                    // mTotalSize drives both the empty-state choice below and the end-of-list
                    // check in processData.
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);
                } else {
                    showShortToast(lawyerBean.getMessage());
                    // Undoes the increment from onLoadMoreRequested, for example page 3 back to 2,
                    // so the next load-more asks for the same page again.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // Unlike the non-zero-code path, a network error replaces the list area with the
                // network error layout.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

    /**
     * Example: with mTotalSize 23, the third load-more brings the adapter to 23 rows, 23 >= 23, so
     * loadMoreEnd stops further requests.
     */
    private void processData(List<LawyerBean.DataBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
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
        // Starting again from page 1 makes processData replace the rows, since isLoadMore is false
        // on this path.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // When the total is 10 or fewer, every row already fits in the first page of 10, so the
        // footer is ended without a request.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
