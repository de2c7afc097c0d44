/*
 * Shows a read-only summary of a contract order built from two sources. initData fills text fields
 * from SharePrefUtil values under contract_* keys. One of these, contract_end_time, is saved by
 * ContractOrderReleaseNextActivity when its release button is pressed. initData fills the
 * remaining labels and the visibility radio buttons from the launching intent's extras.
 * getPictureList splits the saved comma-separated picture string into the list that
 * NineFileAdapter shows in the grid.
 */
package com.vallafen.user.activity.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.adapter.NineFileAdapter;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ContractOrderDetailActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.category_text_tv)
    TextView mCategoryTextTv;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;
    @Bind(R.id.contract_level_mount)
    TextView mContractLevelMount;
    @Bind(R.id.letter_level_tv)
    TextView mLetterLevelTv;
    @Bind(R.id.letter_city_tv)
    TextView mLetterCityTv;
    @Bind(R.id.contract_detail_time_tv)
    TextView mContractDetailTimeTv;
    @Bind(R.id.contract_detail_end_time_tv)
    TextView mContractDetailEndTimeTv;
    @Bind(R.id.contract_detail_day_tv)
    TextView mContractDetailDayTv;
    @Bind(R.id.open_rb)
    RadioButton mOpenRb;
    @Bind(R.id.open_all_letter_rb)
    RadioButton mOpenAllLetterRb;
    @Bind(R.id.open_letter_section_rb)
    RadioButton mOpenLetterSectionRb;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.extra_ll)
    LinearLayout mExtraLl;
    private NineFileAdapter mNineFileAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order_detail;
    }

    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.contract_order_detail));
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing preference falls back to an empty string, so an order with nothing saved shows
        // blank fields instead of failing.
        mDescriptionEt.setText(SharePrefUtil.getString("contract_info_save", ""));
        mCategoryTextTv.setText(SharePrefUtil.getString("contract_categroy_save", ""));
        mLetterLevelTv.setText(SharePrefUtil.getString("contract_level_save", ""));
        mLetterCityTv.setText(SharePrefUtil.getString("contract_address_save", ""));
        mContractDetailEndTimeTv.setText(SharePrefUtil.getString("contract_end_time", ""));
        // Without extras, the amount, days and service-day labels and the three radio buttons are
        // left as the layout defines them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mContractLevelMount.setText(bundle.getString("page"));
            mContractDetailTimeTv.setText(bundle.getString("days"));
            mContractDetailDayTv.setText(bundle.getString("service_day"));
            // getInt returns 0 for a missing key, so an intent without isOpen checks mOpenRb.
            // Values other than 0, 1 and 2 check none of the three here.
            int isOpen = bundle.getInt("isOpen");
            if (isOpen == 0) {
                mOpenRb.setChecked(true);
            } else if (isOpen == 1) {
                mOpenAllLetterRb.setChecked(true);
            } else if (isOpen == 2) {
                mOpenLetterSectionRb.setChecked(true);
            }
        }

        // The adapter is attached to the grid in every case, but it only receives data when a
        // picture string was saved.
        mNineFileAdapter = new NineFileAdapter(this);
        mGridview.setAdapter(mNineFileAdapter);
        String url = SharePrefUtil.getString("contract_url_save", "");
        if (!TextUtils.isEmpty(url)) {
            mNineFileAdapter.setData(getPictureList(url));
        } else {
            // With no saved pictures, both the extra section and the grid are hidden rather than
            // left as an empty area.
            mExtraLl.setVisibility(View.GONE);
            mGridview.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns a new, non-null list. String.split drops trailing empty pieces and the loop
     * skips inner empty ones. So "a,,b," yields [a, b], and an empty or null string yields an
     * empty list.
     */
    public List<String> getPictureList(String images) {
        List<String> list;
        if (!TextUtils.isEmpty(images)) {
            list = new ArrayList<>();
            String[] picture_urls = images.split(",");
            if (picture_urls != null && picture_urls.length > 0) {
                for (String picture_url : picture_urls) {
                    if (!TextUtils.isEmpty(picture_url)) {
                        list.add(picture_url);
                    }
                }
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }
}
