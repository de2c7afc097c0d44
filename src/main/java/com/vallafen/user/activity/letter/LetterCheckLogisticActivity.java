/*
 * Shows one tab page per entry of the "list" intent extra, each page a WebViewFragment built from
 * that entry, under the title "查看物流" with a back icon that finishes the activity.
 * onSetupTabAdapter fills the title and fragment lists shared with the base class, then
 * initTabStrip wraps them in a BaseFragmentAdapter and attaches it to the pager and tab strip.
 * requestData posts a count request and calls initTabStrip from both of its callbacks.
 */
package com.vallafen.user.activity.letter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.letter.fragment.WebViewFragment;
import com.vallafen.user.bean.StoreList;
import com.vallafen.user.common.base.BaseFragmentAdapter;
import com.vallafen.user.common.base.BaseViewPagerActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class LetterCheckLogisticActivity extends BaseViewPagerActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Holds -1 until requestData receives a rewardLetter above zero: "3" sets it to 3, while "0"
     * leaves -1.
     */
    private int mCount = -1;

    @Override
    protected void initUIData() {
        mTvTitle.setText("查看物流");
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        // The extra is read as a serialized ArrayList of strings, and each entry becomes the
        // source of one package page.
        ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("list");
        // A null or empty list skips the titles and initTabStrip, so this method gives the pager
        // no adapter.
        if(list != null && list.size() != 0){
            mTitleList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Titles count from 1: a two-entry list yields 包裹1 and 包裹2, matching the fragments
                // at positions 0 and 1.
                mTitleList.add("包裹"+( i + 1));
                mFragmentList.add(WebViewFragment.getInstance(list.get(i)));
            }
            // Runs after the loop so the title and fragment lists have the same length when the
            // adapter is built.
            initTabStrip();
        }

    }


    /**
     * Loads the reward letter count, then builds the tabs whatever the result.
     */
    private void requestData() {
        Request request = new Request<>();
        request.setUrl("https://api.example/api/user/seatsLawyerCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                // Any nonzero code goes straight to tab building, leaving mCount unchanged.
                if (storeList.getCode() == 0) {
                    StoreList.DataBean dataBean = storeList.getData();
                    if (Integer.parseInt(dataBean.getRewardLetter()) > 0) {
                        mCount = Integer.parseInt(dataBean.getRewardLetter());
                    }
                    initTabStrip();
                } else {
                    initTabStrip();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The parent handler runs first, then the tabs are built just as on a successful
                // response.
                super.onError(isFromCache, call, response, e);
                initTabStrip();
            }
        });
        HttpUtils.post(request);
    }

    private void initTabStrip() {
        // One icon slot per title, each set to -1, so the array length always matches the tab
        // count.
        int[] tabIconId = new int[mTitleList.size()];
        for (int i = 0; i < tabIconId.length; i++) {
            tabIconId[i] = -1;
        }
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList, tabIconId);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(13);
        mTabStrip.setSelectTextSize(14);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // The ViewPager keeps two pages on each side of the current one alive, so adjacent package
        // pages are not recreated when swiping between nearby tabs.
        mViewPager.setOffscreenPageLimit(2);
    }

}
