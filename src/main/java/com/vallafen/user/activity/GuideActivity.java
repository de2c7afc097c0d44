/*
 * Shows a five-page image walkthrough in a ViewPager with one dot per page, plus an enter button
 * that opens MainActivity. initData builds one full-size ImageView and one inflated dot for each
 * drawable, selects the first dot and then sets the adapter. After that, onPageSelected keeps the
 * highlighted dot and the button's visibility in step with the current page, and the button is
 * visible only on the last page.
 */
package com.vallafen.user.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.adapter.GuideAdapter;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.guide_viewpager)
    ViewPager mGuideViewpager;
    @Bind(R.id.guide_dots_ll)
    LinearLayout mGuideDotsLl;
    @Bind(R.id.enter_main_activity_ibtn)
    ImageButton mEnterMainActivityIbtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        SetTranslanteBar();

        mGuideViewpager.addOnPageChangeListener(this);
        mEnterMainActivityIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivity.class, true);
            }
        });
    }

    @Override
    public void initData() {
        List<View> views = new ArrayList<>();
        int[] images = new int[]{
                R.drawable.img_guide_01,
                R.drawable.img_guide_02,
                R.drawable.img_guide_03,
                R.drawable.img_guide_04,
                R.drawable.img_guide_05};
        // Pages and dots are added in the same loop, so the dot count always equals the page
        // count; onPageSelected relies on this to find the last page.
        for (int i = 0; i < images.length; i++) {
            ImageView pagerIV = new ImageView(this);
            pagerIV.setImageResource(images[i]);
            pagerIV.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pagerIV.setLayoutParams(params);
            views.add(pagerIV);
            View dotView = LayoutInflater.from(BaseApplication.getAppContext())
                    .inflate(R.layout.layout_dot, null);
            mGuideDotsLl.addView(dotView);
        }
        //触发第一个dot点
        mGuideDotsLl.getChildAt(0).setSelected(true);
        mGuideViewpager.setAdapter(new GuideAdapter(views));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < mGuideDotsLl.getChildCount(); i++) {
            if (i == position) {
                mGuideDotsLl.getChildAt(i).setSelected(true);
            } else {
                mGuideDotsLl.getChildAt(i).setSelected(false);
            }
        }

        // With five dots the last index is 4. On page 4 the dot row is hidden and the enter button
        // is shown, and going back to any page from 0 to 3 reverses that.
        if (position == mGuideDotsLl.getChildCount() - 1) {
            mEnterMainActivityIbtn.setVisibility(View.VISIBLE);
            mGuideDotsLl.setVisibility(View.GONE);
        } else {
            mEnterMainActivityIbtn.setVisibility(View.GONE);
            mGuideDotsLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
