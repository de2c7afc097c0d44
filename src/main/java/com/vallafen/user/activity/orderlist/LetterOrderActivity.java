/*
 * Hosts a four-tab pager of lawyer letter orders, with one LetterOrderFragment for each status
 * filter. initUIData reads the optional order_type extra, and onSetupTabAdapter copies it into
 * each fragment's arguments together with a status code, then asks the server for a count. The tab
 * strip is built only when that request answers, whatever the outcome, and the count is shown as
 * the second tab's icon value. Fragments can later change that value through setMessageCount.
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
import com.vallafen.user.fragment.order.ContractOrderFragment;
import com.vallafen.user.fragment.order.LetterOrderFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述:订单界面
 */

public class LetterOrderActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * -1 marks no count for the second tab. Only a parsed positive count replaces it.
     */
    private int mCount = -1;

    /**
     * Stays null when the activity is started without extras, and that null is passed on to every
     * fragment.
     */
    private String mOrderType;

    @Override
    protected void initUIData() {
        mTvTitle.setText(getString(R.string.lawyer_letter_order));
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOrderType = extras.getString("order_type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        // Tab positions map to order_status values as 0→0, 1→2, 2→3 and 3→5.
        String[] titleTab = {"全部", "服务中", "已寄出", "待评价"};
        mTitleList = getList(titleTab);
        for (int i = 0; i < titleTab.length; i++) {
            LetterOrderFragment fragment = new LetterOrderFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putInt("order_status", 0);
            } else if (i == 1) {
                bundle.putInt("order_status", 2);
            } else if (i == 2) {
                bundle.putInt("order_status", 3);
            } else if (i == 3) {
                bundle.putInt("order_status", 5);
            }
            bundle.putString("order_type", mOrderType);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        // The pager adapter is not built here. initTabStrip runs from the count request's
        // callback.
        requestData();
    }

    private void requestData() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/seatsLawyerCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = null;
                try {
                    storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                } catch (RuntimeException e) {
                    // A body that does not parse is handled like a failed request.
                }
                // Both branches and onError call initTabStrip, so the tabs appear even when the
                // count is unavailable, just without it.
                if (storeList != null && storeList.getCode() == 0) {
                    StoreList.DataBean data = storeList.getData();
                    // The count arrives as a string. A value of 0 or less, or one that is missing or
                    // not a number, keeps -1.
                    try {
                        int count = Integer.parseInt(data.getRewardLetter());
                        if (count > 0) {
                            mCount = count;
                        }
                    } catch (RuntimeException e) {
                        // mCount keeps -1.
                    }
                    initTabStrip();
                } else {
                    initTabStrip();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                initTabStrip();
            }
        });
        HttpUtils.post(request);
    }

    private void initTabStrip() {
        // Only the second tab ("服务中") gets a count. The other positions hold -1.
        int[] icons = new int[]{-1, mCount, -1, -1};
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, icons);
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
        // The adapter is null until the count request finishes, so calls that arrive earlier are
        // dropped. The icons are rebuilt from the count passed in.
        if (mTabsAdapter != null && mTabStrip != null) {
            int[] icons = new int[]{-1, count, -1, -1};
            mTabsAdapter.setIcons(icons);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
