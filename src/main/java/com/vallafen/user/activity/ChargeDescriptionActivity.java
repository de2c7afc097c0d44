/*
 * Shows a fixed page titled 收费说明 whose body comes only from the layout. initData sets the title,
 * makes the left icon close the activity, and hides the right icon.
 */
package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;

/**
 * 收费说明Activity
 */
public class ChargeDescriptionActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_description;
    }

    @Override
    public void initData() {
        mTvTitle.setText("收费说明");
        // Visibility is set here in code rather than relied on from the layout, so the back icon
        // shows whatever the layout's default.
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvRight.setVisibility(View.GONE);
    }
}
