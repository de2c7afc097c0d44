/*
 * Shows two fee pages in a ViewPager and keeps a toggle button in step with the current page:
 * checked means page 0 and unchecked means page 1. initData wires the back button, a toggle
 * listener that moves the pager, the two-fragment adapter and a page listener that sets the toggle
 * from the selected page.
 */
package com.vallafen.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.fragment.fee.LegalFeesFragment;
import com.vallafen.user.fragment.fee.SuitCalCulateFragment;

import java.util.ArrayList;

/**
 * @ClassName: LegalFeesActivity
 * @Description: 诉讼费用
 */
public class LegalFeesActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.vp_pager)
    ViewPager mVpPager;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.fee_tgbtn)
    ToggleButton mFeeTgbtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_legalfees;
    }

    @Override
    public void initData() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Setting the toggle moves the pager, and the page change then calls setChecked with the
        // same value. Because the state is unchanged, this listener is not fired again, so the two
        // listeners do not loop.
        mFeeTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mVpPager.setCurrentItem(0);
                } else {
                    mVpPager.setCurrentItem(1);
                }
            }
        });

        // The fragment order must match the toggle mapping: LegalFeesFragment is page 0 (checked)
        // and SuitCalCulateFragment is page 1 (unchecked).
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LegalFeesFragment());
        fragmentList.add(new SuitCalCulateFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mVpPager.setAdapter(adapter);
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mFeeTgbtn.setChecked(true);
                } else {
                    mFeeTgbtn.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
