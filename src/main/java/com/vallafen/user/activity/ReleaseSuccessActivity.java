/*
 * Shows a success screen whose tip text depends on an int passed under the TYPE extra. The back
 * arrow closes the screen and the browse button opens MainActivity.
 */
package com.vallafen.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;

/**
 * @desc ：发布成功页面，{@link #TYPE} 决定提示文案
 */
public class ReleaseSuccessActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

	/**
	 * Key under which callers put the int that initData reads into mType.
	 */
	public static String TYPE = "TYPE";

	@Bind(R.id.left_iv)
	ImageView mLeftIv;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.iv_right)
	ImageView mIvRight;
	@Bind(R.id.browse_btn)
	Button mBrowseBtn;
	@Bind(R.id.tip_01_tv)
	TextView mTip01Tv;
	private int mType;

	@Override
	public int getLayoutId() {
		return R.layout.consult_free_activity_release_success;
	}

	@Override
	public void initData() {
		mLeftIv.setOnClickListener(this);
		mBrowseBtn.setOnClickListener(this);

		mTvTitle.setText(getString(R.string.release_success));
		mLeftIv.setVisibility(View.VISIBLE);
		Bundle bundle = getIntent().getExtras();
		// With no extras, or with extras that lack the key, mType stays 0 and the first tip is
		// shown.
		if (bundle != null) {
			mType = bundle.getInt(TYPE);
		}

		// Types 0 and 1 share one tip and types 2 and 5 share another; any value outside 0 to 5
		// leaves the tip as the layout defines it.
		if (mType == 0 || mType == 1) {
			mTip01Tv.setText("律师正在赶来回答问题的路上~");
		} else if (mType == 2 || mType == 5) {
			mTip01Tv.setText("律师将很快与你联系，请保持手机畅通~");
		} else if (mType == 3) {
			mTip01Tv.setText("支付成功，律师将很快地给您回电，请保持手机畅通~");
		} else if (mType == 4) {
			mTip01Tv.setText("立刻去咨询律师吧~");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_iv:
				finish();
				break;
			case R.id.browse_btn:
				startActivity(MainActivity.class,true);
				break;
		}
	}
}
