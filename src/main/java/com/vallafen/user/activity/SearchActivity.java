/*
 * Runs a keyword search screen. A label-list request fills a tag cloud with ready-made keywords,
 * and typing a keyword or tapping a tag posts a paged search whose results fill a recycler list.
 * The tag area and the result list swap visibility: a response shows the list, and clearing the
 * text shows the tag area again. mPageIndex, isLoadMore, mResult and mTotalSize hold the shared
 * paging state. A new search resets the page to 1, while onLoadMoreRequested sets isLoadMore and
 * advances the page before the request, so the callbacks read isLoadMore to choose between
 * appending and replacing.
 */
package com.vallafen.user.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.adapter.HomeAdapter;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Result;
import com.vallafen.user.bean.TagBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.okhttp.ResultCallback;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.TagCloudView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseSwipeBackCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, TagCloudView.OnTagClickListener {

    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.tag_cloud)
    TagCloudView mTagCloud;
    @Bind(R.id.search_ll)
    LinearLayout mSearchLl;
    @Bind(R.id.del_iv)
    ImageView mDelIv;
    private HomeAdapter mAdapter;
    /**
     * One-based page number sent as pageIndex. It is advanced before a load-more request and
     * stepped back when that request fails.
     */
    protected int mPageIndex = 1;
    /**
     * True while a load-more request is pending; processData and both failure paths read it to
     * choose append or replace.
     */
    private boolean isLoadMore = false;
    /**
     * Keyword of the latest search, reused by onLoadMoreRequested so that later pages query the
     * same term.
     */
    private String mResult;
    /**
     * Optional "tag" intent extra, sent with every search; it is null when the caller set none.
     */
    private String mTag;
    private List<String> mTags;
    /**
     * Total result count from the latest response's page info, compared with the list size to stop
     * paging.
     */
    private int mTotalSize;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        mTag = getIntent().getStringExtra("tag");
        mAdapter = new HomeAdapter();
        mSearchEt.addTextChangedListener(mSearchTextWatcher);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Attaching load-more to mRecycler makes scrolling to the end of the list call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixBean item = (MixBean) adapter.getItem(position);
                // Only items whose tag is 1 or 2 open the detail screen; taps on other items do
                // nothing.
                if (item.getTag() == 1 || item.getTag() == 2) {
                    ConsultDetailActivity.startAction(SearchActivity.this, item);
                }
            }
        });
        mTagCloud.setOnTagClickListener(this);
        // The tag request runs once during setup, and tags appear only when it succeeds with
        // non-null data.
        requestTagData();
    }

    private TextWatcher mSearchTextWatcher = new SimpleTextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // The clear button is visible only while the box holds text.
            mDelIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };


    private void requestTagData() {
        Request<String> request = new Request<String>();
        request.setUrl("https://user.service.example/api/getLabelList.do");
        request.put("labelType", 1);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {

                // Unlike the search request, this callback parses the raw string itself. Code 0
                // means success; any other code shows the server's message.
                TagBean tagBean = GsonTools.changeGsonToBean(s, TagBean.class);
                if (tagBean.getCode() == 0) {  // 正确
                    mTags = tagBean.getData();
                    if (mTags != null) {
                        mTagCloud.setTags(mTags);
                    }
                } else {
                    showShortToast(tagBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    private void requestSearchData(String key) {
        Request<MixBean> request = new Request<MixBean>();
        request.setUrl("https://user.service.example/api/release/appSearchKeyWord.do");
        request.put("keyWord", key);
        request.put("tag", mTag);
        request.put("pageIndex", mPageIndex);
        // The page size is fixed at 10, the same threshold onLoadMoreRequested checks.
        request.put("pageSize", 10);
        request.setCallback(new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, com.vallafen.user.bean.Result<MixBean> result, okhttp3.Request request, @Nullable Response response) {
                if (result.code == 0) {  // 正确
                    List<MixBean> data = result.data;
                    Page page = result.page;

                    // For example, a totalSize of 0 sets the empty layout, and processData still
                    // runs with the returned list.
                    mTotalSize = page.getTotalSize();
                    if (mTotalSize == 0) { // 直接显示空视图
                        mAdapter.setEmptyView(R.layout.view_empty_layout);
                    }
                    processData(data);
                } else {
                    showShortToast(result.message);// 提示错误信息
                    // When an error code comes back during load-more, the page index is undone so
                    // the next attempt asks for the same page.
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                        mAdapter.loadMoreFail();
                    }
                }
                // Whatever the code, the loading dialog closes and the list replaces the tag area.
                LoadingUtil.dismiss();
                mSearchLl.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed load-more steps the page back so a retry asks for the same page; any other
                // failed request drops the page back to 1. loadMoreFail lets the user retry from
                // the list footer.
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                } else {
                    mPageIndex = 1;
                    showShortToast(getString(R.string.no_net));
                }
                mAdapter.loadMoreFail();
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }


    /**
     * 处理返回数据
     * @param data
     */
    private void processData(List<MixBean> data) {
        // Load-more appends the page and ends paging once the list holds every result. For
        // example, with a total of 25, pages 1, 2 and 3 bring the list to 25, and 25 >= 25 calls
        // loadMoreEnd.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first-page response replaces the whole list.
            mAdapter.setNewData(data);
        }
    }


    @OnClick({R.id.left_iv, R.id.del_iv, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.del_iv:
                // Setting empty text also fires the watcher, which hides the clear button.
                mSearchEt.setText("");
                mRecycler.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search: // 搜索
                mResult = mSearchEt.getText().toString();
                if (StringUtils.isEmpty(mResult)) {
                    showShortToast("请输入您要搜索的关键字");
                } else {
                    LoadingUtil.showLoading(this, "正在查询中...", true);
                    // The page resets to 1 before the request, so a new keyword starts from its
                    // first page.
                    mPageIndex = 1;
                    requestSearchData(mResult);
                    KeyBordUtil.hideSoftKeyboard(mSearchEt);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

        isLoadMore = true;
        mPageIndex++;
        // With 10 or fewer results everything fit on page one, so paging ends without a request.
        // For example, a total of 8 ends at once, while a total of 23 requests page 2.
        if (mTotalSize > 10) {   // 只有超过10之后，加载更多才起作用
            requestSearchData(mResult);
        } else {
            mAdapter.loadMoreEnd();
            isLoadMore = false;
        }
    }

    @Override
    public void onTagClick(int position) {
        if (mTags != null && mTags.size() > 0) {

            LoadingUtil.showLoading(this, "正在查询中...", true);
            mPageIndex = 1;
            // mResult is set so that load-more continues with the tapped tag. Setting the box text
            // afterwards shows the keyword and, through the watcher, the clear button.
            mResult = mTags.get(position);
            requestSearchData(mTags.get(position));
            mSearchEt.setText(mTags.get(position));
        }
    }
}
