/*
 * Serves a list of fragments to a ViewPager, with optional titles and a per-tab integer array read
 * through getIcon. The constructors keep the lists as given, without copying them, and getCount
 * follows mFragments.size().
 */
package com.vallafen.user.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with optional titles and badge counts; a count of -1 (or 0) shows no badge.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must not be null, because getItem and getCount use it directly.
     */
    private final List<Fragment> mFragments;
    private List<String> mTitles;
    private int[] mIcons;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        mTitles = titles;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, int[] icons) {
        this(fm, fragments, titles);
        mIcons = icons;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list, every tab gets a null title. With one, the list must be at least
        // as long as the page list, or get throws.
        return mTitles == null ? null : mTitles.get(position);
    }

    /**
     * Replaces the whole array, so badge counts can change after construction; nothing here
     * redraws the tabs.
     */
    public void setIcons(int[] icons) {
        mIcons = icons;
    }

    /**
     * The badge count of the tab, -1 when it has none.
     */
    public int getIcon(int position) {
        // Positions past the end of the array give -1; for example, icons {3, 0} at position 2
        // give -1. A negative position is not checked and throws.
        return mIcons == null || position >= mIcons.length ? -1 : mIcons[position];
    }
}
