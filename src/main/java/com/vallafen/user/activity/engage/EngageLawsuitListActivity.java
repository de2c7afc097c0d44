/*
 * Hosts three order-list fragments for lawsuits in a view pager with a tab strip, and gives each
 * one an order_status argument. onSetupTabAdapter builds the fragments and titles, then
 * initTabStrip builds the adapter from them. setMessageCount, from the MessageCountListener
 * interface, stores a count in the second slot of the adapter's icon array and refreshes the strip
 * once the adapter exists.
 */
package com.vallafen.user.activity.engage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.base.BaseViewPagerActivity;
import com.vallafen.user.fragment.order.ContractOrderFragment;
import com.vallafen.user.fragment.order.EngageLawsuitOrderFragment;

public class EngageLawsuitListActivity extends BaseViewPagerActivity implements ContractOrderFragment.MessageCountListener {


    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Starts at -1, the same value the other icon slots always hold.
     */
    private int mCount = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_order;
    }

    @Override
    protected void initUIData() {
        mTvTitle.setText(getString(R.string.engage_lawsuit_title));
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        // mTitleList and mFragmentList must be filled before initTabStrip, which passes both to
        // the adapter.
        String[] titleTab = {"全部", "服务中", "待评价"};
        mTitleList = getList(titleTab);
        for (int i = 0; i < titleTab.length; i++) {
            EngageLawsuitOrderFragment fragment = new EngageLawsuitOrderFragment();
            Bundle bundle = new Bundle();

            // 4：全部  1：服务中  2：待评价

            if (i == 0) {
                bundle.putInt("order_status", 4);
            } else if (i == 1) {
                bundle.putInt("order_status", 1);
            } else if (i == 2) {
                bundle.putInt("order_status", 2);
            }

            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }

        initTabStrip();

    }

    /**
     * 设置tabStrip
     */
    private void initTabStrip() {
        // The array has four entries for three tabs; index 1, the second tab, carries mCount.
        int[] ints = {-1, mCount, -1, -1};

        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, ints);

        mTabStrip.setTabPaddingLeftRight(8);//tab两边间距
        mTabStrip.setTextSize(13);          //字体大小
        mTabStrip.setSelectTextSize(14);    //选中tab时候的大小
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);  //设置Typeface
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With three tabs, a limit of 2 keeps every fragment alive whichever tab is selected.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void setMessageCount(int count) {
        mCount = count;
        // If the count arrives before the adapter is built, only mCount is stored, and
        // initTabStrip picks it up later.
        if (mTabsAdapter != null && mTabStrip != null) {
            int[] ints = {-1, mCount, -1, -1};
            mTabsAdapter.setIcons(ints);
            mTabStrip.notifyDataSetChanged();
        }
    }
}
