/*
 * Lists the user's saved items as a paged list filtered by two drop-down menus. A filter choice is
 * mapped to mType and mCatetroy, which sendRequestData sends with the page index and a page size
 * of 10. ResultCallback delivers a typed Result<MixBean> whose rows processData appends or uses to
 * replace the list. A filter change or a refresh restarts at page 1, while a load-more increments
 * the page and rolls it back on failure. Tapping an item tagged 1 or 2 opens its consult detail.
 */
package com.vallafen.user.activity.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.vallafen.user.R;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.adapter.CollectDropMenuAdapter;
import com.vallafen.user.adapter.HomeAdapter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Result;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.util.DialogUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * DESC:我的收藏
 */

public class MyCollectActivity extends BaseListActivity implements View.OnClickListener,OnFilterDoneListener {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.tv_release)
    TextView mTvRelease;
    /**
     * Sent as the request's "type" and set by onFilterDone from the first menu's titles, which map
     * to 0 through 13.
     */
    private int mType;//顶部下拉类型：0=全部
    /**
     * Sent as the request's "tag"; onFilterDone can also set 4 to 6 for the contract and letter
     * titles.
     */
    private int mCatetroy;    //首页类型：0=全部类型，1=免费咨询，2=专业咨询，3=在线快答

    @Override
    public int getLayoutId() {
        // The layout also has a release button and a right icon, which initUIData hides because
        // this screen does not use them.
        return R.layout.activity_freeconsult;
    }

    @Override
    protected void initUIData() {
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mTvRelease.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.my_collect));
        mLeftIv.setOnClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // This runs after the binder has set mDropDownMenu, because it installs the adapter on
        // that view.
        initFilterDropDownView();
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                // Items with any other tag do nothing when tapped.
                if (item.getTag() == 1 || item.getTag() == 2) {//专业或免费
                    ConsultDetailActivity.startAction(OkHttpUtils.getContext(), item);
                }
            }
        });
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/user/collect/getCollectPage.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("type", mType);
        request.put("tag", mCatetroy);
        request.put("accessToken", BaseApplication.getAccessToken());
        // ResultCallback hands over an already parsed Result carrying code, data, page and
        // message.
        post(request, new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> response, okhttp3.Request request, @Nullable Response response1) {
                if (response.code == 0) {
                    List<MixBean> list = response.data;
                    Page page = response.page;
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(list);
                } else {
                    // A non-zero code shows a dialog as well as the server's message as a toast.
                    DialogUtil.initNormalDialog(MyCollectActivity.this);
                    showShortToast(response.message);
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
                showShortToast(getString(R.string.no_net));
                // Unlike the attention list, a network error leaves the empty-state layout as it
                // was.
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
     * Appends rows on load-more and ends the footer once the row count reaches mTotalSize; on
     * other loads it replaces the rows.
     */
    private void processData(List<MixBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
            // Example: a first page of 7 rows ends load-more at once, so scrolling does not keep
            // asking for empty pages.
            if (mAdapter.getData().size() < 10) {//数据总条数小于pageSize,显示没有更多,处理多次加载更多操作
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    private void initFilterDropDownView() {
        // These two titles are also the reset choices, which onFilterDone maps to mType 0 and
        // mCatetroy 0.
        String[] titleList = new String[]{"类别", "全部类型"};
        mDropDownMenu.setMenuAdapter(new CollectDropMenuAdapter(this, titleList,this));
    }
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new HomeAdapter();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();
        //赋值,获得数据
        if (positionTitle.equals("类别")) {
            mType = 0;
        }else if (positionTitle.equals("劳动人事")) {
            mType = 1;
        }else if (positionTitle.equals("婚姻家庭")) {
            mType = 2;
        }else if (positionTitle.equals("债权债务")) {
            mType = 3;
        }else if (positionTitle.equals("房产土地")) {
            mType = 4;
        }else if (positionTitle.equals("行政纠纷")) {
            mType = 5;
        }else if (positionTitle.equals("刑事纠纷")) {
            mType = 6;
        }else if (positionTitle.equals("交通事故")) {
            mType = 7;
        }else if (positionTitle.equals("医疗纠纷")) {
            mType = 8;
        }else if (positionTitle.equals("知识产权")) {
            mType = 9;
        }else if (positionTitle.equals("合同纠纷")) {
            mType = 10;
        }else if (positionTitle.equals("公司法务")) {
            mType = 11;
        }else if (positionTitle.equals("个人维权")) {
            mType = 12;
        }else if (positionTitle.equals("其他")) {
            mType = 13;
        }else if (positionTitle.equals("全部类型")) {
            mCatetroy = 0;
        }else if (positionTitle.equals("免费咨询")) {
            mCatetroy = 1;
        }else if (positionTitle.equals("专业咨询")) {
            mCatetroy = 2;
        }else if (positionTitle.equals("在线快答")) {
            mCatetroy = 3;
        }else if (positionTitle.equals("合同审核")) {
            mCatetroy = 4;
        }else if (positionTitle.equals("合同订制")) {
            mCatetroy = 5;
        }else if (positionTitle.equals("律师函件")) {
            mCatetroy = 6;
        }
        // A new filter starts again from page 1, so processData replaces the list with the
        // filtered rows.
        mPageIndex = 1;
        sendRequestData();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;//重置请求的页码
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // With 10 or fewer rows in total, the first page already holds them all, so the footer is
        // ended without a request.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
