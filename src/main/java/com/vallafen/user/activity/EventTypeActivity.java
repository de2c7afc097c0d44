/*
 * Shows a paged list of MixBean items from the release page endpoint and lets the user narrow it
 * by tag, case type and sort order. There are two modes. Opened through startAction, it hides the
 * filter tabs and fixes the tag from the intent. Otherwise it builds a three-tab drop-down whose
 * choices come back through onFilterDone. Every path that reloads (refresh, load more, filter)
 * changes mPageIndex or a filter field first and then calls sendRequestData. The response then
 * goes through processData, which uses isLoadMore to choose between appending and replacing.
 * mTotalSize from each response decides when load-more stops.
 */
package com.vallafen.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.vallafen.user.activity.consult.BestConsultReleaseActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.consult.FreeConsultReleaseActivity;
import com.vallafen.user.adapter.EventTypeDropMenuAdapter;
import com.vallafen.user.adapter.home.FreeConsultAdapter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Result;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EventTypeActivity extends BaseListActivity implements View.OnClickListener, OnFilterDoneListener {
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
     * mSort, mTag and mType are sent as the sort, tag and type parameters on every request. The
     * starting value of 7 for mTag is also the value onFilterDone restores when the "类别" header is
     * picked.
     */
    private int mSort;
    private int mTag = 7;
    private int mType;

    /**
     * When this extra is true, initFilterDropDownView skips the drop-down menu. It then reads the
     * tag from KEY_CONSULT_TYPE instead.
     */
    public static final String KEY_NO_FILTER = "key_no_filter";
    public static final String KEY_CONSULT_TYPE = "key_consult_type";
    /**
     * Opens the fixed-tag mode. A consultTag of 1 gives the free-consult title, help page and
     * release screen; any other value gives the professional ones.
     */
    public static void startAction(Activity activity, int consultTag) {
        Intent intent = new Intent(activity, EventTypeActivity.class);
        intent.putExtra(KEY_NO_FILTER, true);
        intent.putExtra(KEY_CONSULT_TYPE, consultTag);
        activity.startActivity(intent);
    }
    @Override
    protected void initUIData() {
        mTvTitle.setText("案例推荐");
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(this);

        mIvRight.setVisibility(View.GONE);
        mIvRight.setImageResource(R.drawable.btn_question);

        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering this activity routes the adapter's end-of-list event to onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // This runs after the title is set above, because in fixed mode it replaces that title and
        // may overwrite mTag.
        initFilterDropDownView();
        // 条目点击回调
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean mixBean = (MixBean) adapter.getItem(position);
                // Only items tagged 1 or 2 open a detail screen; taps on other items do nothing.
                if (mixBean.getTag() == 1 || mixBean.getTag() == 2 ) {
                    ConsultDetailActivity.startAction(EventTypeActivity.this, mixBean);
                }

            }
        });

        // The dialog is dismissed in the success, failure and error branches of sendRequestData's
        // callback.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();

        mTvRelease.setOnClickListener(this);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // mTag is read when the user clicks, so a later filter change also changes which
                // help page opens.
                if (mTag == 1) {
                    bundle.putString("TITLE","免费咨询服务介绍");
                    bundle.putString("web_url","http://www.lawapp.example/appExplain/index.html#/freeProtocol");

                }else {
                    bundle.putString("TITLE","专业咨询服务介绍");
                    bundle.putString("web_url","http://www.lawapp.example/appExplain/index.html#/majorProtocol");

                }

                startActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/release/page.do");
        request.put("pageIndex", mPageIndex);
        // The fixed page size of 10 matches the threshold that onLoadMoreRequested checks against
        // mTotalSize.
        request.put("pageSize", 10);
        request.put("status", 97);
        request.put("sort", mSort);
        request.put("tag", mTag);
        request.put("type", mType);

        post(request, new ResultCallback<MixBean>() {
            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request, @Nullable Response response) {

                if (result.code == 0) {

                    List<MixBean> mixBeans = (List<MixBean>) result.data;

                    Page page = result.page;
                    // The server's total count drives both the empty view here and the end-of-list
                    // check in processData.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(mixBeans);
                    mDialog.dismiss();

                } else {
                    // On failure, a pending load-more gives back its page increment. For example,
                    // page 3 returns to 2, so the next attempt asks for the same page again.
                    mDialog.dismiss();
                    showShortToast(result.message);
                    mAdapter.loadMoreFail();
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Unlike the failure branch above, loadMoreFail is called here only when a
                // load-more was in progress.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Returning to page 1 makes the next response replace the list, as long as isLoadMore is
        // false.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is raised before the check. With mTotalSize 8, everything fits on one
        // page, so the list ends and no request is sent. With 25, page 2 is requested.
        isLoadMore = true;
        mPageIndex++;

        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    private void processData(List<MixBean> list) {
        // Appended pages end the list once the adapter holds at least mTotalSize items. For
        // example, 10 + 10 + 5 = 25 reaches a total of 25.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();

            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }

        } else {
            // A first page or a refresh replaces the whole list rather than appending.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FreeConsultAdapter();
    }

    private void initFilterDropDownView() {

        boolean isFilter = getIntent().getBooleanExtra(KEY_NO_FILTER, false);
        if (isFilter) {
            mDropDownMenu.setFixedTabIndicatorVisible(false);

            // If the caller gave no tag, mTag keeps the default of 7 and the professional title is
            // shown.
            mTag = getIntent().getIntExtra(KEY_CONSULT_TYPE, 7);
            if (mTag == 1) {
                mTvTitle.setText("免费咨询");
            }else {
                mTvTitle.setText("专业咨询");
            }
            mTvRelease.setVisibility(View.VISIBLE);

        }else {
            String headers[] = {"类别", "案件类别", "智能排序"};

            // Passing this activity as the listener makes each drop-down choice arrive at
            // onFilterDone.
            EventTypeDropMenuAdapter mFreeConsultFirstMenuAdapter = new EventTypeDropMenuAdapter(this, headers, this);
            mDropDownMenu.setMenuAdapter(mFreeConsultFirstMenuAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.tv_release:

                // Tag 1 opens the free release screen; every other tag opens the professional one.
                if (mTag == 1) {
                    startActivity(FreeConsultReleaseActivity.class);
                }else {
                    startActivity(BestConsultReleaseActivity.class);
                }
                break;
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The tab text is updated and the menu closed before the list reloads.
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();
        // Titles must match exactly, and each call changes only one of mTag, mSort or mType; the
        // other two keep the user's earlier choices. The three header titles reset their own field
        // to its default (7, 0 and 0). A title that matches none of these changes no field but
        // still reloads the list.
        if (positionTitle.equals("类别")) {
            mTag = 7;
        }else if (positionTitle.equals("免费咨询")) {
            mTag = 1;
        }else if (positionTitle.equals("专业咨询")) {
            mTag = 2;
        } else if (positionTitle.equals("智能排序")) {
            mSort = 0;
        } else if (positionTitle.equals("阅读数（从高到低）")) {
            mSort = 1;
        } else if (positionTitle.equals("阅读数（从低到高）")) {
            mSort = 2;
        } else if (positionTitle.equals("评论数（从高到低）")) {
            mSort = 3;
        } else if (positionTitle.equals("评论数（从低到高）")) {
            mSort = 4;
        } else if (positionTitle.equals("解答数（从高到低）")) {
            mSort = 5;
        } else if (positionTitle.equals("解答数（从低到高）")) {
            mSort = 6;
        } else if (positionTitle.equals("案件类别")) {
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

        // A new filter always restarts at page 1, so the response replaces the current list.
        mPageIndex = 1;
        sendRequestData();
    }
}
