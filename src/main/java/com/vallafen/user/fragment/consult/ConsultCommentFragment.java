/*
 * Shows the comments for one release in a paged list and lets a logged-in user post a new one.
 * initUIData reads the release id from the arguments and wires the send button and load-more
 * listener; sendRequestData fetches a page of 10 and hands it to processData, which appends on
 * load-more and replaces the list otherwise. Failures go through onRequestFail, which rolls the
 * page index back or stops the spinner. A successful post clears the input and reloads from page 1
 * so the new comment shows up.
 */
package com.vallafen.user.fragment.consult;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.adapter.CommentAdapter;
import com.vallafen.user.bean.Comment;
import com.vallafen.user.bean.CommentBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评价
 */
public class ConsultCommentFragment extends BaseListFragment {
    /**
     * Release whose comments are listed; sent with both the page request and the save request.
     */
    private int mReleaseId;

    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.send_tv)
    TextView mSendTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initUIData() {
        // Bundle.getInt returns 0 when the key is absent, so the caller should put
        // COMMENT_RELEASE_ID in the arguments.
        mReleaseId = getArguments().getInt(SPKey.COMMENT_RELEASE_ID);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen; empty input is rejected with a
                // toast before any request is made.
                if (DatasUtil.isLogin()) {
                    String content = mCircleEt.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        showShortToast("请输入评价内容");
                    } else {
                        sendCommentRequestData(content);
                    }
                } else {
                    startActivity(NewLoginActivity.class);
                }

            }
        });
    }

    private void sendCommentRequestData(String content) {
        Request request = new Request<>();
        request.setUrl("https://api.example/api/user/comment/save.do");
        request.put("content", content);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                // Code 0 means saved: reset to page 1 and refetch so the list shows the new
                // comment; the spinner is set directly, so processData later clears it through its
                // isRefreshing check.
                if (outBean.getCode() == 0) {
                    mCircleEt.setText("");
                    mRefreshSwipe.setRefreshing(true);
                    mPageIndex = 1;
                    sendRequestData();
                } else {
                    showShortToast(outBean.getMessage());
                }
            }
        });
        // Runs right after the request is queued, not when the response arrives.
        KeyBordUtil.hideSoftKeyboard(mCircleEt);
    }


    @Override
    protected void sendRequestData() {
        Request request = new Request<>();
        request.setUrl("https://api.example/api/comment/page.do");
        request.put("pageIndex", mPageIndex);
        // Page size 10 is also the threshold onLoadMoreRequested uses to decide whether a second
        // page exists.
        request.put("pageSize", 10);
        request.put("releaseId", mReleaseId);

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                CommentBean commentBean = GsonTools.changeGsonToBean(json, CommentBean.class);

                if (commentBean.getCode() == 0) {
                    ArrayList<Comment> list = commentBean.getData();
                    // mTotalSize is set before processData, which compares the shown count against
                    // it.
                    mTotalSize = commentBean.getPage().getTotalSize();

                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(list);
                } else {
                    showShortToast(commentBean.getMessage());
                    // A load-more page shows a failure footer so the user can retry.
                    onRequestFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(R.string.no_net);
                onRequestFail();
            }
        });
    }


    private void processData(ArrayList<Comment> list) {
        // Example: total 25 with pages of 10; after page 3 appends 5 items the adapter holds 25,
        // so loadMoreEnd marks the list complete.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false; //恢复可加载状态
            mAdapter.loadMoreComplete();  //结束本次加载更多
            if (mAdapter.getData().size() >= mTotalSize) { //当目前所看的数据大于总数据时
                mAdapter.loadMoreEnd();  //显示已加载全部
            }
        } else {
            // A non-load-more result replaces all items and ends a running pull-to-refresh.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    private void onRequestFail() {
        if (isLoadMore) {
            isLoadMore = false;
            // Undoes the increment from onLoadMoreRequested so a retry asks for the same page,
            // e.g. a failed page 3 leaves mPageIndex at 2.
            mPageIndex--;
            mAdapter.loadMoreFail();
        } else if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new CommentAdapter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarts from page 1 after the superclass handling.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // With 10 or fewer comments everything fit on page 1, so the end footer is shown without a
        // request; e.g. total 8 stops here, total 25 requests page 2.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
