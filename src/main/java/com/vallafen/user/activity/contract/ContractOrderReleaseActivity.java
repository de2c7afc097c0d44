/*
 * Collects step one of a contract order and moves on to the next screen without any network call.
 * Two pickers built by the shared showPicker helper set mType and mLevel. next() checks the fields
 * in a fixed order, turns the checked radio button into an isOpen number, saves display texts as
 * drafts, and packs every value into the bundle for the next step. mTag comes from the launching
 * intent, picks the title and travels on in the bundle.
 */
package com.vallafen.user.activity.contract;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.NormalTitleBar;

/**
 * Step 1 of a contract reward order, opened from Home with "tag" 5 (定制合同) or 6 (审合同): the
 * category, the needs, pages, the lawyer's level and city, where the contract goes, the e-mail and
 * how open the order is. Next hands them in the bundle to ContractOrderReleaseNextActivity (which
 * adds the reward and days and passes the same bundle on to ContractOrderReleasePayActivity), and
 * keeps the texts ContractOrderDetailActivity shows as drafts.
 */
public class ContractOrderReleaseActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    /**
     * The array's order defines the level numbers: index 0 becomes level 1, so picking "银牌律师" at
     * index 2 sets mLevel to 3.
     */
    private String[] levelArr = {"钻石律师", "金牌律师", "银牌律师"};

    private TextView mCategoryTv;
    private EditText mIntroEt;
    private EditText mPageEt;
    private TextView mLevelTv;
    private EditText mProvinceEt;
    private EditText mCityEt;
    private EditText mLetterProvinceEt;
    private EditText mLetterCityEt;
    private EditText mEmailEt;
    private RadioGroup mOpenRg;
    /**
     * mTag is 0 when the intent has no extras, and only the value 6 switches the title to the
     * audit text.
     */
    private int mTag;
    /**
     * Category 1..13 (DatasUtil.getType) and lawyer level 1 diamond, 2 gold, 3 silver; 0 until picked.
     */
    private int mType;
    private int mLevel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order_release;
    }

    @Override
    public void initView() {
        mCategoryTv = (TextView) findViewById(R.id.contract_category_tv);
        mIntroEt = (EditText) findViewById(R.id.contract_intro_et);
        mPageEt = (EditText) findViewById(R.id.contract_page_et);
        mLevelTv = (TextView) findViewById(R.id.contract_level_tv);
        mProvinceEt = (EditText) findViewById(R.id.contract_province_et);
        mCityEt = (EditText) findViewById(R.id.contract_city_et);
        mLetterProvinceEt = (EditText) findViewById(R.id.contract_letter_province_et);
        mLetterCityEt = (EditText) findViewById(R.id.contract_letter_city_et);
        mEmailEt = (EditText) findViewById(R.id.contract_email_et);
        mOpenRg = (RadioGroup) findViewById(R.id.contract_open_rg);
        findViewById(R.id.contract_category_ll).setOnClickListener(this);
        findViewById(R.id.contract_level_ll).setOnClickListener(this);
        findViewById(R.id.contract_next_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTag = bundle.getInt("tag");
        }
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.title_ntb);
        // Any tag other than 6, including the default 0, gets the order-release title.
        titleBar.setTitleText(getString(mTag == 6 ? R.string.contract_audit_release : R.string.contract_order_release));
        titleBar.setBackVisibility(true);
        titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contract_category_ll:
                // The list is rebuilt on every tap from DatasUtil.getType(1) through getType(13),
                // so row p maps to type p + 1; tapping the third row gives mType 3.
                final String[] categories = new String[13];
                for (int i = 0; i < categories.length; i++) {
                    categories[i] = DatasUtil.getType(i + 1);
                }
                showPicker(categories, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        mType = position + 1;
                        mCategoryTv.setText(categories[position]);
                    }
                });
                break;
            case R.id.contract_level_ll:
                showPicker(levelArr, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Levels are also stored off by one from the row, so they never equal the
                        // unset value 0.
                        mLevel = position + 1;
                        mLevelTv.setText(levelArr[position]);
                    }
                });
                break;
            case R.id.contract_next_btn:
                next();
                break;
        }
    }

    private void next() {
        String intro = mIntroEt.getText().toString().trim();
        String page = mPageEt.getText().toString().trim();
        String province = mProvinceEt.getText().toString().trim();
        String city = mCityEt.getText().toString().trim();
        String letterProvince = mLetterProvinceEt.getText().toString().trim();
        String letterCity = mLetterCityEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure; a picker counts as unset
        // while its value is still 0.
        if (mType == 0) {
            showShortToast("请选择合同类别");
            return;
        }
        if (StringUtils.isEmpty(intro)) {
            showShortToast("请描述您的合同需求");
            return;
        }
        // The page count is only checked for being non-empty and travels on as a String, so it is
        // not parsed as a number here.
        if (StringUtils.isEmpty(page)) {
            showShortToast("请输入合同页数");
            return;
        }
        if (mLevel == 0) {
            showShortToast("请选择律师级别");
            return;
        }
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
            showShortToast("请输入律师所在省份和城市");
            return;
        }
        if (StringUtils.isEmpty(letterProvince) || StringUtils.isEmpty(letterCity)) {
            showShortToast("请输入收件省份和城市");
            return;
        }
        if (!StringUtils.isEmail(email)) {
            showShortToast(R.string.tip_input_ok_email);
            return;
        }
        // isOpen stays 0 when any other button is checked or none is (-1), 1 for the all-open
        // button and 2 for the partly-open one.
        int isOpen = 0;
        if (mOpenRg.getCheckedRadioButtonId() == R.id.contract_open_all_rb) {
            isOpen = 1;
        } else if (mOpenRg.getCheckedRadioButtonId() == R.id.contract_open_section_rb) {
            isOpen = 2;
        }

        // the drafts ContractOrderDetailActivity shows; no attachments on this form
        SharePrefUtil.saveString("contract_info_save", intro);
        // The drafts store the texts shown on screen, not the numeric type and level that go into
        // the bundle.
        SharePrefUtil.saveString("contract_categroy_save", mCategoryTv.getText().toString());
        SharePrefUtil.saveString("contract_level_save", mLevelTv.getText().toString());
        // The mailing province and city are joined by one space, so "A" and "B" become "A B".
        SharePrefUtil.saveString("contract_address_save", letterProvince + " " + letterCity);
        SharePrefUtil.saveString("contract_url_save", "");

        Bundle bundle = new Bundle();
        // The tag goes into the bundle so the later steps get the same value this screen was
        // opened with.
        bundle.putInt("tag", mTag);
        bundle.putInt("type", mType);
        bundle.putString("intro", intro);
        bundle.putString("page", page);
        bundle.putInt("level", mLevel);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("letter_province", letterProvince);
        bundle.putString("letter_city", letterCity);
        bundle.putString("email", email);
        bundle.putInt("isOpen", isOpen);
        bundle.putString("img", "");
        startActivity(ContractOrderReleaseNextActivity.class, bundle);
    }

    /**
     * Wraps the caller's listener so the dialog closes after a choice has been applied. Cancel
     * only closes it and keeps any earlier choice.
     */
    private void showPicker(String[] items, final AdapterView.OnItemClickListener listener) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs before dismiss, so the chosen text is already shown
                // when the dialog goes away.
                listener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
