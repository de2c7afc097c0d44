/*
 * Hosts a ConsultCommentFragment under the title 评论, passing it the launching intent's extras
 * unchanged as its arguments. Tapping the left icon closes the activity.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.fragment.consult.ConsultCommentFragment;

public class CommentActivity extends BaseActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
        mTvTitle.setText("评论");
        // The extras may be null, and the fragment then gets no arguments.
        Bundle bundle = getIntent().getExtras();
        // A fresh fragment is built on each initData, but it is discarded when one already fills
        // the container. In that case the kept fragment keeps its own earlier arguments.
        ConsultCommentFragment consultCommentFragment = new ConsultCommentFragment();
        consultCommentFragment.setArguments(bundle);
        // The fragment is added to container_id only when no fragment is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.container_id) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_id, consultCommentFragment).commit();
        }
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
