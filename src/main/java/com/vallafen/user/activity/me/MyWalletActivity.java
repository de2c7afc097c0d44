/*
 * Shows the signed-in user's wallet balance and links to the detail, recharge and withdrawal
 * screens. initData labels the title bar and sends back-icon, right-hand-text and top-up clicks
 * through onClick, then fetches the balance; clicks on wallet_mingxi reach onViewClicked through
 * the binder instead. The activity is on the default EventBus from initView until onDestroy, and a
 * Refresh event with isRefresh true fetches the balance again on the main thread. A successful
 * fetch both displays the amount and stores it in shared preferences.
 */
package com.vallafen.user.activity.me;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.MyWalletDetailActivity;
import com.vallafen.user.activity.RechargeActivity;
import com.vallafen.user.activity.WithdrawalsReleaseActivity;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.SharePrefUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyWalletActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.wallet_get_btn)
    Button mWalletGetBtn;
    @Bind(R.id.tv_wallet)
    TextView mTvWallet;
    /**
     * Balance string exactly as the server sent it, e.g. "12.50"; null until the first successful
     * response.
     */
    String mWallet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData() {
        mTvTitle.setText(this.getString(R.string.my_wallet_title));
        // The right-hand slot shows text rather than the icon, and that text is the way into
        // MyWalletDetailActivity.
        mIvRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mWalletGetBtn.setOnClickListener(this);
        mTvRight.setText(this.getString(R.string.my_wallet_detail));
        sendRequest();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                MyWalletActivity.this.finish();
                break;
            case R.id.tv_right:
                this.startActivity(MyWalletDetailActivity.class);
                break;
            case R.id.wallet_get_btn:
                startActivity(RechargeActivity.class);
                break;
        }
    }

    @OnClick(R.id.wallet_mingxi)
    public void onViewClicked() {
        startActivity(WithdrawalsReleaseActivity.class);
    }

    @Override
    public void initView() {
        super.initView();

        // Between this call and the unregister in onDestroy, any Refresh event posted to the
        // default bus reaches onUIUpdataEvent.
        EventBus.getDefault().register(this);
    }

    private void sendRequest() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.service.example/api/user/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcdef", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws if code is missing or not numeric; that, like malformed JSON,
                    // lands in the catch below and leaves the balance text unchanged with no
                    // toast.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mWallet = data.getString("walletAmount");
                        // The server string is shown unformatted with a yuan suffix, so "12.50"
                        // displays as "12.50 元"; the same raw string is saved under the key
                        // home_my_wallet.
                        mTvWallet.setText(mWallet + " 元");
                        SharePrefUtil.saveString("home_my_wallet", mWallet);
                    } else {
                        showShortToast("获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network or HTTP failure only shows the no_net toast; the balance keeps
                // whatever text it had.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        // A null event or one with isRefresh false is ignored, so only explicit refresh requests
        // cost a network call.
        if (refresh != null && refresh.isRefresh()) {
            sendRequest();
        }
    }
}
