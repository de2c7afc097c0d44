package com.vallafen.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.fragment.me.MyMessageFragment;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Override
    public int getLayoutId() {
        return R.layout.message_center_activity;
    }

    @Override
    public void initData() {
        // The shared title bar is adapted here: the right icon is hidden and the left icon acts as
        // back.
        mTvTitle.setText(getString(R.string.system_message_title));
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The message list lives in a fragment. Using replace keeps a single fragment in
        // container_id.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_id, new MyMessageFragment()).commit();
    }
}
