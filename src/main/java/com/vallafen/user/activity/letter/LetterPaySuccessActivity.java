/*
 * Shows the success screen after a letter payment or after another order is released or paid, and
 * sends the user on to the matching next screen. startAction packs an order id, a type code and an
 * optional LetterReleaseInfo into the intent. initData reads them into fields, then chooses the
 * title, tip and button texts: first by whether the info is present, otherwise by type codes "1"
 * to "7". onClick reads the same fields to route both buttons. For type "5" it first fetches the
 * lawyer's last call details through requestData and opens the chat only on success.
 */
package com.vallafen.user.activity.letter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.MainActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.contract.ContractInRewardActivity;
import com.vallafen.user.activity.contract.ContractualServiceDetailActivity;
import com.vallafen.user.activity.engage.EngageLawsuitDetailActivity;
import com.vallafen.user.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.user.bean.DurationBean;
import com.vallafen.user.bean.LetterReleaseInfo;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 *发信支付成功的界面
 */

public class LetterPaySuccessActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {
    /**
     * Intent extra keys. Some of the same strings ("orderId", "useid", "type") are also used as
     * literal keys in the bundles onClick builds for other screens.
     */
    public static final String ORDER_ID = "orderId";
    public static final String TYPE = "type";
    public static final String MIX_BEAN = "mix_bean";
    public static final String KEY_INF = "key_inf";
    public static final String USER_ID = "useid";
    /**
     * These view fields are filled by the ViewBinder's bind and set back to null by its unbind.
     */
    @Bind(R.id.browse_btn)
    Button mBrowseBtn;
    @Bind(R.id.btn_add_info)
    Button mBtnAddInfo;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tip_01_tv)
    TextView mTip01Tv;
    @Bind(R.id.tv_other)
    TextView mTvOther;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Read from the intent in initData and read again in onClick to choose the destination, so
     * both methods depend on the same launch extras.
     */
    private String mOrderId;
    private String type;
    private String userId;
    private LetterReleaseInfo mInfo;

    /**
     * The info argument may be null; initData then falls back to the texts chosen by the type
     * code. No user id is put here.
     */
    public static void startAction(Activity activity, String orderId, String type, LetterReleaseInfo info) {
        Intent intent = new Intent(activity, LetterPaySuccessActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(KEY_INF, info);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);

    }

    /**
     * This layout must contain all seven ids the ViewBinder requires.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success_letter;
    }

    @Override
    public void initData() {
        // Without extras there is no order to show, so a short toast is shown and the screen is
        // closed.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString(ORDER_ID);
            type = bundle.getString(TYPE);
            userId = bundle.getString(USER_ID);
            mInfo = (LetterReleaseInfo) bundle.getSerializable(KEY_INF);
        } else {
            showShortToast("数据异常");
            finish();
        }

        mLeftIv.setOnClickListener(this);
        mBtnAddInfo.setOnClickListener(this);
        mBrowseBtn.setOnClickListener(this);
        // These defaults stand when no branch below matches. For example, type "0" without info
        // only gets the title "发布成功", and the other texts stay as the layout defines them.
        mTvTitle.setText("发布成功");
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setVisibility(View.VISIBLE);
        // Info takes priority over the type code: whenever it is present, the letter texts
        // ("填写邮寄信息" / "查看订单") are used whatever the type is.
        if (mInfo != null) {
            mTvTitle.setText("支付成功");
            mTvOther.setText("支付成功");
            mTip01Tv.setText("别忘记填写邮寄信息哦");
            mBtnAddInfo.setText("填写邮寄信息");
            mBrowseBtn.setText("查看订单");
        } else if ("1".equals(type)) {
            mTvTitle.setText("发布成功");
            mTvOther.setText("委托成功");
            mTip01Tv.setText("请保持电话畅通，坐席律师将很快与您进行联系噢");
            mBtnAddInfo.setText("查看订单");
            mBrowseBtn.setText("返回首页");
        } else if ("2".equals(type)) {
            mTvTitle.setText("发布成功");
            mTvOther.setText("发布成功");
            mTip01Tv.setText("律师正在解答的路上，等等他吧！");
            mBtnAddInfo.setText("查看订单");
            mBrowseBtn.setText("返回首页");
        } else if ("3".equals(type)) {
            mTvTitle.setText("发布成功");
            mTvOther.setText("发布成功");
            mTip01Tv.setText("律师正在解答的路上，等等他吧！");
            mBtnAddInfo.setText("查看订单");
            mBrowseBtn.setText("返回首页");
        } else if ("4".equals(type)) {
            mTvTitle.setText("支付成功");
            mTvOther.setText("支付成功");
            mTip01Tv.setText("确保电话畅通，律师很快给您回电噢");
            mBtnAddInfo.setText("查看订单");
            mBrowseBtn.setText("返回首页");
        } else if ("5".equals(type)) {
            mTvTitle.setText("支付成功");
            mTvOther.setText("支付成功");
            mTip01Tv.setText("请握稳手机，即将进入聊天界面");
            mBtnAddInfo.setText("进入咨询");
            mBrowseBtn.setText("返回首页");
        } else if ("6".equals(type)) {
            mTvTitle.setText("支付成功");
            mTvOther.setText("支付成功");
            mTip01Tv.setText("还有想说的话，请拨打律师电话吧");
            mBtnAddInfo.setText("查看订单");
            mBrowseBtn.setText("返回首页");
        } else if ("7".equals(type)) {
            mTvTitle.setText("支付成功");
            mTvOther.setText("支付成功");
            mTip01Tv.setText("律师将很快报价，请保持关注。");
            mBtnAddInfo.setText("查看订单");
            mBrowseBtn.setText("返回首页");
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only type "0" opens the letter detail. The MixBean's releaseId is parsed from
            // mOrderId, so the id must be decimal integer text, e.g. "1024" becomes 1024, or
            // parseInt throws. Every other type just closes this screen.
            case R.id.browse_btn:
                if ("0".equals(type)) {
                    MixBean item = new MixBean();
                    item.setReleaseId(Integer.parseInt(mOrderId));
                    LogUtils.d(item.getReleaseId()+"____releaseId");
                    LetterDetailActivity.startAction(LetterPaySuccessActivity.this, item);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_add_info:
                // One bundle is shared by all branches, and each branch fills in the keys its
                // target screen reads.
                Bundle bundle = new Bundle();
                if ("0".equals(type)) {
                    LogUtils.d(mOrderId+"____releaseId");
                    // The info is read again from the intent under KEY_INF, the same extra that
                    // initData stored in mInfo.
                    LetterAddInfoActivity.startNormal(mOrderId+"", LetterPaySuccessActivity.this,
                            false, (LetterReleaseInfo) getIntent().getSerializableExtra(KEY_INF));

                    finish();
                } else if ("1".equals(type)) {
                    bundle.putString("id", mOrderId);
                    startActivity(EngageLawsuitDetailActivity.class, bundle);
                    finish();
                } else if ("2".equals(type)) {
                    // Types "2" and "3" open the same detail screen and differ only in the int
                    // type, 1 or 2. Appending "" turns a null id into the text "null".
                    bundle.putString("orderId", mOrderId+"");
                    bundle.putString("useid", userId);
                    bundle.putInt("type", 1);
                    startActivity(ConsultDetailActivity.class, bundle);
                    finish();
                } else if ("3".equals(type)) {
                    bundle.putString("orderId", mOrderId+"");
                    bundle.putString("useid", userId);
                    bundle.putInt("type", 2);
                    startActivity(ConsultDetailActivity.class, bundle);
                    finish();
                } else if ("4".equals(type)) {
                    // Type "4" passes only order_type "1" and no order id.
                    bundle.putString("order_type", "1");
                    startActivity(StoreOrderPhoneDetailActivity.class, bundle);
                    finish();
                } else if ("5".equals(type)) {
                    //请求服务器获取律师最后一次通话信息
                    requestData();
                } else if ("6".equals(type)) {//合同审查
                    bundle.putString("orderId", mOrderId+"");
                    bundle.putInt("type", 6);
                    startActivity(ContractualServiceDetailActivity.class, bundle);
                    finish();
                } else if ("7".equals(type)) {//合同悬赏
                    bundle.putString("orderId", mOrderId+"");
                    bundle.putInt("type", 7);
                    startActivity(ContractInRewardActivity.class, bundle);
                    finish();
                }
                break;
            // Goes to MainActivity through the base class helper. finish is not called here.
            case R.id.left_iv:
                startActivity(MainActivity.class, true);
                break;
        }
    }

    /**
     * Posts the order id as releaseId, together with the stored access token, and handles the
     * reply in the callback below.
     */
    private void requestData() {
        Request request = new Request();
        request.put("releaseId", mOrderId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://api.lawservice.example/api/user/getLawyerLastDuration.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                // An unparseable reply or one without data gets the no_net toast, and the screen
                // stays open.
                DurationBean durationBean = GsonTools.changeGsonToBean(s, DurationBean.class);
                if (durationBean == null || durationBean.getData() == null) {
                    showShortToast(getString(R.string.no_net));
                    return;
                }
                Bundle bundle = new Bundle();
                // The lawyer's mobile, passed through DatasUtil.entryString, becomes the chat's
                // userId. order_status "5" matches this screen's type code.
                bundle.putString("userId", DatasUtil.entryString(durationBean.getData().getLawyerMobile()));
                bundle.putString("real_logo", durationBean.getData().getLawyerLogo());
                bundle.putString("real_name", durationBean.getData().getLawyerName());
                bundle.putString("order_status", "5");
                bundle.putBoolean("has_order_status", true);
                startActivity(ChatActivity.class, bundle);
                finish();
            }


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // After the base handling, any failure shows the same no_net toast as a bad reply,
                // and the screen stays open.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }
}
