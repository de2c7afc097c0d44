/*
 * Lists reward records for one lawyer, ten per page, reusing the evaluation screen's layout.
 * initView takes the lawyer id from the intent. sendRequestData posts that id with the page index
 * and the current access token from BaseApplication, and processData replaces or appends the
 * returned records. The page index, the isLoadMore flag and the total size are shared with refresh
 * and load-more through the base list activity.
 */
package com.vallafen.user.activity.find;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.RewardAdapter;
import com.vallafen.user.bean.RewardBean;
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
 * @desc 律师打赏明细
 */
public class LawyerRewardDetailActivity extends BaseListActivity {


    @Bind(R.id.left_iv)
    ImageView mLeftIv;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Read from the "lawyerId" intent extra in initView and sent with each page request.
     */
    private String mLawyerId;


    @Override
    public int getLayoutId() {
        // This is the same layout as the evaluation list, so it must contain the left_iv and
        // tv_title views bound here.
        return R.layout.activity_find_lawyer_evaluate_detail;
    }


    @Override
    protected void initUIData() {
        mTvTitle.setText("打赏");
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...",true);
        mDialog.show();

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this,mRecycler);
    }


    @Override
    protected void sendRequestData() {
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/getRewardRecordPage.do");
        request.put("lawyerId",mLawyerId);
        request.put("pageIndex",mPageIndex);
        request.put("pageSize",10);
        // The access token is read at each request, so a token that changes between pages is used
        // from the next page on.
        request.put("accessToken", BaseApplication.getAccessToken());

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                RewardBean rewardBean = GsonTools.changeGsonToBean(s, RewardBean.class);
                // A non-zero code shows no message. It either rolls back a pending load-more or,
                // failing that, stops a running refresh.
                if(rewardBean.getCode()==0){

                    List<RewardBean.DataBean> dataBeanList = rewardBean.getData();
                    mTotalSize = rewardBean.getPage().getTotalSize();

                    processData(dataBeanList);
                }else if(isLoadMore){
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }else if(mRefreshSwipe.isRefreshing()){
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Here the load-more rollback and the refresh stop are checked independently, so
                // both can run, unlike on the failure-code path.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                if(isLoadMore){
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                if(mRefreshSwipe.isRefreshing()){
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * @desc 处理返回的数据
     * @param dataBeanList
     */
    private void processData(List<RewardBean.DataBean> dataBeanList) {

        // For example, with mTotalSize 23, pages 1–3 bring 10, 10 and 3 items. After page 3 the
        // adapter holds 23, so loadMoreEnd stops paging.
        if(isLoadMore){
            mAdapter.addData(dataBeanList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if(mAdapter.getData().size() >= mTotalSize){
                mAdapter.loadMoreEnd();
            }
        }else{
            mAdapter.setNewData(dataBeanList);
            if(mRefreshSwipe.isRefreshing()){
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mLawyerId = getIntent().getStringExtra("lawyerId");
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new RewardAdapter();
    }

    @Override
    public void onLoadMoreRequested() {

        // The page index is advanced first. A total of 10 or less means page 1 held everything, so
        // the footer ends at once without a request.
        isLoadMore = true;
        mPageIndex++;
        if(mTotalSize >10){
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh resets to page 1 before reloading, so the reply replaces the list.
        mPageIndex = 1;
        sendRequestData();
    }

}
