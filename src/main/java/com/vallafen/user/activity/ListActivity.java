/*
 * Shows the user's coupons in a paged, pull-to-refresh list, and when opened with a non-zero
 * "type" extra it also works as a picker that returns a coupon to the calling screen. initType
 * reads the type, and getListAdapter, sendRequestData and the click handlers then branch on it.
 * Each page is posted to the coupon-list endpoint using the shared mPageIndex. The response sets
 * mTotalSize and then goes through processData, which either replaces or appends the adapter data.
 * On any failure, resetLoadMoreState rolls back the page step and stops the loading indicators.
 */
package com.vallafen.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.MyCouponAdapter;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券界面
 */
public class ListActivity extends BaseListActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_select_or_not)
    TextView mTvSelectOrNot;
    @Bind(R.id.iv_select_or_not)
    ImageView mIvSelectOrNot;
    @Bind(R.id.ll_select_or_not)
    LinearLayout mLlSelectOrNot;

    private ArrayList<Coupon> mDataList;
    /**
     * 0 means plain browsing. 1 turns on picking and filters the request by conponStatus. Any
     * other non-zero value only shows the select row and picks the typed adapter.
     */
    int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    protected void initType() {
        // Without extras the type stays 0 and the select row keeps the visibility set in the
        // layout.
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            if (type != 0) {
                mLlSelectOrNot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("我的优惠券");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(ListActivity.this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Coupon coupon = (Coupon) mAdapter.getItem(position);
                LogUtils.d("adawdw", coupon.getCouponStatus());
                // In picking mode a coupon is returned only when its status is "1" and its
                // expiration time, compared with the current epoch milliseconds, is still ahead;
                // any other tap does nothing.
                if (type == 1) {
                    String status = coupon.getCouponStatus();
                    if ("1".equals(status) && System.currentTimeMillis() < coupon.getExpirationTime()) {
                        Intent intent = new Intent();
                        // The coupon goes back under the "data" key, and putExtra accepts it only
                        // because Coupon is Parcelable or Serializable.
                        intent.putExtra("data", coupon);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return type == 0 ? new MyCouponAdapter() : new MyCouponAdapter(type);
    }

    @Override
    protected void sendRequestData() {
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 100);
        if (type == 1) {
            request.put("conponStatus", 1);
        }
        request.setUrl("https://api.service.example/api/user/getUserCouponListByUserId.do");

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcdefg", "优惠券数据：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONArray data = object.getJSONArray("data");
                        mDataList = AnalysisUtil.parseMyCouponList(data);
                        JSONObject page = object.getJSONObject("page");
                        // totalSize from the page object counts coupons across all pages. Zero
                        // shows the no-data layout; any other value hides the empty layout before
                        // the list is filled.
                        mTotalSize = page.getInt("totalSize");
                        if (mTotalSize == 0) {
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                        processData(mDataList);
                    } else {
                        // A non-zero code is a refusal from the server: the page step is undone
                        // and the server's message is shown.
                        resetLoadMoreState();
                        showShortToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resetLoadMoreState();
                    showShortToast(getString(R.string.parse_error));
                }
            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                resetLoadMoreState();
                showShortToast(getString(R.string.no_net));
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh restarts from the first page before it requests.
        mPageIndex = 1;
        sendRequestData();
    }

    private void resetLoadMoreState() {
        // Undoes the increment made by onLoadMoreRequested so the next load-more retries the same
        // page; for example, a failed page 3 drops mPageIndex back to 2, and the next request
        // raises it to 3 again.
        if (isLoadMore) {
            isLoadMore = false;
            mPageIndex--;
            mAdapter.loadMoreFail();
        }
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    /**
     * 处理返回数据
     */
    private void processData(ArrayList<Coupon> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Ends paging once everything is loaded; for example, with totalSize 150, page 1
            // brings 100 items and page 2 adds 50, so 150 >= 150 and no further load-more fires.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first load or a refresh replaces the list outright.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or fewer skips the request, ends paging at once and resets isLoadMore; the
        // page index incremented above is left as it is.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


    @OnClick({R.id.iv_select_or_not, R.id.ll_select_or_not})
    public void onViewClicked() {
        if (type == 1) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
