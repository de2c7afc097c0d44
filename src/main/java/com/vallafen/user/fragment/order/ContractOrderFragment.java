/*
 * Shows the user's contract orders for one status and category as a paged list of 10 rows per
 * page. Taps are routed by status and tag to the re-release, letter or contract detail screens,
 * and a delete action sits behind a confirm dialog. Fetching and paging follow the same flow as
 * ConsultOrderFragment: a refresh or a Refresh event reloads page 1 and replaces the rows, while
 * load-more appends the next page. The refresh spinner is stopped after every response. A host
 * activity that implements this class's own MessageCountListener receives the total of the status
 * 5 list.
 */
package com.vallafen.user.fragment.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.AgainReleaseContractActivity;
import com.vallafen.user.activity.contract.ContractualServiceDetailActivity;
import com.vallafen.user.activity.letter.LetterDetailActivity;
import com.vallafen.user.adapter.HomeAdapter;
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
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同订单
 */

public class ContractOrderFragment extends BaseListFragment {

    /**
     * Filters sent as "tag" and "status" with each page request. They are set from the arguments
     * in fetchData and stay 0 when there are none.
     */
    private int mCategory;
    private int mStatus;
    /**
     * Non-null only when the host activity implements ContractOrderFragment.MessageCountListener,
     * which is a separate type from the one in ConsultOrderFragment.
     */
    public MessageCountListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageCountListener) {
            mListener = (MessageCountListener) activity;
        }
    }

    /**
     * Left empty; the list setup runs at the start of fetchData instead.
     */
    @Override
    protected void initUIData() {

    }

    @Override
    protected void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * Configures the list, the load-more listener and row clicks, then reads the filters and
     * requests the current page. The layout manager and adapter hooks are set before requestData,
     * so the first response has a list to fill.
     */
    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                // Status 1 rows go to the re-release screen for tags 5 and 6 or to the letter
                // screen for tag 4, and ignore other tags. Rows with any other status open the
                // letter screen for tag 4 and otherwise the contract detail screen, keyed by the
                // release id as a string.
                if (item.getStatus() == 1) {
                    if (item.getTag() == 5 || item.getTag() == 6) {//跳转再次发布界面
                        AgainReleaseContractActivity.startAction(getActivity(), item);
                    } else if (item.getTag() == 4) {
                        LetterDetailActivity.startAction(getActivity(), item);
                    }
                } else {
                    if (item.getTag() == 4) {
                        LetterDetailActivity.startAction(getActivity(), item);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", String.valueOf(item.getReleaseId()));
                        startActivity(ContractualServiceDetailActivity.class, bundle);
                    }

                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                final MixBean item = (MixBean) adapter.getItem(position);
                // Only cancel_tv reacts. Its dialog deletes the order by its id, not its release
                // id, when the right button is tapped.
                if (view.getId() == R.id.cancel_tv) {
                    new NormalAlertDialog.Builder(getActivity())
                            .setTitleVisible(true)
                            .setWidth(0.65f)
                            .setTitleTextColor(R.color.black_light)
                            .setContentText("确定删除此订单？")
                            .setCanceledOnTouchOutside(true)
                            .setRightButtonTextColor(R.color.color_base_orange)
                            .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                                @Override
                                public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(NormalAlertDialog dialog, View view) {
                                    sendDelOrderRequest(item.getId());
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }
        });
        mErrorLayout.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("order_status");
            mCategory = bundle.getInt("order_category");
        }
        requestData();
    }

    /**
     * Same page request as in ConsultOrderFragment. It differs in reporting the total for status 5
     * and in stopping the spinner after every outcome.
     */
    public void requestData() {
        Request request = new Request();
        request.setUrl("https://user.example/api/user/release/page.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("status", mStatus);
        request.put("tag", mCategory);
        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {
                    List<MixBean> lists = (List<MixBean>) result.data;
                    Page page = result.page;
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    if (mStatus == 5 && mListener != null) {
                        mListener.setMessageCount(mTotalSize);
                    }
                    processData(lists);
                } else {
                    showShortToast(result.message);
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    mAdapter.loadMoreFail();
                }
                // The spinner stops after every response, including a non-zero code, and also in
                // onError.
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                setSwipeRefreshLoadedState();
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new HomeAdapter(1);
    }

    /**
     * Appends on load-more and stops once the adapter holds at least the total; for example, a
     * total of 23 comes as 10 + 10 + 3 rows. Otherwise it replaces the rows.
     */
    private void processData(List<MixBean> lists) {
        if (isLoadMore) {
            mAdapter.addData(lists);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(lists);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        requestData();
    }

    /**
     * Requests the next page only when the total is more than one page of 10. Otherwise it ends
     * the footer at once without a request.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            requestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Implemented by a host activity to receive the total of the status 5 list.
     */
    public interface MessageCountListener {
        void setMessageCount(int count);
    }

    /**
     * Sends release status 7 for the order id. On code 0 it toasts success, shows the spinner and
     * reloads from page 1; otherwise it toasts the server message.
     */
    public void sendDelOrderRequest(int id) {
        Request request = new Request();
        request.setUrl("https://user.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", 7);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", id);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    ToastUitl.showShort("删除订单成功");
                    mPageIndex = 1;
                    mRefreshSwipe.setRefreshing(true);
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
     * On a Refresh event with isRefresh true, shows the spinner and reloads page 1 on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        if (refresh != null) {
            //需要刷新界面
            if (refresh.isRefresh()) {
                mRefreshSwipe.setRefreshing(true);
                mPageIndex = 1;
                requestData();
            }
        }
    }

    /**
     * Removes the EventBus subscription made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
