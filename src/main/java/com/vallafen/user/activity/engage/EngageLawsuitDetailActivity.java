/*
 * Shows one lawsuit entrust. On start it reads an id and a status from the launching intent, posts
 * a detail request and fills the name, phone, location, amount and description views from the
 * reply. The status decides whether the evaluate button stays visible and whether the saved rating
 * and text are also loaded. Tapping evaluate opens a rating dialog, and a non-empty text is posted
 * with its star count. On success the detail request runs again with afterEvaluate true, which
 * shows the rating and hides the button. Both requests read mReleaseId, so it must be set in
 * initData before either one runs.
 */
package com.vallafen.user.activity.engage;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.RatingDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EngageLawsuitDetailActivity extends BaseSwipeBackCompatActivity {


    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.money_tv)
    TextView mMoneyTv;
    @Bind(R.id.description_tv)
    TextView mDescriptionTv;

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_start1)
    ImageView mIvStart1;
    @Bind(R.id.iv_start2)
    ImageView mIvStart2;
    @Bind(R.id.iv_start3)
    ImageView mIvStart3;
    @Bind(R.id.iv_start4)
    ImageView mIvStart4;
    @Bind(R.id.iv_start5)
    ImageView mIvStart5;
    @Bind(R.id.etd_evaluate)
    EditText mEtdEvaluate;
    @Bind(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @Bind(R.id.tv_evaluate)
    TextView mTvEvaluate;

    /**
     * These are the intent extra keys under which callers put the entrust id and its status
     * string.
     */
    public static final String ID = "id";
    private String mReleaseId;
    public static final String STATUS = "status";


    /**
     * Only "1", "2" and "3" are acted on; an empty or missing status is handled separately.
     */
    private String mStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_engage_lawsuit_detail;
    }

    @Override
    public void initData() {
        mTvTitle.setText("我要打官司");
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mReleaseId = getIntent().getStringExtra(ID);
        mStatus = getIntent().getStringExtra(STATUS);

        // With no status, the button is hidden and a plain detail load runs. "1" also hides the
        // button. "2" leaves the button visible so the user can rate. "3" loads with afterEvaluate
        // true to show the saved rating. Any other non-empty value sends no request and fills no
        // fields.
        if (TextUtils.isEmpty(mStatus)) {
            mTvEvaluate.setVisibility(View.GONE);
            requestDetail(mReleaseId, false);
        } else {
            if (mStatus.equals("1")) {
                requestDetail(mReleaseId, false);
                mTvEvaluate.setVisibility(View.GONE);   //不能评价
            } else if (mStatus.equals("2"))
            {
                requestDetail(mReleaseId, false);
            } else if (mStatus.equals("3")) {
                requestDetail(mReleaseId, true);
            }
        }


    }

    /**
     * The request id comes from the mReleaseId field rather than the releaseId argument; every
     * call passes mReleaseId, so the two always match.
     */
    private void requestDetail(final String releaseId, final boolean afterEvaluate) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/getEntrustDetail.do");
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    // Only code 0 updates views. Any other code leaves the screen as it was, with
                    // no message.
                    if (code == 0) {

                        JSONObject json = object.getJSONObject("data");
                        json.getString("id");
                        String province = json.getString("province");

                        String city = json.getString("city");
                        String nickName = json.getString("nickName");
                        String intro = json.getString("intro");
                        String mobile = json.getString("mobile");
                        String amount = json.getString("amount");
                        mNameTv.setText(nickName);
                        mPhoneTv.setText(mobile);
                        mDescriptionTv.setText(intro);
                        // For example, province "A" and city "B" are shown as "A-B".
                        mLocationTv.setText(province + "-" + city);
                        mPhoneTv.setText(DatasUtil.entryString(mobile));
                        // For example, an amount of "500" is shown as "500 元".
                        mMoneyTv.setText(amount + " 元");

                        // appraiseContent and appraiseStar are read only here. If either is
                        // missing, a JSONException jumps to the catch block after the basic fields
                        // are already set.
                        if (afterEvaluate) {
                            String content = json.getString("appraiseContent");
                            mEtdEvaluate.setText(content);
                            int appraiseStar = json.getInt("appraiseStar");
                            // Selects the first appraiseStar images, so 3 selects images one to
                            // three. Values outside 1 to 5 select none. Nothing is deselected
                            // first, so a later, lower rating would not clear stars that are
                            // already on.
                            if (appraiseStar == 1) {
                                mIvStart1.setSelected(true);
                            } else if (appraiseStar == 2) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                            } else if (appraiseStar == 3) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                                mIvStart3.setSelected(true);
                            } else if (appraiseStar == 4) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                                mIvStart3.setSelected(true);
                                mIvStart4.setSelected(true);
                            } else if (appraiseStar == 5) {
                                mIvStart1.setSelected(true);
                                mIvStart2.setSelected(true);
                                mIvStart3.setSelected(true);
                                mIvStart4.setSelected(true);
                                mIvStart5.setSelected(true);
                            }
                            // Reveals the evaluation section and hides the button, so this screen
                            // cannot start a second rating.
                            mLlEvaluate.setVisibility(View.VISIBLE);
                            mTvEvaluate.setVisibility(View.GONE);

                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // A failed request is only logged; the views keep their layout defaults.
                LogUtils.d("abc", "网络请求失败");
            }
        });
        HttpUtils.post(request);

    }


    /**
     * The binder's debounced listener calls this method. Cancel only dismisses the dialog, while
     * release checks the text before sending it.
     */
    @OnClick({R.id.tv_evaluate})
    public void onViewClicked() {
        final RatingDialog dialog = new RatingDialog(this);
        dialog.setOnRatingformClickListener(new RatingDialog.OnRatingformClick() {
            @Override
            public void onRatingClick(int id) {
                switch (id) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.release_tv:
                        // If getCount returns a fractional value, the cast truncates it; for
                        // example, 4.5 would be sent as 4.
                        int count = (int) dialog.getCount();
                        String des = dialog.getDes();
                        // When the text is empty, the toast appears and the return skips both the
                        // request and the dismiss, so the dialog stays open for editing.
                        if (StringUtils.isEmpty(des)) {
                            showShortToast("请输入评价内容");
                            return ;
                        }
                        requestData(des, count);

                        dialog.dismiss();

                        break;
                }
            }
        });

        dialog.show();
    }

    /**
     * Posts the rating for the entrust held in mReleaseId. The dialog is already closed by the
     * time the reply arrives.
     */
    private void requestData(final String descri, final int count) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/user/saveLawsuitAppraise.do");
        request.put("entrustId", mReleaseId);   //诉讼ID
        request.put("appraiseContent", descri);     //评价内容
        request.put("appraiseStar", count);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abc", s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    // A successful save reloads the detail with afterEvaluate true, so the stars
                    // and text shown come from the server's copy.
                    if (code == 0) {

                        requestDetail(mReleaseId,true);

                    } else {
                        // The server's message is shown, but the user must tap evaluate again to
                        // retry because the dialog is gone.
                        String message = object.getString("message");
                        ToastUitl.showShort(message);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed gets the same toast as a network failure.
                    ToastUitl.showShort("网络访问失败，请检查网络");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                ToastUitl.showShort("网络访问失败，请检查网络");
                // The toast is shown before the default error handling in StringCallback runs.
                super.onError(isFromCache, call, response, e);
            }
        });


        HttpUtils.post(request);
    }
}
