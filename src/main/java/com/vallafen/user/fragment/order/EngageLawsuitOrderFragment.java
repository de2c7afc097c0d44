/*
 * Shows a paged list of orders fetched from the server, optionally filtered by a status taken from
 * the fragment arguments, and lets the user open an order's detail or rate it. fetchData wires the
 * list and issues the first request; requestData posts the page parameters, parses the JSON into
 * beans and hands them to processData, which either replaces or appends adapter data. The
 * inherited mPageIndex and isLoadMore fields carry paging state between onRefresh,
 * onLoadMoreRequested and the response callbacks, which roll the page back on failure. Rating goes
 * through a dialog whose submit posts the rating and reloads the list from page one on success.
 */
package com.vallafen.user.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.engage.EngageLawsuitDetailActivity;
import com.vallafen.user.adapter.EngageLawsuitItemAdapter;
import com.vallafen.user.bean.EngageLawsuitBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.RatingDialog;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.mvp.presenter.impl.EngageLawsuitDetailPresenterImpl;
import com.vallafen.user.mvp.view.EngageLawsuitDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngageLawsuitOrderFragment extends BaseListFragment implements EngageLawsuitDetailView {

    private EngageLawsuitDetailPresenterImpl mLetterDetailPresenter;
    /**
     * Read from the "order_status" argument; stays 0 when no arguments were given, and the value 4
     * means no status filter is sent.
     */
    private int mStatus;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // The passed message is ignored; the generic no-network string is always shown instead.
        this.showShortToast(getString(R.string.no_net));
    }

    @Override
    protected void initUIData() {
        mLetterDetailPresenter = new EngageLawsuitDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void fetchData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // A plain item tap opens the detail screen, while child clicks are only acted on for the
        // evaluate button.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item 点击事件
                EngageLawsuitBean bean = (EngageLawsuitBean) adapter.getItem(position);
                int id = bean.getId();
                Bundle bundle = new Bundle();
                // The numeric id is passed as a string, alongside the status string, under the
                // keys the detail screen reads.
                bundle.putString("id", id + "");
                bundle.putString("status", bean.getStatus());
                startActivity(EngageLawsuitDetailActivity.class,bundle);
                // The hosting activity is finished, so backing out of the detail screen does not
                // return to this list.
                getActivity().finish();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.btn_evaluate){
                    EngageLawsuitBean bean = (EngageLawsuitBean) adapter.getItem(position);
                    int id = bean.getId();
                    evalute(id);
                }
            }
        });

        // The empty layout is shown before the first request; the success path later switches it
        // to NODATA or hides it.
        mErrorLayout.setVisibility(View.VISIBLE);

        Bundle arguments = getArguments();
        if(arguments!=null){
            mStatus = arguments.getInt("order_status");
        }

        // Runs with mPageIndex as the base class left it, so this first load uses whatever
        // starting page it set.
        requestData();

    }

    public void requestData(){
        Request request = new Request<>();
        request.setUrl("https://user.app.example/api/user/getEntrustPage.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // Status 4 omits the status parameter entirely, so the server applies no status filter.
        if(mStatus != 4){
            request.put("status",mStatus);
        }
        request.put("pageIndex", mPageIndex);
        // Page size is fixed at 10, the same figure onLoadMoreRequested uses to decide whether a
        // second page exists.
        request.put("pageSise", 10);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                LogUtils.i("abc",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject pageObj = jsonObject.getJSONObject("page");
                        // totalSize drives both the empty view and the end-of-list check in
                        // processData.
                        mTotalSize = pageObj.getInt("totalSize");
                        if(mTotalSize ==0){
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        }else {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                        // Each element is read field by field; a missing key throws JSONException,
                        // so the whole page is dropped and handled as a failure in the catch
                        // block.
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        List<EngageLawsuitBean> dataList = new ArrayList<>();
                        int len = dataArray.length();
                        for (int i = 0; i < len; i++) {
                            EngageLawsuitBean bean = new EngageLawsuitBean();
                            JSONObject obj = dataArray.getJSONObject(i);
                            bean.setId(obj.getInt("id"));
                            bean.setProvince(obj.getString("province"));
                            bean.setCity(obj.getString("city"));
                            bean.setAmount(obj.getString("amount"));
                            bean.setNickName(obj.getString("nickName"));
                            bean.setMobile(obj.getString("mobile"));
                            bean.setIntro(obj.getString("intro"));
                            bean.setCreateTime(obj.getString("createTime"));
                            bean.setStatus(obj.getString("status"));
                            dataList.add(bean);
                        }
                        processData(dataList);

                    }else{
                        showShortToast( jsonObject.getString("message"));
                        // Undoing the increment lets the next load-more retry the same page: a
                        // failed page 2 puts mPageIndex back to 1, and the next scroll asks for 2
                        // again.
                        if (isLoadMore) {
                            mPageIndex--;
                            isLoadMore = false;
                        }
                        mAdapter.loadMoreFail();
                        if (mRefreshSwipe.isRefreshing()) {
                            setSwipeRefreshLoadedState();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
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
                // On a network error the empty layout is hidden rather than switched to an error
                // state.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    // Here loadMoreFail is only signalled for a load-more; a failed refresh just
                    // stops the swipe spinner.
                    mAdapter.loadMoreFail();
                } else if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new EngageLawsuitItemAdapter();
    }

    /**
     * Appends when a load-more is in progress, otherwise replaces the list, which is the case
     * after a refresh or the first load.
     */
    private void processData(List<EngageLawsuitBean> dataList) {
        if (isLoadMore) {
            mAdapter.addData(dataList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // With totalSize 25, pages of 10, 10 and 5 bring the count to 25, so the footer is
            // switched to its end state.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(dataList);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();

            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 makes the next response replace the adapter data rather than append
        // to it.
        mPageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex ++;
        // More pages are requested only when the total exceeds one page of 10; with a total of 8
        // the footer is ended at once and no request is sent.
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
    }

    public void evalute(int orderId){
        final RatingDialog dialog = new RatingDialog(getActivity());
        dialog.setOnRatingformClickListener(new RatingDialog.OnRatingformClick() {
            @Override
            public void onRatingClick(int id) {
                switch (id) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.release_tv:
                        // The dialog's rating is cast to int, so any fractional part is dropped
                        // before it is sent as the star count.
                        int count = (int) dialog.getCount();
                        String des = dialog.getDes();
                        // An empty description keeps the dialog open and only shows a prompt;
                        // nothing is posted.
                        if (StringUtils.isEmpty(des)) {
                            showShortToast("请输入评价内容");
                            return;
                        }
                        // Calls the private three-argument overload, which posts the rating
                        // instead of loading a page.
                        requestData(orderId, des, count);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }


    /**
     * Posts the rating for one order; on a zero code the list is reloaded from page 1 so the
     * order's updated state shows.
     */
    private void requestData(int id, String descri, int count) {
        Request request = new Request<>();
        request.setUrl("https://user.app.example/api/user/saveLawsuitAppraise.do");
        request.put("entrustId",id);
        request.put("appraiseContent",descri);
        request.put("appraiseStar",count);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if(code ==0){
                        onRefresh();
                    }else{
                        String message = jsonObject.getString("message");
                        ToastUitl.showShort(message);
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed is reported with the same network-failure
                    // message as a transport error.
                    ToastUitl.showShort("网络访问失败，请检查网络");
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                ToastUitl.showShort("网络访问失败，请检查网络");
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);
    }

}
