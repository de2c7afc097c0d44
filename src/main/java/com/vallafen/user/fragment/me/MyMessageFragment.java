/*
 * Shows a paged list of the user's own messages (msgType 0) and opens a matching detail screen
 * when one is tapped. The base list fragment calls sendRequestData for the current mPageIndex. The
 * reply sets mTotalSize and goes through processData, which either replaces the list or appends a
 * page. onRefresh resets to page 1 and onLoadMoreRequested advances the page, sharing isLoadMore
 * and mPageIndex with the callbacks, which roll the page back when a load-more fails. A tap marks
 * an unread item read locally and on the server, then fetches the related record by releaseId and
 * routes on its tag.
 */
package com.vallafen.user.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.contract.ContractInRewardActivity;
import com.vallafen.user.activity.contract.ContractualServiceDetailActivity;
import com.vallafen.user.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.user.activity.letter.LetterDetailActivity;
import com.vallafen.user.activity.me.PrivateLawyerActivity;
import com.vallafen.user.adapter.MessageAdapter;
import com.vallafen.user.bean.MessageBean;
import com.vallafen.user.bean.MessageDetail;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.util.DialogUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 我的消息页
 */
public class MyMessageFragment extends BaseListFragment {


    /**
     * 初始化UI
     */
    @Override
    protected void initUIData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // Shows the loading state until the first successful reply switches it to the no-data or
        // hidden state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING_START);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter holds MessageBean.DataBean items, which is what processData loads
                // into it, so this cast matches the list contents.
                MessageBean.DataBean dataBean = (MessageBean.DataBean) baseQuickAdapter.getItem(i);
                // Only unread items (isRead 0) are changed. The row updates at once, without
                // waiting for requestMessageRead, and a second tap on the same item sends no
                // repeat request.
                if (dataBean.getIsRead() == 0) {
                    dataBean.setIsRead(1);
                    baseQuickAdapter.notifyItemChanged(i);
                    requestMessageRead(dataBean.getId());
                    // Saves the shared-preference flag is_reader as true whenever a message is
                    // marked read from this list.
                    SharePrefUtil.saveBoolean("is_reader", true);
                }
                // A detail screen opens only when the message carries a non-empty releaseId;
                // otherwise the tap just marks it read.
                if (!StringUtils.isEmpty(dataBean.getReleaseId())) {
                    requestData(dataBean.getReleaseId());
                }
            }
        });
    }

    /**
     * Posts the access token and message id. The reply is parsed into an OutBean and only logged
     * when its code is 0, so nothing on screen depends on the result.
     */
    private void requestMessageRead(int messageId) {
        com.vallafen.user.okhttp.Request<OutBean> request = new com.vallafen.user.okhttp.Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("messageId", messageId);
        request.setUrl("https://api.example/api/user/getMessageDetail.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String data, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(data, OutBean.class);
                if (outBean.getCode() == 0) {
                    LogUtils.d("asada", "消息设置已读成功");
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 根据releaseId请求不同状态的数据
     *
     * @param releaseId
     */
    private void requestData(String releaseId) {
        // Sends releaseId as orderId. On code 0 with non-null data, it picks a detail screen from
        // the returned tag; a non-zero code shows the server message as a toast.
        com.vallafen.user.okhttp.Request<MessageDetail> request = new com.vallafen.user.okhttp.Request<>();
        request.setUrl("https://api.example/api/order/getReleaseByOrderId.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("orderId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String data, okhttp3.Request request, @Nullable Response response) {
                MessageDetail messageDetail = GsonTools.changeGsonToBean(data, MessageDetail.class);
                LogUtils.d("achdk", "data==" + data);
                if (messageDetail.getCode() == 0) {
                    MixBean mixBean = messageDetail.getData();
                    if (mixBean != null) {
                        int tag = mixBean.getTag();
                        Bundle bundle = new Bundle();
                        // 根据tag跳转到对应的详情页
                        switch (tag) {
                            // Tags 13 and 16 open the lawyer store order screen with order_type
                            // "3". Any tag not listed in this switch does nothing.
                            case 13:
                            case 16:
                                bundle.putString("order_type", "3");
                                startActivity(LawyerStoreOrderDetailActivity.class, bundle);
                                break;
                            // Tags 15 and 9 open the phone order screen with order_type "1".
                            case 15:
                            case 9:
                                bundle.putString("order_type", "1");
                                startActivity(StoreOrderPhoneDetailActivity.class, bundle);
                                break;
                            // Tags 1 and 2 hand the whole MixBean to the consult detail screen
                            // instead of using the bundle.
                            case 2:
                            case 1:
                                ConsultDetailActivity.startAction(getActivity(), mixBean);
                                break;
                            // Tags 14, 6, 5 and 10 open a contract screen keyed by the record id
                            // as a string. Only tags 5 and 6 with status 5 or 6 go to the reward
                            // screen. For example, tag 6 with status 5 opens
                            // ContractInRewardActivity, while tag 10 with status 5 opens
                            // ContractualServiceDetailActivity.
                            case 14:
                            case 6:
                            case 5:
                            case 10:
                                bundle.putString("orderId", mixBean.getId() + "");
                                if (mixBean.getTag() == 5 || mixBean.getTag() == 6) {
                                    if (mixBean.getStatus() == 5 || mixBean.getStatus() == 6) {
                                        startActivity(ContractInRewardActivity.class, bundle);
                                    } else {
                                        startActivity(ContractualServiceDetailActivity.class, bundle);
                                    }
                                } else {
                                    startActivity(ContractualServiceDetailActivity.class, bundle);
                                }
                                break;
                            case 17:
                            case 4:
                            case 11:
                                // For tags 17, 4 and 11, copies the record id into the bean's
                                // releaseId before handing the bean to the letter detail screen.
                                mixBean.setReleaseId(mixBean.getId());
                                LetterDetailActivity.startAction(MyMessageFragment.this.getActivity(), mixBean);
                                break;
                            case 12:
                                // Tag 12 opens the private lawyer screen with an empty bundle.
                                startActivity(PrivateLawyerActivity.class, bundle);
                                break;
                        }
                    }
                } else {
                    showShortToast(messageDetail.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Builds the adapter with type 1, where the system message list passes 2.
        return new MessageAdapter(1);
    }

    /**
     * 发送请求数据
     */
    @Override
    protected void sendRequestData() {
        // Requests page mPageIndex of msgType 0 messages, 10 per page. onLoadMoreRequested checks
        // mTotalSize against this same 10.
        com.vallafen.user.okhttp.Request<MessageBean> request = new com.vallafen.user.okhttp.Request<>();
        request.setUrl("https://api.example/api/user/getMessagePage.do");
        request.put("pageIndex", mPageIndex);
        request.put("msgType", 0);
        request.put("pageSize", 10);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean b, String data, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean = GsonTools.changeGsonToBean(data, MessageBean.class);
                if (messageBean.getCode() == 0) {
                    // The total from the reply drives both the empty view here and the end-of-list
                    // check in processData.
                    mTotalSize = messageBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(messageBean.getData());
                } else {
                    DialogUtil.initNormalDialog(getActivity());
                    showShortToast(messageBean.getMessage());
                    // A failed load-more undoes the increment from onLoadMoreRequested. For
                    // example, a page that moved from 2 to 3 returns to 2, so the next attempt
                    // asks for page 3 again.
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
                // A network error shows a toast only on a first load or refresh; a failed
                // load-more is shown through loadMoreFail instead.
                if (!isLoadMore) {
                    showShortToast(MyMessageFragment.this.getString(R.string.no_net));
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                }
                mAdapter.loadMoreFail();
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * Appends on load-more and replaces the list otherwise. Paging ends once the loaded count
     * reaches mTotalSize: with a total of 15, page 2 brings the list to 15, and 15 >= 15 calls
     * loadMoreEnd.
     */
    private void processData(List<MessageBean.DataBean> datas) {
        if (isLoadMore) {
            mAdapter.addData(datas);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(datas);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    /**
     * 下拉到以后请求数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to the first page before requesting, so the refreshed list starts again from page
        // 1.
        mPageIndex = 1;
        sendRequestData();
    }

    /**
     * 上拉请求数据
     */
    @Override
    public void onLoadMoreRequested() {
        // The flag is set before any request so that the reply is appended rather than replacing
        // the list.
        isLoadMore = true;
        mPageIndex++;
        // With a total of 10 or fewer, everything fit on page 1, so paging ends without a request
        // and the flag is cleared again.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
