/*
 * Shows a paged, filterable list of consultations for one of three categories chosen by the
 * launching intent, fetching each page from an endpoint that depends on that category. initUIData
 * wires the header buttons, the drop-down filter menu and the item clicks, then shows a loading
 * dialog that the request callbacks dismiss. Refresh, load-more, filter changes and EventBus
 * Refresh events all go through sendRequestData, which posts the page index plus the type, sort
 * and status fields. processData then replaces or appends the adapter's rows. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.vallafen.user.activity;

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
import com.vallafen.user.adapter.FreeDropMenuAdapter;
import com.vallafen.user.adapter.HomeAdapter;
import com.vallafen.user.adapter.QuickDropMenuAdapter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Refresh;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeConsultActivity extends BaseListActivity implements OnFilterDoneListener, View.OnClickListener {

    /**
     * Values sent as the "type" request parameter, chosen in onFilterDone from the first filter
     * column's titles; TYPE_ALL (0) is what that column's own header title maps to.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_LDRS = 1;
    private static final int TYPE_HYJT = 2;
    private static final int TYPE_ZQZW = 3;
    private static final int TYPE_FCTD = 4;
    private static final int TYPE_XZJJ = 5;
    private static final int TYPE_XSSS = 6;
    private static final int TYPE_JTSG = 7;
    private static final int TYPE_YLJJ = 8;
    private static final int TYPE_ZSCQ = 9;
    private static final int TYPE_HTJJ = 10;
    private static final int TYPE_GSFW = 11;
    private static final int TYPE_GRWQ = 12;
    private static final int TYPE_QT = 13;
    /**
     * Screen categories read from the "function_home" extra; they select the title, the request
     * endpoint, the filter adapter, the search tag and the release target.
     */
    private static final int W_FREECONSULT = 1;
    private static final int W_BESTCONSULT = 2;
    private static final int W_QUICK = 3;
    /**
     * Current screen category; it is 0 when the extra is absent, in which case none of the W_
     * branches match.
     */
    private int mCatetroy = 0;
    /**
     * Filled in by FreeConsultActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_release)
    TextView mTvRelease;
    /**
     * Filter values set by onFilterDone and sent with every request, so a choice in one menu
     * column persists while another column changes; all start at 0.
     */
    private int mType;
    private int mSort;
    private int mStuatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeconsult;
    }

    @Override
    public void initView() {
        super.initView();
        // Subscribes this activity to the Refresh events handled by onUIUpdataEvent; onDestroy
        // holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUIData() {

        // The category must be read before setTitle and initFilterDropDownView run, since both
        // branch on mCatetroy.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mCatetroy = extra.getInt("function_home");
            setTitle();
        }
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setOnClickListener(this);
        mIvRight.setImageResource(R.drawable.search_icon);
        mLeftIv.setOnClickListener(this);
        mTvRelease.setOnClickListener(this);
        mTvRelease.setVisibility(View.VISIBLE);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The activity itself is the load-more listener, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        initFilterDropDownView();
        // Only items whose tag is 1 or 2 open the detail screen; taps on any other item are
        // ignored.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean bean = (MixBean) adapter.getItem(position);
                if (bean.getTag() == 1 || bean.getTag() == 2) {
                    ConsultDetailActivity.startAction(OkHttpUtils.getContext(), bean);
                }
            }
        });
        // The request callbacks in sendRequestData dismiss this dialog whether the request
        // succeeds or fails.
        mDialog = new LoadingDialog(FreeConsultActivity.this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    /**
     * Sets the title text from mCatetroy. The best-consult category also hides the search icon,
     * and onClick puts no search tag for that category.
     */
    private void setTitle() {
        if (mCatetroy == W_FREECONSULT) {
            mTvTitle.setText(getString(R.string.consult_free_title));
        } else if (mCatetroy == W_BESTCONSULT) {
            mTvTitle.setText(getString(R.string.consult_best_title));
            mIvRight.setVisibility(View.GONE);
        } else if (mCatetroy == W_QUICK) {
            mTvTitle.setText(getString(R.string.consult_fast_title));
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected void sendRequestData() {
        // Each category has its own endpoint. pageSize is fixed at 10, and onLoadMoreRequested
        // compares mTotalSize with that same 10.
        Request request = new Request<>();
        if (mCatetroy == W_FREECONSULT) {
            request.setUrl("https://api.example/api/consult/free/page.do");
        } else if (mCatetroy == W_BESTCONSULT) {
            request.setUrl("https://api.example/api/consult/optimal/page.do");
        } else if (mCatetroy == W_QUICK) {
            request.setUrl("https://api.example/api/consult/fast/page.do");
        }
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("type", mType);
        request.put("sort", mSort);
        request.put("status", mStuatus);
        post(request, new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result result, okhttp3.Request request,
                                   @Nullable Response response) {
                // Code 0 is the success case. The page's total size is stored for the end-of-list
                // check in processData, and it chooses between the empty-state and hidden layouts
                // before the rows are applied.
                if (result.code == 0) {
                    List<MixBean> data = (List<MixBean>) result.data;
                    Page mPage = result.page;
                    mTotalSize = mPage.getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else{
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);
                    mDialog.dismiss();
                } else {
                    // On a failure code, a pending load-more is rolled back. For example, if page
                    // 3 fails, mPageIndex returns to 2, so the next load-more asks for page 3
                    // again.
                    mDialog.dismiss();
                    showShortToast(result.message);
                    if (isLoadMore) {
                        mPageIndex -= 1;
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
                // On a network failure, loadMoreFail is called only when a load-more was in
                // progress; the page index is rolled back in the same way as for a failure code.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
                if (isLoadMore) {
                    mPageIndex -= 1;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                // Stops the pull-to-refresh spinner if this request came from a refresh.
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    private void processData(List<MixBean> data) {
        // A load-more appends the rows and then checks whether everything has arrived. With
        // mTotalSize 25 and 10 rows per page, the third page brings the adapter to 25 rows, so
        // loadMoreEnd stops further requests. A first page or a refresh replaces the data instead.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if(mAdapter.getData().size() >= mTotalSize){
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; processData replaces the rows rather than appending them as long
        // as no load-more is pending.
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is advanced before the request, so sendRequestData asks for the next
        // page. A total of 10 or fewer fits on the first page of 10: with mTotalSize 8, load-more
        // is ended without sending any request.
        isLoadMore = true;
        mPageIndex += 1;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * 初始化筛选菜单视图
     */
    private void initFilterDropDownView() {
        // These header titles are also the reset values matched in onFilterDone, so renaming one
        // here means changing the matching comparison there.
        String headers[] = {"类别", "状态", "智能排序"};
        // Category 3 gets its own menu adapter. Both adapters report selections back to this
        // activity through onFilterDone.
        if (mCatetroy == 3) {
            mDropDownMenu.setMenuAdapter(new QuickDropMenuAdapter(this, headers, this));
        } else {
            mDropDownMenu.setMenuAdapter(new FreeDropMenuAdapter(this, headers, this));
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        mDropDownMenu.close();
        if (positionTitle.equals("类别")) {
            mType = TYPE_ALL;
        } else if (positionTitle.equals("劳动人事")) {
            mType = TYPE_LDRS;
        } else if (positionTitle.equals("婚姻家庭")) {
            mType = TYPE_HYJT;
        } else if (positionTitle.equals("债权债务")) {
            mType = TYPE_ZQZW;
        } else if (positionTitle.equals("房产土地")) {
            mType = TYPE_FCTD;
        } else if (positionTitle.equals("行政纠纷")) {
            mType = TYPE_XZJJ;
        } else if (positionTitle.equals("刑事纠纷")) {
            mType = TYPE_XSSS;
        } else if (positionTitle.equals("交通事故")) {
            mType = TYPE_JTSG;
        } else if (positionTitle.equals("医疗纠纷")) {
            mType = TYPE_YLJJ;
        } else if (positionTitle.equals("知识产权")) {
            mType = TYPE_ZSCQ;
        } else if (positionTitle.equals("合同纠纷")) {
            mType = TYPE_HTJJ;
        } else if (positionTitle.equals("公司法务")) {
            mType = TYPE_GSFW;
        } else if (positionTitle.equals("个人维权")) {
            mType = TYPE_GRWQ;
        } else if (positionTitle.equals("其他")) {
            mType = TYPE_QT;
        } else if (positionTitle.equals("状态")) {
            mStuatus = 0;
        } else if (positionTitle.equals("咨询中")) {
            mStuatus = 3;
        } else if (positionTitle.equals("已完成")) {
            mStuatus = 6;
        } else if (positionTitle.equals("已评价")) {
            mStuatus = 7;
        } else if (positionTitle.equals("服务中")) {
            mStuatus = 5;
        } else if (positionTitle.equals("悬赏中")) {
            mStuatus = 2;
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
        }
        mPageIndex = 1;
        sendRequestData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // 搜索
                Bundle bundle = new Bundle();
                if (mCatetroy == W_FREECONSULT) {
                    bundle.putString("tag", "1");
                } else if (mCatetroy == W_QUICK) {
                    bundle.putString("tag", "3");
                }
                startActivity(SearchActivity.class, bundle);
                break;
            case R.id.left_iv:
                this.finish();
                break;
            // Release opens a screen only for the free and best categories; in the quick category
            // the tap does nothing.
            case R.id.tv_release:
                // 发布
                if (mCatetroy == W_FREECONSULT) {
                    startActivity(FreeConsultReleaseActivity.class);
                } else if (mCatetroy == W_BESTCONSULT) {
                    startActivity(BestConsultReleaseActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh data) {
        if (data != null && data.isRefresh()) {
            mPageIndex = 1;
            sendRequestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and balances the register call in initView, so EventBus no
        // longer delivers events to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
