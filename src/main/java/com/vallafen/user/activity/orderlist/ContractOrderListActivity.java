/*
 * Lists contract service orders in four status tabs, each a ContractBidPriceOrderFragment filtered
 * by the same order type. initUIData titles the bar and makes its back action finish the activity.
 * onSetupTabAdapter builds the fragments and then requests pending counts. The inherited pager and
 * tab strip are wired only in initTabStrip, which every outcome of that request reaches, and the
 * rewardLetter count goes on the second tab. setMessageCount lets fragments replace that count
 * later.
 */
package com.vallafen.user.activity.orderlist;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.StoreList;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.base.BaseViewPagerActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.fragment.order.ContractBidPriceOrderFragment;
import com.vallafen.user.fragment.order.ContractOrderFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class ContractOrderListActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    /**
     * Value for the second tab; stays -1 unless the server returns a positive rewardLetter value.
     */
    private int mCount = -1;
    /**
     * Passed to every fragment as the string extra order_type.
     */
    private String mOrderType = "8";


    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order_list;
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("合同服务");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
                    // Only a positive count replaces -1: rewardLetter "2" gives mCount 2, while
                    // "0" leaves -1.
                    if (Integer.parseInt(data.getRewardLetter()) > 0) {
                        mCount = Integer.parseInt(data.getRewardLetter());
                    }
                    initTabStrip();
                } else {
                    initTabStrip();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On failure the tabs are still built, just without a count.
                initTabStrip();
            }
        });
        HttpUtils.post(request);
    }


    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        final String[] TITLES = {"全部", "服务中", "待确定", "待评价"};
        mTitleList = getList(TITLES);
        for (int i = 0; i < TITLES.length; i++) {
            ContractBidPriceOrderFragment mCategoriesFragment = new ContractBidPriceOrderFragment();
            Bundle mBundle = new Bundle();
            // Tab index maps to a status code: tab 0 to 0, tab 1 to 2, tab 2 to 3 and tab 3 to 4.
            // The key is the one ConsultOrderActivity defines.
            if (i == 0) {
                mBundle.putInt(ConsultOrderActivity.ORDER_STATUS, 0);
            } else if (i == 1) {
                mBundle.putInt(ConsultOrderActivity.ORDER_STATUS, 2);
            } else if (i == 2) {
                mBundle.putInt(ConsultOrderActivity.ORDER_STATUS, 3);
            } else if (i == 3) {
                mBundle.putInt(ConsultOrderActivity.ORDER_STATUS, 4);
            }
            mBundle.putString("order_type", mOrderType);
            mCategoriesFragment.setArguments(mBundle);

            mFragmentList.add(mCategoriesFragment);
        }
        // Runs after all four fragments are in mFragmentList, so initTabStrip hands the full list
        // to the adapter.
        requestData();
    }


    private void initTabStrip() {
        // The count goes at index 1, unlike index 2 in ConsultOrderActivity; the text sizes are
        // also one step smaller here.
        int[] mIcons = {-1, mCount, -1, -1};
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, mIcons);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(13);
        mTabStrip.setSelectTextSize(14);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setMessageCount(int count) {
        // Ignored until initTabStrip has created the adapter. After that, count 5 gives icons {-1,
        // 5, -1, -1} and the strip redraws.
        if (mTabsAdapter != null) {
            if (mTabStrip != null) {
                int[] mIcons = {-1, count, -1, -1};
                mTabsAdapter.setIcons(mIcons);
                mTabStrip.notifyDataSetChanged();
            }
        }
    }
}
