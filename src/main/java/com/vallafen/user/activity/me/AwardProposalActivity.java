/*
 * Provides a feedback form screen. getLayoutId supplies the layout, and initData sets the title,
 * hides the right icon and registers this activity as click handler for the back icon and the
 * submit button. Pressing submit requires non-empty advice, then sendRequest clears both inputs
 * and posts the advice and contact text to the feedback endpoint through HttpUtils. A toast
 * reports success or a network error when the callback fires.
 */
package com.vallafen.user.activity.me;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

public class AwardProposalActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {


    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.feedback_advice)
    EditText mFeedbackAdvice;
    @Bind(R.id.feedback_contact)
    EditText mFeedbackContact;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_award_proposal;
    }

    @Override
    public void initData() {

        mLeftIv.setOnClickListener(this);
        // The title comes from a string resource rather than the layout, so the shared title bar
        // views can be reused across screens.
        mTvTitle.setText(getString(R.string.me_suggestion_text));
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mSubmitBtn.setOnClickListener(this);
        mLeftIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                String s_advice = mFeedbackAdvice.getText().toString();
                String s_contact = mFeedbackContact.getText().toString();
                // Only the advice is required; an empty contact is sent as an empty string.
                if (TextUtils.isEmpty(s_advice)) {
                    ToastUitl.showShort(getString(R.string.pms_feedback_advice_hint));
                    return;
                }
                // Both values were copied to strings above, so clearing the fields in sendRequest
                // does not change what is sent.
                sendRequest(s_advice, s_contact);
                break;
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交反馈内容
     */
    private void sendRequest(String s_advice, String s_contact) {
        // 请求
        mFeedbackContact.getText().clear();
        // The inputs are emptied as soon as the request is built, before any response, so a failed
        // send leaves the form blank.
        mFeedbackAdvice.getText().clear();
        Request<String> request = new Request();
        request.setUrl("https://user.app-one.example/api/saveVisitorFeedback.do");
        request.put("sfContent", s_advice);
        request.put("contactWay", s_contact);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The body is parsed into OutBean; code 0 means accepted and shows the success
                // toast, and any other code shows nothing.
                OutBean mBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (mBean.getCode() == 0)
                    showShortToast(getString(R.string.pms_feedback_submit));
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The parent handler runs first, then the generic no-network toast is shown for
                // every error, whatever its cause.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        // The request is only sent here, after the URL, parameters and callback are set.
        HttpUtils.post(request);
    }
}
