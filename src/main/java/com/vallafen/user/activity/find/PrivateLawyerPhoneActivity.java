/*
 * Shows a paged list of private-lawyer records for one lawyer phone number, fetched with the
 * user's access token. initUIData reads the number from the extras, wires the back button and the
 * load-more footer, and shows a loading dialog. sendRequestData posts the page request, and
 * processData replaces or appends rows depending on the base class's isLoadMore flag. Refresh
 * restarts at page 1, load-more advances the page, and a failed load-more rolls the page back.
 */
package com.vallafen.user.activity.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.PrivateLawyerPhoneAdapter;
import com.vallafen.user.bean.PrivateLawyerPhoneBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *  专属律师记录列表
 */
public class PrivateLawyerPhoneActivity extends BaseListActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Taken from the lawyerMobile extra and sent as callMobile. It stays null when the extras are
     * absent.
     */
    private String lawyerMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_lawyer_phone;
    }

    @Override
    protected void initUIData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lawyerMobile = extras.getString("lawyerMobile");
        }
        mTvTitle.setText(getString(R.string.private_lawyer_phone));
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new PrivateLawyerPhoneAdapter();
    }

    /**
     * Each request carries the current access token and the number, and asks for 10 rows of
     * mPageIndex.
     */
    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.service.example/api/user/getPrivateLawyerRecordPage.do");
        request.put("callMobile", lawyerMobile);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PrivateLawyerPhoneBean privateLawyerPhoneBean = GsonTools.changeGsonToBean(s, PrivateLawyerPhoneBean.class);
                // Unlike the network-error path, this branch calls loadMoreFail even when the
                // request was not a load-more.
                if (privateLawyerPhoneBean.getCode() == 0) {
                    List<PrivateLawyerPhoneBean.DataBean> data = privateLawyerPhoneBean.getData();
                    mTotalSize = privateLawyerPhoneBean.getPage().getTotalSize();
                    processData(data);
                } else {
                    showShortToast(privateLawyerPhoneBean.getMessage());
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
                // The dialog is dismissed on both success and error. A non-zero code shows the
                // server message and fails the page as a network error does.
                dismiss();
            }

            // Here loadMoreFail runs only when a load-more was in progress. A refresh that fails
            // just stops its spinner.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                dismiss();
            }
        });
    }

    /**
     * Appends on load-more and ends the footer once all mTotalSize rows are loaded. Otherwise it
     * replaces the list and stops a running refresh.
     */
    private void processData(List<PrivateLawyerPhoneBean.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    /**
     * More pages are fetched only when the total exceeds one page of 10. With a total of 8 the
     * footer ends at once and the flag is cleared, so the next response replaces the list.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Starts again from page 1, so the response replaces the rows already shown.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }
}
