/*
 * Shows a paged list of bids on one published order and lets the user pick one of them. The order
 * id comes from the launching intent's "id" extra and is sent with every page request. The
 * inherited list base supplies the recycler, adapter and swipe refresh, plus the shared paging
 * state (page index, total size, load-more flag) that the request callbacks and processData read
 * and reset. Tapping a row or its select button opens a confirmation dialog, and confirming posts
 * the choice. A success code returns RESULT_OK to the caller and closes the screen.
 */
package com.vallafen.user.activity.contract;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.ContractBidAdapter;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.LetterBid;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectLawyerActivity extends BaseListActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    private String mReleaseId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_lawyer;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("律师竞价");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without an id extra, mReleaseId stays null and is still put into both requests.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mReleaseId = getIntent().getExtras().getString("id");
        }

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        //设置加载更多View样式
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls back onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        //列表点击监听
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold LetterBid.DataBean items from the bid response, and the item's id is
                // the quoteId sent once the user confirms.
                LetterBid.DataBean dataBean = (LetterBid.DataBean) adapter.getItem(position);
                showConfirmFinishDialog(dataBean.getId(), mReleaseId);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Among child views, only the select-lawyer button opens the dialog; other child
                // clicks go only to the superclass.
                if (view.getId() == R.id.tv_select_lawyer) {
                    LetterBid.DataBean dataBean = (LetterBid.DataBean) adapter.getItem(position);
                    showConfirmFinishDialog(dataBean.getId(), mReleaseId);
                }
            }
        });
    }

    /**
     * 律师接单请求(用户选律师)
     *
     * @param quoteId   参与竞价编号id
     * @param releaseId 发布单子业务id
     */
    public void sendLayerRequest(int quoteId, String releaseId) {

        // Posts the chosen bid's quoteId together with the order's releaseId and the user's access
        // token; this runs only from the dialog's confirm button.
        Request<String> selectServiceRequest = new Request<>();
        selectServiceRequest.setUrl("https://user.app.example/api/user/lawyerReceiveOrder.do");
        //参与竞价编号id
        selectServiceRequest.put("quoteId", quoteId);
        //发布单子业务id
        selectServiceRequest.put("releaseId", releaseId);
        selectServiceRequest.put("accessToken", BaseApplication.getAccessToken());
        selectServiceRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // A code of 0 means the choice was accepted; any other code shows the server's
                // message and leaves the screen open.
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    ToastUitl.showShort("选择成功");
                    // The caller gets RESULT_OK with an empty intent, unlike onActivityResult
                    // below, which forwards a lawyer extra.
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(R.string.net_error);
                LogUtils.d("dsdadada", "releaseId：==失败");
            }
        });
        HttpUtils.post(selectServiceRequest);
    }

    /**
     * 确认选择对话框
     *
     * @param quoteId   参与竞价编号id
     * @param releaseId 发布单子业务id
     */
    public void showConfirmFinishDialog(final int quoteId, final String releaseId) {
        // The right button sends the request and then dismisses; the left button only dismisses,
        // as does a touch outside the dialog.
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("确定选择该律师？")
                .setCanceledOnTouchOutside(true)
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        sendLayerRequest(quoteId, releaseId);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new ContractBidAdapter();
    }

    @Override
    protected void sendRequestData() {

        // Fetches one page of ten bids for mReleaseId at the current mPageIndex, so callers set
        // the index first: onRefresh resets it to 1 and onLoadMoreRequested increments it.
        Request<String> getBidDataRequest = new Request<>();
        getBidDataRequest.setUrl("https://user.app.example/api/user/releaseQuotePage.do");
        getBidDataRequest.put("accessToken", BaseApplication.getAccessToken());
        getBidDataRequest.put("releaseId", mReleaseId);
        getBidDataRequest.put("pageIndex", mPageIndex);
        getBidDataRequest.put("pageSize", 10);
        getBidDataRequest.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("achdk", s);
                LetterBid letterBid = GsonTools.changeGsonToBean(s, LetterBid.class);
                if (letterBid.getCode() == 0) {
                    List<LetterBid.DataBean> list = letterBid.getData();
                    // mTotalSize is the server's total across all pages; processData and
                    // onLoadMoreRequested compare against it to decide whether more pages exist.
                    mTotalSize = letterBid.getPage().getTotalSize();
                    // A total of 0 shows a toast instead of handing the list to processData.
                    if (mTotalSize == 0) {
                        showShortToast("暂无数据");
                    } else {
                        processData(list);
                    }

                } else {
                    showShortToast(letterBid.getMessage());
                    // On a failed load-more the page index is rolled back so the next attempt asks
                    // for the same page. For example, if page 3 fails the index goes back to 2,
                    // and the next load-more raises it to 3 again; loadMoreFail marks the footer
                    // as failed.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                        mAdapter.loadMoreFail();
                    }
                    // Stops the swipe spinner if this request came from a pull to refresh.
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Same recovery as a non-zero response code, but with a network error toast.
                showShortToast(getString(R.string.no_net));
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
        HttpUtils.post(getBidDataRequest);
    }

    /**
     * 处理分发信息
     *
     * @param list 竞价列表数据
     */
    private void processData(List<LetterBid.DataBean> list) {
        // Load-more appends the page. For example, with mTotalSize 25, after pages of 10, 10 and 5
        // the adapter holds 25 items and loadMoreEnd stops further loading. A first load or a
        // refresh replaces the data instead.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Using >= rather than == still ends loading if the list holds more items than the
            // reported total.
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
        // The reply to page 1 replaces the whole list through processData's non-load-more branch
        // when isLoadMore is false.
        mPageIndex = 1;
        sendRequestData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The index is advanced before the check. With mTotalSize of 10 or less, everything fits
        // on the first page of size 10, so no request is sent and the footer is ended. The flag is
        // cleared here because no callback will clear it.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards a LawyerInfo.DataBean from a returning screen to this activity's own caller
        // under the same "data" key, then closes; other result codes or a null intent are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                LawyerInfo.DataBean dataBean = (LawyerInfo.DataBean) data.getSerializableExtra("data");
                Intent intent = new Intent();
                intent.putExtra("data", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
