/*
 * Shows the user's free consultation orders as a paged list loaded from the server, with
 * pull-to-refresh and load-more supplied by BaseListActivity. initView registers for EventBus, and
 * initUIData wires the title bar, item clicks and load-more listener before it makes the first
 * requestData call. Every fetch reads the shared mPageIndex, isLoadMore and mTotalSize fields, and
 * processData then either appends to the adapter or replaces its contents. The item buttons open a
 * confirm dialog whose right button posts a status change through sendDelOrderRequest. On success
 * that reloads page 1, as does any Refresh event, and onDestroy unregisters from EventBus.
 */
package com.vallafen.user.activity.orderlist;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.consult.UpdateConsultActivity;
import com.vallafen.user.adapter.home.ConsultOrderAdapter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.Result;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:免费咨询列表
 */
public class FreeConsultListActivity extends BaseListActivity {

    /**
     * Set by the generated ViewBinder and cleared to null on unbind.
     */
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_free_consult;
    }

    @Override
    public void initView() {
        super.initView();
        // Registering the same subscriber twice makes EventBus throw, so the check keeps a
        // repeated initView harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("免费咨询");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Attaching the listener to mRecycler is what makes the adapter call onLoadMoreRequested
        // near the end of the list.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                int type = mixBean.getTag();
                // Only tags 1 and 2 open the detail screen. Taps on items with any other tag do
                // nothing.
                if (type == 1 || type == 2) {
                    ConsultDetailActivity.startAction(FreeConsultListActivity.this, mixBean, true);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                MixBean mixBean = (MixBean) adapter.getItem(position);

                // btn_one always asks to cancel (dialog tag 1). btn_two opens the edit screen when
                // status is 1, and for any other status asks to adopt the lawyer's answer (dialog
                // tag 2).
                if (view.getId() == R.id.btn_one) {
                    showDialog(1, "确认取消发布此订单？", mixBean);
                } else if (view.getId() == R.id.btn_two) {
                    int status = mixBean.getStatus();
                    if (status == 1) {
                        UpdateConsultActivity.startAction(FreeConsultListActivity.this, mixBean);
                    } else {
                        showDialog(2, "确认采纳律师解答？", mixBean);
                    }
                }
            }
        });
        // The layout is visible before the first response, and the callback switches it to NODATA
        // or HIDE_LAYOUT.
        mErrorLayout.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ConsultOrderAdapter(1);
    }

    /**
     * The tag only picks the release status sent to the server: tag 1 sends 3 and any other tag
     * sends 4, so adopting an answer posts 4. The left button just dismisses.
     */
    private void showDialog(final int tag, String content, final MixBean mixBean) {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setWidth(0.65f)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(content)
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        if (tag == 1) {
                            sendDelOrderRequest(mixBean.getId(), 3);
                        } else {
                            sendDelOrderRequest(mixBean.getId(), 4);
                        }
                        dialog.dismiss();
                    }
                }).
                build().
                show();
    }

    private void requestData() {
        // The page size of 10 matches the mTotalSize > 10 test in onLoadMoreRequested. The status
        // 0 and tag 1 filters are fixed for this screen.
        Request<MixBean> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // The value is read when the request is built, so callers must set mPageIndex first:
        // refreshes set it to 1 and load-more increments it.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", 0);
        request.put("tag", 1);
        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> result, okhttp3.Request request, @Nullable Response response) {
                // A code of 0 means success. Any other code shows the server message and goes to
                // the failure handling below.
                if (result.code == 0) {
                    List<MixBean> list = (List<MixBean>) result.data;
                    Page page = result.page;
                    // Kept for processData's end-of-list check and for onLoadMoreRequested's
                    // decision to fetch.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(list);
                } else {
                    showShortToast(result.message);
                    // A failed load-more is rolled back here, so a retry asks for the same page
                    // again.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    // This runs whether or not a load-more was pending, and the refreshing spinner
                    // is stopped separately.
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
                // A network error hides the empty layout rather than showing an error state.
                // Unlike the code branch, loadMoreFail runs only when a load-more was pending.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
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
     * status is 3 for a cancel or 4 for an adopt, as chosen in showDialog.
     */
    public void sendDelOrderRequest(int releaseId, int status) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", status);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // On success the spinner is shown and page 1 is reloaded so the list reflects the
                // changed order. processData or the failure paths stop the spinner again.
                if (outBean.getCode() == 0) {
                    mRefreshSwipe.setRefreshing(true);
                    mPageIndex = 1;
                    requestData();
                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Appends the page when isLoadMore is set and otherwise replaces all data, which covers the
     * first load and refreshes.
     */
    private void processData(List<MixBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // For example, with mTotalSize 23 and pages of 10, the third page brings the size to
            // 23, which is at least 23, so loadMoreEnd stops further requests.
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

    /**
     * 收到刷新事件后重新加载列表
     *
     * @param refresh 刷新实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        // Any non-null Refresh reloads from page 1 on the main thread. isLoadMore is left as it
        // is.
        if (refresh != null) {
            mPageIndex = 1;
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to the first page after the base class starts the refresh, so the response
        // replaces the list.
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the check. When mTotalSize is 10 or less, one page
        // already holds everything, so load-more ends without a request. For example, with 25
        // orders page 2 is fetched.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            requestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed activity no longer receives
        // Refresh events.
        EventBus.getDefault().unregister(this);
    }
}
