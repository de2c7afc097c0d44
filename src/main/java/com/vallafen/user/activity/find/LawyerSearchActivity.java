/*
 * Runs a paged lawyer search screen. On start it fetches a list of labels for the tag cloud. A
 * search runs when the user types a keyword and presses search, or taps a tag; either way it sends
 * page 1 with ten results per page, and the load-more callback fetches later pages for the same
 * keyword. The click handlers, the load-more callback and the network callbacks share mPageIndex,
 * isLoadMore, mTotalSize and mResult, and the callbacks use isLoadMore to decide whether to append
 * or replace results. Tapping a result first asks the server about a private consultation purchase
 * and opens one of two screens based on the answer.
 */
package com.vallafen.user.activity.find;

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
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.TagBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.TagCloudView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LawyerSearchActivity extends BaseSwipeBackCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, TagCloudView.OnTagClickListener {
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

    private FindLawyerAdapter mAdapter;
    /**
     * 1-based page number sent with each search. It is reset to 1 for a new keyword and moved back
     * when a page fails to load.
     */
    protected int mPageIndex = 1;
    /**
     * Total match count reported by the last successful search, used to stop paging and to decide
     * on the empty view.
     */
    private int mTotalSize;
    /**
     * True while a next-page request is pending, telling the callbacks to append to the list
     * rather than replace it.
     */
    private boolean isLoadMore = false;
    /**
     * Keyword of the current search, reused by onLoadMoreRequested when it fetches later pages.
     */
    private String mResult;
    /**
     * Labels shown in the tag cloud, in display order; onTagClick indexes into this list by
     * position.
     */
    private List<String> mTags;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

        mAdapter = new FindLawyerAdapter();
        mSearchEt.addTextChangedListener(mSearchTextWatcher);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registering the recycler lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the DataBean objects placed in the adapter by processData, which is
                // why this cast holds.
                LawyerBean.DataBean data = (LawyerBean.DataBean) adapter.getItem(position);
                requestBuyMessage(data.getId());
            }
        });
        mTagCloud.setOnTagClickListener(this);
        requestTagData();
    }

    private void requestTagData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/getLabelList.do");
        request.put("labelType", 2);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                TagBean bean = GsonTools.changeGsonToBean(s, TagBean.class);
                // A code of 0 marks success. A null label list then leaves the tag cloud
                // unchanged, and any other code shows the server's message instead.
                if (bean.getCode() == 0) {
                    mTags = bean.getData();
                    if (mTags != null) {
                        mTagCloud.setTags(mTags);
                    }
                } else {
                    showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure only shows a toast; the tag cloud keeps whatever it showed
                // before.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 查询是否购买过该律师的私人咨询，并跳转到对应页面
     */
    private void requestBuyMessage(final int lawyerId) {
        Request<String> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", lawyerId);
        request.setUrl("https://user.lawservice.example/api/user/isBuyPrivateLawyer.do");//接口地址
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IsBuyLawyerBean bean = GsonTools.changeGsonToBean(s, IsBuyLawyerBean.class);
                // A non-zero code or a network error both fall back to the detail screen.
                if (bean.getCode() == 0) {
                    //isBuy 是否购买过该律师私人咨询信息(0：无 1:有)
                    if (Integer.parseInt(bean.getData().getIsBuy()) == 0) {
                        FindLawyerDetailActivity.startAction(LawyerSearchActivity.this, lawyerId);
                    } else {
                        PrivatePhoneConsultActivity.startAction(LawyerSearchActivity.this, lawyerId);
                    }
                } else {
                    FindLawyerDetailActivity.startAction(LawyerSearchActivity.this, lawyerId);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                FindLawyerDetailActivity.startAction(LawyerSearchActivity.this, lawyerId);
            }
        });
        HttpUtils.post(request);
    }

    private void requestSearchData(String key) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/search/findLawyers.do");
        request.put("keyWord", key);
        request.put("pageIndex", mPageIndex);
        // The page size of 10 matches the threshold of 10 in onLoadMoreRequested.
        request.put("pageSize", 10);
        request.put("isOpenPrivate", 0);


        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean bean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                if (bean.getCode() == 0) {
                    List<LawyerBean.DataBean> list = bean.getData();
                    // mTotalSize counts matches across all pages, not just this one. A value of 0
                    // sets the empty layout before the empty list is applied.
                    mTotalSize = bean.getPage().getTotalSize();
                    if (mTotalSize == 0)
                        mAdapter.setEmptyView(R.layout.view_empty_layout);
                    processData(list);
                } else {
                    showShortToast(bean.getMessage());
                    // Rolling back the page index lets the next load-more request ask for the same
                    // page again.
                    if (isLoadMore)
                        mPageIndex--;
                    mAdapter.loadMoreFail();
                }

                // Any server reply, success or not, hides the tag area and shows the result list.
                // The network-error path below leaves visibility unchanged.
                LoadingUtil.dismiss();
                mSearchLl.setVisibility(View.GONE);
                mRecycler.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed next page rolls back by one page, while a failed new search restarts at
                // page 1. Only the new-search case shows the no-network toast.
                if (isLoadMore)
                    mPageIndex--;
                else
                    mPageIndex = 1;
                if (!isLoadMore)
                    showShortToast(getString(R.string.no_net));

                mAdapter.loadMoreFail();
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    private void processData(List<LawyerBean.DataBean> list) {
        // Example: with mTotalSize 23, pages 2 and 3 append 10 and 3 items. After page 3 the
        // adapter holds 23, which reaches the total and ends loading.
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A new search replaces the whole list; isLoadMore is already false on this path.
            mAdapter.setNewData(list);
        }
    }


    @OnClick({R.id.left_iv, R.id.tv_search,R.id.del_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.tv_search:
                // The keyword is kept in mResult so later pages reuse it even if the text box
                // changes afterwards.
                mResult = mSearchEt.getText().toString();
                if (StringUtils.isEmpty(mResult)) {
                    showShortToast("请输入您要搜索的关键字");
                } else {
                    KeyBordUtil.hideSoftKeyboard(mSearchEt);
                    LoadingUtil.showLoading(this, "正在查询中...", true);
                    // Resetting the page and the flag before the request makes its reply replace
                    // the old list.
                    mPageIndex = 1;
                    isLoadMore = false;
                    requestSearchData(mResult);
                }
                break;
            case R.id.del_iv:
                // Clearing the text also fires the text watcher, which hides this delete icon.
                mSearchEt.setText("");
                mRecycler.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        // The page is advanced before the check. For example, mTotalSize 15 requests page 2, while
        // 8 fits on a single page of 10 and loading ends at once. In that case mPageIndex stays
        // advanced until the next search resets it to 1.
        mPageIndex++;
        if (mTotalSize > 10) {
            requestSearchData(mResult);
        } else {
            mAdapter.loadMoreEnd();
            isLoadMore = false;
        }
    }

    /**
     * 根据标签 请求数据
     *
     * @param position
     */
    @Override
    public void onTagClick(int position) {
        // The tags may still be loading or may have failed to load, so a tap with no list does
        // nothing.
        if (mTags != null && mTags.size() > 0) {
            LoadingUtil.showLoading(this, "正在查询中...", true);
            mPageIndex = 1;
            isLoadMore = false;
            mResult = mTags.get(position);
            requestSearchData(mResult);
            // Setting the text after the request keeps the box in step with the chosen tag and,
            // through the watcher, shows the delete icon.
            mSearchEt.setText(mTags.get(position));
        }
    }
    private TextWatcher mSearchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // text appears or is cleared.
            mDelIv.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    };
}
