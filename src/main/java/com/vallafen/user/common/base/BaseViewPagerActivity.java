package com.vallafen.user.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.vallafen.user.R;
import com.vallafen.user.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screens of tabbed pages. The layout holds a PagerSlidingTabStrip with id tab_strip and a
 * ViewPager with id view_pager. initData finds them, gives an empty mFragmentList, then calls
 * initUIData() and onSetupTabAdapter(); the subclass builds mTabsAdapter and binds the strip.
 */
public abstract class BaseViewPagerActivity extends BaseSwipeBackCompatActivity {

    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPager mViewPager;
    protected BaseFragmentAdapter mTabsAdapter;
    protected List<Fragment> mFragmentList;
    protected List<String> mTitleList;

    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initUIData();
        onSetupTabAdapter(mTabsAdapter);
    }

    protected abstract void initUIData();

    protected abstract void onSetupTabAdapter(BaseFragmentAdapter adapter);

    protected List<String> getList(String[] titles) {
        return new ArrayList<>(Arrays.asList(titles));
    }
}
