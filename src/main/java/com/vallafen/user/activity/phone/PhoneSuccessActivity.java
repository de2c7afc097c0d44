/*
 * Shows the release-success screen: the title comes from a string resource, the go-home text opens
 * MainActivity, and the back icon finishes this screen.
 */
package com.vallafen.user.activity.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.common.base.BaseActivity;

/**
 * 发布成功
 */
public class PhoneSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_go_home)
    TextView mTvGoHome;

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.left_iv)
    ImageView mLeftIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_success;
    }

    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.release_success));

        // Listeners are attached here because the binder attaches none, and the bound fields are
        // already set when this runs.
        mTvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivity.class,true);
            }
        });
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
