/*
 * Shows a screen of buttons that lead to other parts of the app. Two consult lists open through
 * FreeConsultActivity, with a category number in the "function_home" extra. The other buttons open
 * a quick-option dialog, an award screen and the wallet. initData only sets up the header. Every
 * tap comes through onClick, which the generated ViewBinder attaches for each id in the @OnClick
 * list.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.user.R;
import com.vallafen.user.activity.me.AwardProposalActivity;
import com.vallafen.user.activity.me.MyWalletActivity;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.dialog.QuickOptionDialog;
import com.vallafen.user.util.SharePrefUtil;

public class GetIntefralActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;

    @Override
    public int getLayoutId() {
        return R.layout.get_integral_item;
    }

    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.get_integral));
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setVisibility(View.VISIBLE);
    }


    /**
     * The numbers put under "function_home" are FreeConsultActivity's categories: 2 opens the
     * best-consult list and 1 opens the free-consult list. get_btn_02 and get_btn_03 both use 1.
     */
    @OnClick({R.id.get_btn_01, R.id.get_btn_02, R.id.get_btn_03, R.id.get_btn_04, R.id.get_btn_05, R.id.get_btn_06, R.id.left_iv,
             R.id.get_btn_07})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.get_btn_01:
                bundle.putInt("function_home", 2);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.get_btn_02:
                bundle.putInt("function_home", 1);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.get_btn_03:
                bundle.putInt("function_home", 1);
                startActivity(FreeConsultActivity.class, bundle);
                break;
            case R.id.get_btn_05:
                showQuickOptionDialog();
                break;
            case R.id.get_btn_06:
                startActivity(AwardProposalActivity.class);
                break;
            case R.id.left_iv:
                this.finish();
                break;
            case R.id.get_btn_07:
                // 钱包
                bundle.putString("my_wallet", SharePrefUtil.getString("my_wallet", "0"));
                startActivity(MyWalletActivity.class, bundle);
                break;
        }
    }

    /**
     * The dialog can be closed with back or by touching outside it.
     */
    private void showQuickOptionDialog() {
        QuickOptionDialog quickOptionDialog = new QuickOptionDialog(GetIntefralActivity.this);
        quickOptionDialog.setCancelable(true);
        quickOptionDialog.setCanceledOnTouchOutside(true);
        quickOptionDialog.show();
    }

}
