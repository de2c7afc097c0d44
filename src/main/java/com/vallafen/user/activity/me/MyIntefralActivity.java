/*
 * Shows the user's point total and a paged list of point-detail records. Setup wires the header
 * views, the list and its load-more footer, then fetches the total with a separate post. List
 * pages are fetched through sendRequestData, which both refresh and load-more call after adjusting
 * the page index and load-more flag inherited from the base list screen. Each page response either
 * replaces the list or is appended to it, depending on that flag, and a failed load-more rolls the
 * page index back.
 */
package com.vallafen.user.activity.me;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.GetIntefralActivity;
import com.vallafen.user.adapter.IntegralDetailAdapter;
import com.vallafen.user.bean.IntegralDetail;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * desc : 积分main页
 */
public class MyIntefralActivity extends BaseListActivity implements View.OnClickListener {

	@Bind(R.id.get_integral_btn)
	Button mGetIntegralBtn;
	@Bind(R.id.left_iv)
	ImageView mLeftIv;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_right)
	ImageView mIvRight;
	@Bind(R.id.tv_right)
	TextView mTvRight;
	@Bind(R.id.tv_integral)
	TextView mTvIntegral;

	/**
	 * Holds the total as text once the total request succeeds; it is shown with a currency suffix.
	 */
	private String mIntefral;

	@Override
	public int getLayoutId() {
		return R.layout.activity_integral;
	}

	@Override
	protected void initUIData() {
		mTvTitle.setText(getString(R.string.my_integral_title));
		mTvIntegral.setText(mIntefral);

		mLeftIv.setOnClickListener(this);
		mGetIntegralBtn.setOnClickListener(this);


		mIvRight.setVisibility(View.GONE);
		mLeftIv.setVisibility(View.VISIBLE);

		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		// Registers this activity as the load-more listener, so reaching the footer calls
		// onLoadMoreRequested.
		mAdapter.setOnLoadMoreListener(this, mRecycler);//加载更多

		// Only the total is fetched here; list pages come through sendRequestData.
		sendRequest();
	}

	@Override
	protected BaseQuickAdapter getListAdapter() {
		return new IntegralDetailAdapter();
	}

	@Override
	protected void sendRequestData() {
		Request request = new Request<>();
		request.setUrl("https://user.app.example/api/user/getIntegralDetail.do");
		request.put("accessToken", BaseApplication.getAccessToken());
		// The page size is fixed at 10, the same number onLoadMoreRequested compares mTotalSize
		// against.
		request.put("pageIndex", mPageIndex);
		request.put("pageSize", 10);

		post(request, new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
				IntegralDetail integralDetail = GsonTools.changeGsonToBean(s, IntegralDetail.class);
				int code = integralDetail.getCode();
				// Code 0 means success. The page's items go to processData, and the server's total
				// count is kept so processData can tell when every item is loaded.
				if (code == 0) {
					List<IntegralDetail.DataBean> dataBeen = integralDetail.getData();
					mTotalSize = integralDetail.getPage().getTotalSize();
					processData(dataBeen);
				}else {
					showShortToast(integralDetail.getMessage());
					// A failed load-more steps the index back one page, so the next attempt asks
					// for the same page. For example, a failed request for page 3 leaves
					// mPageIndex at 2.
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
				// Unlike the non-zero code branch above, loadMoreFail is only called here when a
				// load-more was pending.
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
	 * Appends on load-more and replaces the list otherwise. With mTotalSize 25 and pages of 10,
	 * pages 1 to 3 bring the list to 10, 20, then 25 items, and after page 3 the size reaches 25,
	 * so load-more is ended.
	 */
	private void processData(List<IntegralDetail.DataBean> data) {
		if (isLoadMore) {
			mAdapter.addData(data);
			isLoadMore = false;
			mAdapter.loadMoreComplete();
			if (mAdapter.getData().size() >= mTotalSize) {
				mAdapter.loadMoreEnd();
			}
		} else {
			mAdapter.setNewData(data);
			if (mRefreshSwipe.isRefreshing()) {
				setSwipeRefreshLoadedState();
			}
		}
	}



	/**
	 * 跳转获取积分页面或返回
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.get_integral_btn:
				startActivity(GetIntefralActivity.class);
				break;
			case R.id.left_iv:
				finish();
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Refresh restarts at page 1. This method leaves isLoadMore as it is, so processData
		// replaces the list while that flag is false.
		mPageIndex = 1;
		sendRequestData();
	}

	@Override
	public void onLoadMoreRequested() {
		// The page advances before the check. When mTotalSize is 10 or less, the first page
		// already held everything, so the footer is ended and no request is sent.
		isLoadMore = true;
		mPageIndex++;
		if (mTotalSize > 10) {
			sendRequestData();
		} else {
			mAdapter.loadMoreEnd(true);
			isLoadMore = false;
		}
	}

	private void sendRequest(){
		Request request = new Request<>();
		request.setUrl("https://user.app.example/api/user/getIntegralTotal.do");
		request.put("accessToken", BaseApplication.getAccessToken());
		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
				// Parse failures or missing keys are caught and only printed, leaving the total
				// text as it was.
				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 0) {
						JSONObject data = json.getJSONObject("data");
						mIntefral = data.getString("integralAmount");
						// For example, an integralAmount of "12.5" shows as "12.5 元". Any other
						// code shows "0".
						mTvIntegral.setText(mIntefral + " 元");
					} else {
						mTvIntegral.setText(String.valueOf(0));
					}
				} catch (Exception e) {
					e.printStackTrace();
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
}
