/*
 * Collects the reward and duration for releasing a contract order. The bubble seek bar updates the
 * price, percentage and hint labels, and the user may also type an amount. A dialog picks the
 * duration and recomputes the end date. On release, the end date is saved under contract_end_time,
 * where ContractOrderDetailActivity later reads it. A typed amount is then checked against 200,
 * and amount and days are added to the incoming extras before ContractOrderReleasePayActivity
 * starts.
 */
package com.vallafen.user.activity.contract;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.util.SharePrefUtil;
import com.xw.repo.BubbleSeekBar;
import com.yuyh.library.imgsel.utils.LogUtils;

public class ContractOrderReleaseNextActivity extends BaseActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.bubble_seekbar)
    BubbleSeekBar mBubbleSeekbar;
    @Bind(R.id.contract_next_day_tv)
    TextView mContractNextDayTv;
    @Bind(R.id.contract_next_end_tv)
    TextView mContractNextEndTv;
    @Bind(R.id.et_contract_next_mount)
    EditText mEtContractNextMount;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_percent)
    TextView mTvPercent;
    @Bind(R.id.tv_reward_instruction)
    TextView mTvRewardInstruction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order_release_next;
    }

    @Override
    public void initData() {
        mLeftIv.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only tags 5 and 6 set a title; any other tag, or no extras at all, leaves the
            // layout's title text.
            int tag = bundle.getInt("tag");
            if (tag == 5) {
                mTvTitle.setText(getString(R.string.contract_order_release_pay));
            } else if (tag == 6) {
                mTvTitle.setText(getString(R.string.contract_audit_release_pay));
            }
        }

        // The initial end label comes from the same TimeUtil.getNextDay call that setTimeData
        // makes, here with 3 as the day count. It holds until a duration is picked.
        mContractNextEndTv.setText(TimeUtil.getNextDay(3));
        mIvRight.setVisibility(View.GONE);
        mBubbleSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // The price always follows the slider, which starts at 200. Percent and hint
                // change by bands: 200–300, 301–500, 501–600, 601–799, and exactly 800, which
                // keeps the previous hint.
                mPriceTv.setText(String.valueOf(progress));
                LogUtils.i("progress" + progress);
                if (progress >= 200 && progress <= 300) {
                    mTvPercent.setText("30%");
                    mTvRewardInstruction.setText("成交概率比较低，建议提高出价哦");
                } else if (progress > 300 && progress <= 500) {
                    mTvPercent.setText("40%");
                    mTvRewardInstruction.setText("成交概率一般，真心要买可以稍稍提价哦");
                } else if (progress > 500 && progress <= 600) {
                    mTvPercent.setText("80%");
                    mTvRewardInstruction.setText("成交概率比较高，建议确认出价");
                } else if (progress > 600 && progress < 800) {
                    mTvPercent.setText("90%");
                    mTvRewardInstruction.setText("成交概率非常高，建议尽快出价");
                } else if (progress == 800) {
                    mTvPercent.setText("100%");
                }
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
    }

    @OnClick({R.id.left_iv, R.id.contract_next_day_ll, R.id.release_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.contract_next_day_ll:
                setTimeData();
                break;
            case R.id.release_btn:
                // The end date is saved before validation, so it is stored even when the amount
                // check below rejects the click and returns.
                SharePrefUtil.saveString("contract_end_time", mContractNextEndTv.getText().toString());
                String money = mEtContractNextMount.getText().toString();
                String amount = mPriceTv.getText().toString();
                String days = mContractNextDayTv.getText().toString();
                // The literal URL does not contain "test", so this condition reduces to a
                // non-empty typed amount, which is held to the 200 minimum. For example, 150 shows
                // the toast and stops, while 200 passes. Text that does not parse as a number
                // makes parseDouble throw NumberFormatException.
                if (!StringUtils.isEmpty(money)
                        && !"http://user.app.example".contains("test")) { //测试服务器不限制最低金额
                    if (Double.parseDouble(money) < 200) {
                        showShortToast("悬赏金额不能低于200元");
                        return;
                    }
                }
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // A typed amount wins over the slider. An empty field sends the price label
                    // instead, which holds the last slider progress once the slider has moved.
                    if (StringUtils.isEmpty(money)) {
                        bundle.putString("amount", amount);
                    } else {
                        bundle.putString("amount", money);
                    }
                    bundle.putString("days", days);
                }
                // With no extras, bundle is null here, so no amount or days are added before it is
                // passed on.
                startActivity(ContractOrderReleasePayActivity.class, bundle);
                break;
        }
    }

    /**
     * Shows the reward_day choices with the previously chosen index preselected. The index is read
     * from contract_order_next_select and defaults to 0 when nothing was saved yet.
     */
    private void setTimeData() {
        final String[] select = getResources().getStringArray(R.array.reward_day);
        final CommonDialog dialog = new CommonDialog(this);
        int position = SharePrefUtil.getInt("contract_order_next_select", 0);
        dialog.setItems(select, position, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The saved index is what the next call to setTimeData preselects.
                SharePrefUtil.saveInt("contract_order_next_select", position);
                mContractNextDayTv.setText(select[position]);
                String day = select[position];
                // Drops the entry's last character and parses the rest as the day count. For
                // example, an entry of 15 plus one suffix character gives 15. An entry whose
                // remainder is not an integer throws NumberFormatException.
                mContractNextEndTv.setText(TimeUtil.getNextDay(Integer.parseInt(day.substring(0, day.length() - 1))));
                dialog.dismiss();
            }
        });
        // Cancel only dismisses the dialog, leaving the day and end-date labels and the saved
        // index unchanged.
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }
}
