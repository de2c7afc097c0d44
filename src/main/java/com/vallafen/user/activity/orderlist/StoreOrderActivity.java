/*
 * Hosts a two-tab pager of store orders, one tab for phone consultations and one for text
 * consultations. onSetupTabAdapter adds both fragments and builds the tab strip right away, and an
 * optional SELECT_ITEM extra chooses which tab opens first.
 */
package com.vallafen.user.activity.orderlist;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.base.BaseViewPagerActivity;
import com.vallafen.user.fragment.order.StoreOrderFastDetailFragment;
import com.vallafen.user.fragment.order.StoreOrderPhoneDetailFragment;

/**
 * 功能描述:订单界面
 */

public class StoreOrderActivity extends BaseViewPagerActivity {

    /**
     * Intent extra key for the starting tab. A missing value reads as 0, the first tab.
     */
    public static final String SELECT_ITEM = "select_item";
    @Bind(R.id.left_iv)
    ImageView mLeftIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order;
    }

    @Override
    protected void initUIData() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        String[] titleTab = {"电话咨询", "图文咨询"};
        mTitleList = getList(titleTab);
        // The fragments must be added in the same order as the titles in titleTab, or the tabs
        // will show the wrong labels.
        mFragmentList.add(new StoreOrderPhoneDetailFragment());
        mFragmentList.add(new StoreOrderFastDetailFragment());
        initTabStrip();
    }

    private void initTabStrip() {
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(15);
        mTabStrip.setSelectTextSize(16);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(2);
        if (getIntent().getExtras() != null) {
            int select = getIntent().getExtras().getInt(SELECT_ITEM, 0);
            // Any value other than 0 opens the second tab. For example, 5 selects position 1.
            if (select == 0) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(1);
            }
        }
    }
}
