package com.vallafen.user.fragment.consult;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.MessageCenterActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.bean.MessageBean;
import com.vallafen.user.common.base.BaseFragment;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.easechat.ConversationListFragment;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EaseConversationFragment extends BaseFragment {

	private ConversationListFragment mFragment;

	private TextView mTvDes;
	private TextView mTvRed;

	@Override
	protected int getLayoutResource() {
		return R.layout.conversation_activity;
	}

	@Override
	public void initData() {
		mFragment = new ConversationListFragment();
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.container, mFragment);
		ft.commit();
		requestMessageData();
	}


	@Override
	protected void initView() {
		mTvDes = (TextView) rootView.findViewById(R.id.tv_des);
		mTvRed = (TextView) rootView.findViewById(R.id.unread_msg_number);

		rootView.findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.iv_right).setVisibility(View.GONE);
		rootView.findViewById(R.id.left_iv).setVisibility(View.GONE);
		rootView.findViewById(R.id.message_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DatasUtil.isLogin()) {
					Intent intent = new Intent(getActivity(), NewLoginActivity.class);
					startActivity(intent);
				} else {
					Intent intentMessage = new Intent(getActivity(), MessageCenterActivity.class);
					startActivity(intentMessage);
				}

			}
		});

		TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		String title = getString(R.string.message_center_title);
		tvTitle.setText(title);

	}

	private void requestMessageData() {
		final Request<String> request = new Request<>();
		request.setUrl("https://user.service.example/api/user/getMessagePage.do");
		request.put("pageIndex", 1);
		request.put("msgType", 0);
		request.put("pageSize", 1);
		request.put("accessToken", BaseApplication.getAccessToken());

		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String response, okhttp3.Request request,
								   @Nullable Response response1) {
				MessageBean messageBean = GsonTools.changeGsonToBean(response, MessageBean.class);
				int code = messageBean.getCode();
				if (code == 0) {
					int totalSize = messageBean.getPage().getTotalSize();
					if (totalSize != 0) {
						List<MessageBean.DataBean> legalList = messageBean .getData();
						if (null != legalList && legalList.size() > 0) {
							MessageBean.DataBean dataBean = legalList.get(0);
							mTvDes.setText(dataBean.getMsgContent());
							mTvRed.setVisibility(dataBean.getIsRead() == 0 ? View.VISIBLE :
									View.INVISIBLE);
						} else {
							mTvDes.setText("暂无通知");
							mTvRed.setVisibility(View.INVISIBLE);
						}
					}
					SharePrefUtil.getBoolean("is_reader", false);
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response,
								@Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				ToastUitl.showShort(getString(R.string.no_net));
			}
		});
		HttpUtils.post(request);
	}



	@Override
	public void onResume() {
		super.onResume();

		// refresh the unread state when messages have been read elsewhere
		boolean message = SharePrefUtil.getBoolean("is_reader", false);
		if (message) {
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.requestMessageData();
			requestMessageData();
		}
	}


}
