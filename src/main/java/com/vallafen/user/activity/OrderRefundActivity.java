/*
 * Lets the user file a refund for an order by choosing a reason, typing an explanation, attaching
 * photos and submitting. initData reads the release id and amount from the launching intent and
 * sets up the photo grid. The grid's add cell opens a photo picker, and its result passes through
 * onActivityResult to a token request and then one upload per picked file. Each finished batch
 * appends URLs to mPhotoList and re-serializes them into mPhotoUrl. Submit requires a chosen
 * reason, posts every collected field, and on success broadcasts a Refresh event over EventBus and
 * closes the screen.
 */
package com.vallafen.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.adapter.NinePicturesAdapter;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.IQinNiuStringCallBack;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.ServiceImageManager;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.view.NoScrollGridView;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.feedback_advice)
    EditText mFeedbackAdvice;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.submit_btn)
    TextView mSubmitBtn;
    @Bind(R.id.tv_reason)
    TextView mTvReason;
    @Bind(R.id.tv_reason_money)
    TextView mTvReasonMoney;

    private NinePicturesAdapter ninePicturesAdapter;

    /**
     * Handed to the image selector config so the picker draws its thumbnails through
     * ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, final ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };
    /**
     * Tags the picker launch so onActivityResult can tell its result apart from other activity
     * results.
     */
    protected static final int REQUEST_CODE = 200;
    /**
     * JSON array form of mPhotoList, sent as refundExplainProof; it stays null until a photo batch
     * finishes uploading.
     */
    private String mPhotoUrl;
    private List<String> mPhotoList = new ArrayList<>();
    private String mAdvice;
    /**
     * Comes from the intent's "key_string" extra; it is only displayed and sent as
     * refundRealityAmount, never edited here.
     */
    private String mAmount;
    /**
     * Bundle.getInt returns 0 when "key_int" is missing, so a launch without it submits releaseId
     * 0.
     */
    private int mReleaseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    @Override
    public void initData() {
        // With no extras at all, mReleaseId stays 0, mAmount stays null and the amount view keeps
        // its layout text.
        if (getIntent().getExtras() != null) {
            mReleaseId = getIntent().getExtras().getInt("key_int");
            mAmount = getIntent().getExtras().getString("key_string");
            mTvReasonMoney.setText(mAmount);
        }

        mIvRight.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.complain_title));

        // The num passed to onClickAdd is not used; every tap on the add cell opens the picker
        // with the same limits.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int num) {
                choosePhoto();
            }
        });
        mGridview.setAdapter(ninePicturesAdapter);
    }

    // 申请退款
    private void requestRefundData() {
        // mAdvice is read from the text box in onClick just before this call, so it reflects the
        // current input.
        Request<OutBean> request = new Request<>();
        request.setUrl("https://user.shop.example/api/user/userApplyRefund.do");
        request.put("releaseId", mReleaseId);
        request.put("refundRealityAmount", mAmount);
        request.put("refundExplain", mAdvice);
        request.put("refundCause", mTvReason.getText().toString());
        request.put("refundExplainProof", mPhotoUrl);
        request.put("accessToken", BaseApplication.getAccessToken());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // A code of 0 means success; any other code shows the server's message and keeps
                // the screen open so the user can resubmit.
                if (outBean.getCode() == 0) {
                    showShortToast("申请退款已提交成功，请等待");
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    // Subscribers to Refresh elsewhere can reload their order data before this
                    // screen finishes.
                    EventBus.getDefault().post(refresh);
                    finish();
                } else {
                    showShortToast(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }


    /**
     * 选择照片
     */
    private void choosePhoto() {
        // Allows multi-select, a camera option and at most 3 images per pick, with the bar colours
        // taken from main_color.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                .needCamera(true)
                .maxNum(3)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    /**
     * Counts successful uploads in the current batch; it is reset before each batch and compared
     * against that batch's size.
     */
    int uploadCount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The loading indicator stays up through the token request and the uploads. Each
            // failure path and the last successful upload callback dismiss it.
            LoadingUtil.showLoading(this, true);
            uploadCount = 0;
            // The picker returns the chosen local file paths in the "result" string list extra.
            List<String> pathList = data.getStringArrayListExtra("result");
            sendUploadRequest(pathList);
        }
    }

    /**
     * 图片上传AccessToken——请求
     */
    private void sendUploadRequest(final List<String> list) {
        // A fresh upload token is fetched for every batch; the response is JSON whose code 0 means
        // the token is in "data".
        final Request<String> request = new Request<>();
        request.setUrl("https://user.shop.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject respJson;
                    respJson = new JSONObject(s);
                    int code = respJson.getInt("code");
                    if (code == 0) {
                        String quniuToken = respJson.getString("data");
                        upLoadImage(quniuToken, list);
                    } else {
                        LoadingUtil.dismiss();
                        showShortToast("图片上传失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingUtil.dismiss();
                    showShortToast("图片上传失败，请稍后重试");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.net_error));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 上传照片
     *
     * @param quniuToken
     */
    private void upLoadImage(String quniuToken, final List<String> list) {
        // Collects each uploaded URL followed by a comma, in the order the upload callbacks
        // arrive.
        final StringBuilder allUrl = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // All uploads of the batch start at once and share one token, so completion order can
            // differ from selection order.
            ServiceImageManager.getSingleton().setUploadImage(list.get(i), quniuToken, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String Url) {
                    LogUtils.d("abcgd", Url + "");
                    allUrl.append(Url + ",");
                    uploadCount++;
                    // For example, with 3 picked files the third onSuccess raises uploadCount to
                    // 3, equal to list.size(), and the batch is finalized.
                    if (uploadCount == list.size()) {
                        showShortToast("照片上传成功");
                        if (!TextUtils.isEmpty(allUrl)) {
                            String Url2 = allUrl.toString();
                            // Drops the trailing comma: "a,b," has its last comma at index 3, so
                            // "a,b" is passed to DatasUtil.getPictureList.
                            List<String> list = DatasUtil.getPictureList(Url2.substring(0, Url2.lastIndexOf(",")));
                            if (ninePicturesAdapter != null) {
                                ninePicturesAdapter.addData(list);
                            }
                            // Every batch's URLs, as the adapter shows them.
                            mPhotoList.addAll(list);
                            // The whole accumulated list is re-serialized, so mPhotoUrl covers
                            // earlier batches too.
                            mPhotoUrl = GsonTools.createGsonString(mPhotoList);
                        }
                        LoadingUtil.dismiss();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // uploadCount is not advanced on failure, so this batch never reaches the size
                    // check and its URLs are not added to the grid.
                    showShortToast("照片上传失败，请重新选择上传");
                    LoadingUtil.dismiss();
                }
            });
        }
    }

    @OnClick({R.id.left_iv, R.id.submit_btn, R.id.reason_ll})
    public void onClick(View view) {
        // The three cases match the ids the view binder attaches to this handler.
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.submit_btn:
                // The explanation may be empty; only the reason must be chosen before the request
                // is sent.
                mAdvice = mFeedbackAdvice.getText().toString();
                String mQuestionReason = mTvReason.getText().toString();
                if (StringUtils.isEmpty(mQuestionReason)) {
                    showShortToast("请选择原因");
                    return;
                }
                requestRefundData();
                break;
            case R.id.reason_ll:
                showRefundReasonView();
                break;
        }
    }

    /**
     * 退款理由
     */
    private void showRefundReasonView() {
        // The last chosen index is kept in shared preferences under "order_refund_select" (default
        // 0) and preselected when the dialog opens again.
        final String[] select = getResources().getStringArray(R.array.refund_reason);
        final CommonDialog dialog = new CommonDialog(OrderRefundActivity.this);
        dialog.setTitle("选择原因");
        dialog.setItems(select, SharePrefUtil.getInt("order_refund_select", 0),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // i indexes the same refund_reason array shown in the dialog, so the label
                        // matches the tapped row.
                        mTvReason.setText(select[i]);
                        SharePrefUtil.saveInt("order_refund_select", i);
                        dialog.dismiss();
                    }
                });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The parameter hides the outer CommonDialog; it dismisses the DialogInterface
                // passed to this callback.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
