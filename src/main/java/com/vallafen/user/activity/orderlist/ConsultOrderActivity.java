/*
 * Lists consultation orders for one category, free or best, in four status tabs; the
 * ORDER_CATEGORY extra picks the category. initUIData sets the title from it. onSetupTabAdapter
 * builds one ConsultOrderFragment per tab and asks the server for a pending count. Only when that
 * request finishes, with any outcome, does initTabStrip attach the adapter to the inherited pager
 * and tab strip, with the count as the third tab's icon value. Fragments can push a new count
 * later through setMessageCount.
 */
package com.vallafen.user.activity.orderlist;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.StoreList;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.base.BaseViewPagerActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.fragment.order.ConsultOrderFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

public class ConsultOrderActivity extends BaseViewPagerActivity implements ConsultOrderFragment.MessageCountListener {
    /**
     * Bundle keys shared with the order fragments; ContractOrderListActivity reuses ORDER_STATUS
     * as well.
     */
    public static final String ORDER_STATUS = "order_status";
    public static final String ORDER_CATEGORY = "order_category";
    private int mCategory;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    /**
     * Value shown on the third tab; it stays -1, the value the other tabs get, unless the server
     * reports a positive count.
     */
    private int mCount = -1;

    @Override
    protected void initUIData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // getInt yields 0 for a missing key, and any value other than 1 or 2 leaves the title
            // unset; the same value is passed to every fragment.
            mCategory = mBundle.getInt(ORDER_CATEGORY);
            if (mCategory == 1) {
                mTvTitle.setText(getString(R.string.free_consult_order));
            } else if (mCategory == 2) {
                mTvTitle.setText(getString(R.string.best_consult_order));

            }
        }

        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        final String[] TITLES = {"全部", "咨询中", "待采纳", "已完成"};
        mTitleList = getList(TITLES);
        for (int i = 0; i < TITLES.length; i++) {
            ConsultOrderFragment mCategoriesFragment = new ConsultOrderFragment();
            Bundle mBundle = new Bundle();
            // Tab index maps to a server status code: tab 0 to 0, tab 1 to 2, tab 2 to 3 and tab 3
            // to 5.
            if (i == 0) {
                mBundle.putInt(ORDER_STATUS, 0);
            } else if (i == 1) {
                mBundle.putInt(ORDER_STATUS, 2);
            } else if (i == 2) {
                mBundle.putInt(ORDER_STATUS, 3);
            } else if (i == 3) {
                mBundle.putInt(ORDER_STATUS, 5);
            }
            mBundle.putInt(ORDER_CATEGORY, mCategory);
            mCategoriesFragment.setArguments(mBundle);

            mFragmentList.add(mCategoriesFragment);
        }
        // The pager has no adapter until this request's callback calls initTabStrip.
        requestData();
    }

    private void requestData() {
        Request<StoreList> request = new Request<>();
        request.setUrl("https://user.service.example/api/user/seatsLawyerCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                if (storeList.getCode() == 0) {
                    StoreList.DataBean data = storeList.getData();
                    // Picks the free or major field by category; another category, or a count of
                    // zero, leaves mCount at -1. Example: category 2 with major "4" sets mCount to
                    // 4.
                    if (mCategory == 1) {
                        if (Integer.parseInt(data.getFree()) > 0) {
                            mCount = Integer.parseInt(data.getFree());
                        }
                    } else if (mCategory == 2) {
                        if (Integer.parseInt(data.getMajor()) > 0) {
                            mCount = Integer.parseInt(data.getMajor());
                        }
                    }
                    initTabStrip();
                } else {
                    initTabStrip();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed request still builds the tabs, just without a count.
                initTabStrip();
            }
        });
        HttpUtils.post(request);
    }

    private void initTabStrip() {
        int[] mIcons = {-1, -1, mCount, -1};
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, mIcons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(14);
        mTabStrip.setSelectTextSize(15);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Keeps up to two pages on each side of the current one alive, so with four tabs switching
        // rarely recreates a fragment.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setMessageCount(int count) {
        // A count that arrives before initTabStrip has run is dropped. After that, count 3 gives
        // icons {-1, -1, 3, -1} and redraws the strip.
        if (mTabsAdapter != null) {
            if (mTabStrip != null) {
                int[] mIcons = {-1, -1, count, -1};
                mTabsAdapter.setIcons(mIcons);
                mTabStrip.notifyDataSetChanged();
            }
        }
    }
}
