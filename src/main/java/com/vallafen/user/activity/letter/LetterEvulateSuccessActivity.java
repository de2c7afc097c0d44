/*
 * Shows a fixed confirmation screen after an evaluation and offers two ways out. The go-back
 * button broadcasts a Refresh event flagged true over EventBus before closing, so subscribers can
 * reload. The back icon closes the screen without posting anything.
 */
package com.vallafen.user.activity.letter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class LetterEvulateSuccessActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.btn_goback)
    Button mBtnGoback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evulate_success_letter;
    }

    @Override
    public void initData() {
        mLeftIv.setOnClickListener(this);
        mBtnGoback.setOnClickListener(this);
        mTvTitle.setText("评价成功");
        mLeftIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goback:
                // setRefresh(true) is what sets this path apart from the back icon; within this
                // screen, a subscriber sees a Refresh event only when this button is pressed.
                Refresh refresh = new Refresh();
                refresh.setRefresh(true);
                EventBus.getDefault().post(refresh);
                finish();
                break;
            case R.id.left_iv:
                finish();
                break;
        }
    }
}
