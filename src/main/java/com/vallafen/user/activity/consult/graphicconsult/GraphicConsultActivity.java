/*
 * Shows the find-lawyers endpoint's results (filtered with isOpenPrivate 2) in pages of 10 and
 * uses BaseListActivity's refresh and load-more fields. sendRequestData asks for page mPageIndex.
 * On success processData either appends the page (load-more) or replaces the list (refresh). On
 * failure the load-more page number is stepped back. A loading dialog that initUIData opens is
 * dismissed at the end of every reply, successful or not.
 */
package com.vallafen.user.activity.consult.graphicconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.api.APIConstant;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图文咨询: the lawyers whose graphic consult is open, each with its price. Picking one (the row or
 * its select button) opens GraphicConsultReleaseActivity with that lawyer. This screen stays below
 * it; GraphicConsultReleaseActivity finishes it after a payment.
 */
public class GraphicConsultActivity extends BaseListActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_graphic_consult;
    }

    @Override
    protected void initUIData() {
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.title_ntb);
        titleBar.setTitleText(getString(R.string.screens_graphic_consult_title));
        titleBar.setBackVisibility(true);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back into onLoadMoreRequested when the list scrolls to its footer.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row and a tap on its select button lead to the same screen with the
                // same lawyer.
                startGraphicRelease((LawyerBean.DataBean) adapter.getItem(position));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.tv_select_lawyer) {
                    startGraphicRelease((LawyerBean.DataBean) adapter.getItem(position));
                }
            }
        });
        // The dialog is dismissed at the end of both onResponse and onError, so the first reply of
        // either kind closes it.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    private void startGraphicRelease(LawyerBean.DataBean item) {
        Bundle bundle = new Bundle();
        // The whole lawyer object goes through the bundle as a Serializable under
        // "key_serializable".
        bundle.putSerializable("key_serializable", item);
        startActivity(GraphicConsultReleaseActivity.class, bundle);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // type 3 shows the graphic-consult price on the select button
        return new FindLawyerAdapter(3);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl(APIConstant.FIND_LAWYERS_URL);
        request.put("pageIndex", mPageIndex);
        // The page size of 10 is the same number that onLoadMoreRequested compares against
        // mTotalSize.
        request.put("pageSize", 10);
        request.put("isOpenPrivate", 2);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                if (lawyerBean.getCode() == 0) {
                    // mTotalSize is the server's count across all pages and later decides when
                    // loading more stops.
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    mErrorLayout.setErrorType(mTotalSize == 0 ? 3 : 4);
                    processData(lawyerBean.getData());
                } else {
                    showShortToast(lawyerBean.getMessage());
                    if (isLoadMore) {
                        isLoadMore = false;
                        // This undoes the increment made in onLoadMoreRequested, so the next
                        // attempt asks for the same page again; a failed request for page 3 leaves
                        // mPageIndex at 2.
                        mPageIndex--;
                    }
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    // Here loadMoreFail runs only on a failed load-more, whereas the server-error
                    // branch above calls it in every case.
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }
        });
    }

    private void processData(List<LawyerBean.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Loading ends once the adapter holds the server's total. With a total of 23, the
            // third page brings the count to 23 and the footer ends.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces every row with page 1.
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1, whatever page load-more had reached.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or less already fit on the first page, so no request goes out and the
        // footer is ended straight away.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
