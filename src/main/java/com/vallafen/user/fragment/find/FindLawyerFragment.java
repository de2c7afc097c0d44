/*
 * Shows a paged, filterable list of lawyers, built on the recycler, adapter, swipe refresh and
 * error layout that BaseListFragment supplies. Drop-down filter choices set the city, type and
 * sort fields, reset the page to 1 and call sendRequestData, which posts these fields with the
 * page index. processData then either appends to the adapter or replaces its data, depending on
 * isLoadMore. Refresh resets the page, load-more increments it, and a failed load-more decrements
 * it again. Tapping a row first asks the server about the user's purchase for that lawyer, and the
 * reply picks the screen that opens.
 */
package com.vallafen.user.fragment.find;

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
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.LawyerSearchActivity;
import com.vallafen.user.activity.find.PrivatePhoneConsultActivity;
import com.vallafen.user.activity.me.MyAttentionActivity;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.adapter.FindLawyerDropMenuAdapter;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.entity.FilterUrl;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FindLawyerFragment extends BaseListFragment implements OnFilterDoneListener, View.OnClickListener {
    /**
     * Filled by the generated ViewBinder; initFilterDropDownView gives it the three column
     * headers, and onFilterDone updates its indicator text and closes it.
     */
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * 城市
     */
    private String mCity;

    /**
     * 类型
     */
    private int mType;

    /**
     * 排序
     */
    private int mSort;

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Bind(R.id.iv_favorite)
    ImageView mIvFavoriteIv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_find_lawyer;
    }

    @Override
    protected void initUIData() {
        mTvTitle.setText(getString(R.string.find_lawyer_title));
        mLeftIv.setVisibility(View.GONE);
        // Both right-side icons use this fragment as their click listener, and onClick tells them
        // apart by view id.
        mIvRight.setOnClickListener(this);
        mIvRight.setImageResource(R.drawable.find_lawyer_normal);
        mIvFavoriteIv.setOnClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling mRecycler near the end makes the adapter call onLoadMoreRequested on this
        // fragment.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        initFilterDropDownView();
        // A row tap does not open a screen directly: it sends requestBuyMessage with the row's
        // lawyer id, and that reply decides which activity starts.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerBean.DataBean bean = (LawyerBean.DataBean) adapter.getItem(position);
                requestBuyMessage(bean.getId());
            }
        });
        // Shows the loading state until a sendRequestData response switches it to NODATA or
        // HIDE_LAYOUT.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    /**
     * Posts the access token and lawyer id to the purchase-check endpoint. If the code is 0, isBuy
     * picks the screen; if the code is non-zero or the request errors, the detail screen opens, so
     * a failed check still leads to the lawyer's details.
     */
    private void requestBuyMessage(final int lawyerId) {

        Request interestRequest = new Request();
        interestRequest.put("accessToken", BaseApplication.getAccessToken());
        interestRequest.put("lawyerId", lawyerId);
        interestRequest.setUrl("https://user.lawapp.example/api/user/isBuyPrivateLawyer.do");
        interestRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IsBuyLawyerBean isBuyLawyerBean = GsonTools.changeGsonToBean(s, IsBuyLawyerBean.class);
                if (isBuyLawyerBean.getCode() == 0) {
                    // isBuy arrives as a string and is parsed as an int, e.g. "0" opens
                    // FindLawyerDetailActivity and "1" opens PrivatePhoneConsultActivity.
                    if (Integer.parseInt(isBuyLawyerBean.getData().getIsBuy()) == 0) {
                        FindLawyerDetailActivity.startAction(getContext(), lawyerId);
                    } else {
                        PrivatePhoneConsultActivity.startAction(getContext(), lawyerId);
                    }
                } else {
                    FindLawyerDetailActivity.startAction(getContext(), lawyerId);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                FindLawyerDetailActivity.startAction(getContext(), lawyerId);
            }
        });
        HttpUtils.post(interestRequest);

    }


    /**
     * The header order fixes the positions onFilterDone receives: position 0 is the area column,
     * whose value is read from FilterUrl rather than from positionTitle.
     */
    private void initFilterDropDownView() {
        String headers[] = {"区域", "擅长领域", "智能排序"};
        mDropDownMenu.setMenuAdapter(new FindLawyerDropMenuAdapter(getContext(), headers, this));
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FindLawyerAdapter();
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // For the area column the choice is taken from FilterUrl's doubleListRight; the all-areas
        // entry maps to an empty cityName, and any other entry is sent as the city.
        if (position == 0) {
            if (FilterUrl.instance().doubleListRight.equals("全部地区")) {
                mCity = "";
            } else {
                mCity = FilterUrl.instance().doubleListRight;
            }
            mDropDownMenu.setPositionIndicatorText(0, FilterUrl.instance().doubleListRight);
        } else {
            mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        }

        /**
         * 类型
         */
        if (positionTitle.equals("类别")) {
            // The first category title resets mType to 0, and each later title maps to its place
            // in this chain, e.g. 婚姻家庭 gives 2 and 其他 gives 13.
            mType = 0;
        } else if (positionTitle.equals("劳动人事")) {
            mType = 1;
        } else if (positionTitle.equals("婚姻家庭")) {
            mType = 2;
        } else if (positionTitle.equals("债权债务")) {
            mType = 3;
        } else if (positionTitle.equals("房产土地")) {
            mType = 4;
        } else if (positionTitle.equals("行政纠纷")) {
            mType = 5;
        } else if (positionTitle.equals("刑事纠纷")) {
            mType = 6;
        } else if (positionTitle.equals("交通事故")) {
            mType = 7;
        } else if (positionTitle.equals("医疗纠纷")) {
            mType = 8;
        } else if (positionTitle.equals("知识产权")) {
            mType = 9;
        } else if (positionTitle.equals("合同纠纷")) {
            mType = 10;
        } else if (positionTitle.equals("公司法务")) {
            mType = 11;
        } else if (positionTitle.equals("个人维权")) {
            mType = 12;
        } else if (positionTitle.equals("其他")) {
            mType = 13;
        }

        /**
         * 智能排序
         */
        if (positionTitle.equals("智能排序")) {
            // The sort chain is checked on every call, whichever column fired. A title found in
            // neither chain leaves mType and mSort as they were, so a choice in one column keeps
            // the values set in the others, e.g. 男律师 sets mSort to 7 and keeps the current mType.
            mSort = 0;
        } else if (positionTitle.equals("律师级别（从高到低）")) {
            mSort = 1;
        } else if (positionTitle.equals("律师级别（从低到高）")) {
            mSort = 2;
        } else if (positionTitle.equals("服务次数（从高到低）")) {
            mSort = 3;
        } else if (positionTitle.equals("服务次数（从低到高）")) {
            mSort = 4;
        } else if (positionTitle.equals("好评率（从高到低）")) {
            mSort = 5;
        } else if (positionTitle.equals("好评率（从低到高）")) {
            mSort = 6;
        } else if (positionTitle.equals("男律师")) {
            mSort = 7;
        } else if (positionTitle.equals("女律师")) {
            mSort = 8;
        }

        mDropDownMenu.close();

        // A new filter restarts at page 1, and processData replaces the list unless a load-more is
        // still flagged.
        mPageIndex = 1;
        sendRequestData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                startActivity(LawyerSearchActivity.class);
                break;
            case R.id.iv_favorite:
                // Opening favorites needs a login: without one, the login screen opens instead of
                // MyAttentionActivity.
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    startActivity(MyAttentionActivity.class);
                }
                break;
        }
    }

    @Override
    protected void sendRequestData() {
        // Sends the current page and the three filter fields, with pageSize fixed at 30 and
        // isOpenPrivate fixed at 0. mCity stays null until the first area choice sets it.
        Request findLawyerRequest = new Request();
        findLawyerRequest.setUrl("https://user.lawapp.example/api/search/findLawyers.do");
        findLawyerRequest.put("pageIndex", mPageIndex);
        findLawyerRequest.put("pageSize", 30);
        findLawyerRequest.put("cityName", mCity);
        findLawyerRequest.put("interestType", mType);
        findLawyerRequest.put("isOpenPrivate", 0);
        findLawyerRequest.put("sort", mSort);
        post(findLawyerRequest, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                LogUtils.d("asdada", "json==" + s);
                if (lawyerBean.getCode() == 0) {
                    List<LawyerBean.DataBean> dataList = lawyerBean.getData();
                    // mTotalSize is the server's total across all pages. A value of 0 shows the
                    // empty view, and processData compares it with the loaded count to decide when
                    // paging ends.
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(dataList);
                } else {
                    showShortToast(lawyerBean.getMessage());
                    // A non-zero code shows the server message and marks the load-more footer as
                    // failed; a failed page is asked for again on retry.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure the status layout is hidden, and a load-more page increment
                // is undone so the same page is asked for again. Any refresh spinner is stopped
                // before the no-network toast.
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                if (isLoadMore) {
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                showShortToast(getString(R.string.no_net));
            }
        });
    }

    /**
     * In load-more mode the page is appended, and paging ends once the adapter holds at least
     * mTotalSize items, e.g. 30 + 30 + 5 = 65 of 65 calls loadMoreEnd. Otherwise the list is
     * replaced and any refresh spinner is stopped.
     */
    private void processData(List<LawyerBean.DataBean> lawyerBeanList) {
        if (isLoadMore) {
            mAdapter.addData(lawyerBeanList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                //total of pages reached
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(lawyerBeanList);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Going back to page 1 makes the reply replace the list instead of adding a page.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore is set before the increment so the response appends. When mTotalSize is 10 or
        // less, no request is sent: the footer ends at once and the flag is cleared, e.g. a total
        // of 8 never asks for page 2.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
