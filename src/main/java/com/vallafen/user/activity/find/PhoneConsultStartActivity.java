/*
 * Shows the details of a phone consultation that has not finished yet. initData takes the call id,
 * lawyer avatar, name and time from the intent extras, shows them directly and posts a detail
 * request. The response supplies only the lawyer level and the service and rating figures. A click
 * on the back icon is the only click handled, and it closes the screen.
 */
package com.vallafen.user.activity.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.PhoneStart;
import com.vallafen.user.common.base.BaseActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneConsultStartActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.order_status)
    TextView mOrderStatus;
    @Bind(R.id.avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.iv_lawyer_level)
    ImageView mIvLawyerLevel;
    @Bind(R.id.lawyer_service_tv)
    TextView mLawyerServiceTv;
    @Bind(R.id.lawyer_evaluate_tv)
    TextView mLawyerEvaluateTv;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    private String mCallId;
    private String lawyerLogo;
    private String lawyerName;
    /**
     * Time text from the lawyerTime extra, shown as is in mTvTime without parsing.
     */
    private String time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_start_detail;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCallId = bundle.getString("callId");
            lawyerLogo = bundle.getString("lawyerLogo");
            lawyerName = bundle.getString("lawyerName");
            time = bundle.getString("lawyerTime");
        }

        mTvTitle.setText("电话咨询情况");
        mLeftIv.setOnClickListener(this);
        // The request runs asynchronously, so the extras set below appear on screen before the
        // response arrives.
        requestData();
        ImageLoaderUtils.displayRound(this, mAvatar, lawyerLogo);
        mTvLawyerName.setText(lawyerName);
        mTvTime.setText(time);
    }

    private void requestData() {
        LoadingUtil.showLoading(this, true);
        Request request = new Request();
        request.setUrl("https://app.example/api/user/call/queryWaitDetailClickCall.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("id", mCallId);
        // Unlike the finished-call screen, this screen posts callType 0 to its own query endpoint.
        request.put("callType", 0);
        request.put("userType", 0);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                PhoneStart phoneStartBean = GsonTools.changeGsonToBean(s, PhoneStart.class);
                // A code of 0 fills the level and the statistics. Any other code shows the server
                // message.
                if (phoneStartBean.getCode() == 0) {
                    PhoneStart.DataBean data = phoneStartBean.getData();
                    // An empty level keeps the layout's icon. Otherwise the number picks one of
                    // three drawables through setLawyerLevel.
                    if (!StringUtils.isEmpty(data.getLawyerLevel())) {
                        int lawyerLeverl = Integer.parseInt(data.getLawyerLevel());
                        setLawyerLevel(lawyerLeverl);
                    }
                    SpannableString service = new SpannableString("服务：" + data.getServiceCount() + " 人");
                    // Colouring starts after the 3-character label and stops before the final 人. A
                    // count of 5 gives 服务：5 人, of length 6, with the span running from 3 to 5.
                    service.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 3, service.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerServiceTv.setText(service);

                    SpannableString evaluate = new SpannableString("好评率：" + data.getAppraiseRate());
                    // Colouring starts after the 4-character label and leaves the last character
                    // of the rate in the default colour.
                    evaluate.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 4, evaluate.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLawyerEvaluateTv.setText(evaluate);
                } else {
                    showShortToast(phoneStartBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network error shows no_net and closes the loading indicator.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /***
     * 设置等级
     * @param lawyerLeverl
     */
    private void setLawyerLevel(int lawyerLeverl) {
        // Levels 1 and 2 map to their own drawables. Any other value falls back to yin_gray.
        if (lawyerLeverl == 1) {
            mIvLawyerLevel.setImageResource(R.drawable.zuan_gray);
        } else if (lawyerLeverl == 2) {
            mIvLawyerLevel.setImageResource(R.drawable.jin_gray);
        } else {
            mIvLawyerLevel.setImageResource(R.drawable.yin_gray);
        }
    }

    @Override
    public void onClick(View v) {
        // left_iv is the only id handled here, so any other view reaching this method does
        // nothing.
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
        }
    }

}
