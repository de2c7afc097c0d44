/*
 * Shows a paged list of lawyers from a search endpoint, narrowed by filters from the launching
 * intent, and returns a chosen lawyer to its caller. initType reads the filters, getListAdapter
 * builds the adapter, initUIData wires the list and shows a loading dialog, and sendRequestData
 * posts the current page. The response callback fills the intro text and passes rows to
 * processData, which replaces or appends them depending on the inherited isLoadMore flag.
 * onRefresh and onLoadMoreRequested move mPageIndex before each request. Tapping a row opens a
 * detail screen whose result is forwarded back, while the bidding button returns a new, empty
 * DataBean.
 */
package com.vallafen.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewLawyerListActivity extends BaseListActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;
    private String mLawyerLevel1;
    private String mMinPrice, mMaxPrice;

    private String keyWords1;
    private String keyWords2;
    private String keyWords3;
    private String cityName;
    private int mTag;
    /**
     * Extras key read in initType; only the value 2 makes initType and sendRequestData read and
     * send the filters.
     */
    public static String FROM_WHERE = "from_where";
    private int mType1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_lawyer_list;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("选择律师");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a LawyerBean.DataBean, as the parsed
                // response data supplies them.
                LawyerBean.DataBean dataBean = (LawyerBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("find_lawyer_detail", dataBean.getId());
                bundle.putInt("type", 2);
                // onActivityResult does not check this request code, so any RESULT_OK result that
                // carries data is forwarded.
                startActivityForResult(FindLawyerDetailActivity.class, bundle, 888);
            }
        });
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    protected void initType() {
        Bundle bundle = getIntent().getExtras();
        mType1 = bundle.getInt(FROM_WHERE);
        // For any other FROM_WHERE value, the filter fields stay null and mTag stays 0.
        if (mType1 == 2) {
            mLawyerLevel1 = bundle.getString("lawyerLevel");
            mMinPrice = bundle.getString("minPrice");
            mMaxPrice = bundle.getString("maxPrice");
            keyWords1 = bundle.getString("keyWords1");
            keyWords2 = bundle.getString("keyWords2");
            keyWords3 = bundle.getString("keyWords3");
            cityName = bundle.getString("cityName");
            mTag = bundle.getInt("tag");
        }

    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FindLawyerAdapter(2, mTag);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/search/findLawyers.do");
        // The page size is fixed at 10, which the mTotalSize > 10 check in onLoadMoreRequested
        // relies on.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        if (mType1 == 2) {
            if (!TextUtils.isEmpty(mLawyerLevel1)) {
                request.put("lawyerLevel", mLawyerLevel1);
            }
        }
        // cityName is sent whenever the type is 2, even if null, while the level and price filters
        // are sent only when non-empty.
        if (mType1 == 2) {
            request.put("isOpenPrivate", 6);
            request.put("cityName", cityName);
            if (!TextUtils.isEmpty(mMinPrice)) {
                request.put("minPrice", mMinPrice);//最低价格
            }
            if (!TextUtils.isEmpty(mMaxPrice)) {
                request.put("maxPrice", mMaxPrice);//最高价格
            }
        }
        post(request, new StringCallback() {


            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("adbc", s);
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                // Only code 0 counts as success; any other code takes the rollback branch below.
                if (lawyerBean.getCode() == 0) {
                    List<LawyerBean.DataBean> info = lawyerBean.getData();
                    // The server's total drives both the empty-state choice and, in processData,
                    // when load-more stops.
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    StringBuffer sb = new StringBuffer();
                    sb.append("根据您设定的关键词：" + keyWords1 + "、" + keyWords2 + "、" + keyWords3 + "、");
                    // With min "100" and max "500" this appends "100-500元". With only min "200" it
                    // appends just "200", with no dash or unit.
                    if (!TextUtils.isEmpty(mMinPrice) && !TextUtils.isEmpty(mMaxPrice)) {
                        sb.append(mMinPrice + "-" + mMaxPrice + "元");
                    } else {
                        sb.append((TextUtils.isEmpty(mMinPrice) ? "" : mMinPrice));
                        sb.append((TextUtils.isEmpty(mMaxPrice) ? "" : mMaxPrice));
                    }
                    sb.append("，已为您匹配到" + mTotalSize + "个律师。您也可以点击“去竞价”，让律师来报价。");
                    mTvIntro.setText(sb.toString());
                    processData(info);
                } else {
                    showShortToast(lawyerBean.getMessage());
                    // Undoes the page increment from onLoadMoreRequested, so the next load-more
                    // asks for the same page again.
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                    }
                    mAdapter.loadMoreFail();
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
                // The loading dialog is dismissed after every response, whether it succeeded or
                // failed.
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // Unlike the failure-code branch, loadMoreFail is called here only during a
                // load-more.
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                mDialog.dismiss();
            }
        });
    }

    /**
     * Appends rows on load-more and replaces them otherwise. For example, with a total of 23,
     * pages of 10, 10 and 3 bring the data size to 23 >= 23, so loadMoreEnd stops further
     * requests.
     */
    private void processData(List<LawyerBean.DataBean> info) {
        if (isLoadMore) {
            mAdapter.addData(info);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(info);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1, so processData's replace branch discards the old
        // rows.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set and the page advanced before the request, and failure paths undo both.
        isLoadMore = true;
        mPageIndex++;
        // If the total fits in one page of 10, no request is sent and load-more ends at once, with
        // true passed to loadMoreEnd.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the lawyer chosen on the detail screen straight through to this screen's caller
        // and closes.
        if (resultCode == RESULT_OK && data != null) {
            LawyerInfo.DataBean dataBean = (LawyerInfo.DataBean) data.getSerializableExtra("data");
            Intent intent = new Intent();
            intent.putExtra("data", dataBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.tv_go_bidding)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The DataBean is freshly constructed here, so the caller gets RESULT_OK with an object
        // tied to no listed lawyer.
        intent.putExtra("data", new LawyerInfo.DataBean());
        setResult(RESULT_OK, intent);
        finish();
    }
}
