/*
 * Runs a contract-service order: the user picks a service type, contract category, lawyer level,
 * city and optional price range, then opens a lawyer list for a result. When a lawyer comes back,
 * the filter rows give way to a lawyer card and a pay row. Paying validates the form, checks the
 * lawyer's interest types against the category, then posts the order and follows the Alipay,
 * WeChat or direct path for the pay way. Photos are uploaded after fetching a token and are sent
 * as a JSON array. City data is parsed on a worker thread and returned through mHandler.
 */
package com.vallafen.user.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLawyerListActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.find.PrivateLawyerActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.adapter.NinePicturesAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.LocationBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.FileUtil;
import com.vallafen.user.util.GetJsonDataUtil;
import com.vallafen.user.util.IQinNiuStringCallBack;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.ServiceImageManager;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.NoScrollGridView;
import com.vallafen.user.view.NormalTitleBar;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页-合同服务
 */
public class ContractualServicesActivity extends BaseSwipeBackCompatActivity {
    /**
     * Request code for the photo picker; onActivityResult tells it apart from 888, which is used
     * for the lawyer list.
     */
    protected static final int REQUEST_CODE = 200;  //图片选择返回码
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.flow_view)   //流程
    FlowViewHorizontal mFlowView;
    /**
     * Index picked in the service-type dialog, or -1 before any pick; it is passed back to the
     * dialog when it reopens.
     */
    private int mServiceType = -1;
    /**
     * Service tag sent to the server and to the lawyer list: 10 for the first service type, 14 for
     * the second, -1 until one is chosen. A tag of 10 selects the lawyer's order price, and any
     * other value selects the audit price.
     */
    private int mTagTag = -1;
    /**
     * Index into R.array.categroy, or -1 until chosen; the server and the bid screen receive it
     * plus one, so the first category is sent as 1.
     */
    private int mContractType = -1;
    /**
     * Index into R.array.contract_letter_level, or -1 until chosen; gotoNext treats 0 as no level
     * filter.
     */
    private int mLawyerLevel = -1;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.tv_lawyer_type)
    TextView mTvLawyerType;
    @Bind(R.id.tv_lawyer_city)
    TextView mTvLawyerCity;
    @Bind(R.id.edt_low_price)
    EditText mEdtLowPrice;
    @Bind(R.id.edt_high_price)
    EditText mEdtHighPrice;
    @Bind(R.id.tv_email)
    EditText mTvEmail;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;

    @Bind(R.id.ll_add_pic)
    LinearLayout mLlAddPic;
    @Bind(R.id.ll_after_selected)
    LinearLayout mLlAfterSelected;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.ll_pay)
    LinearLayout mLlPay;
    @Bind(R.id.ll_lawyer_type)
    LinearLayout mLlLawyerType;
    @Bind(R.id.ll_lawyer_city)
    LinearLayout mLlLawyerCity;
    @Bind(R.id.ll_price)
    LinearLayout mLlPrice;
    /**
     * Adapts the image-selector library's loader interface to ImageLoaderUtils.display.
     */
    protected ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * Lawyer the order goes to, taken from the launch extras or from the lawyer-list result;
     * checkSubmitData will not pay while it is null.
     */
    private LawyerInfo.DataBean mDataBean;
    @Bind(R.id.iv_lawyer_icon)
    ImageView mIvLawyerIcon;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.tv_lawyer_price)
    TextView mTvLawyerPrice;
    @Bind(R.id.tv_office_location)
    TextView mTvOfficeLocation;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    /**
     * Shows the uploaded photo URLs; its photo count limits how many more photos choosePhoto lets
     * the user pick.
     */
    private NinePicturesAdapter ninePicturesAdapter;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contractual_services;
    }

    /**
     * Sets up the title bar, help link, description counter and photo grid. If the activity was
     * started with extras, it also switches straight to the lawyer-card layout.
     */
    @Override
    public void initData() {
        mFlowView.setProgress(1, 4, getResources().getStringArray(R.array.flow_constractual_service_title), null);
        mTitleNtb.setTitleText(getString(R.string.home_contract_service_title));
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand icon opens a web page that explains how a contract service is published.
        mTitleNtb.setOnRightImagListener(R.drawable.btn_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "发布合同服务介绍");
                bundle.putString("web_url", "http://www.legalapp.example/appExplain/index.html#/contractProtocol");
                startActivity(WebViewActivity.class, bundle);
            }
        });

        // Keeps the counter in step with the description, for example 12 typed characters show
        // 12/500 and an empty field shows 0/500.
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mDescriptionNumTv.setText(s.length() + "/500");
                } else {
                    mDescriptionNumTv.setText("0/500");
                }
            }
        });

        //配置选择图片适配器
        ninePicturesAdapter = new NinePicturesAdapter(this, 10, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        // The adapter gets 10, the same cap that choosePhoto enforces, and tapping its add cell
        // calls choosePhoto.
        mGridview.setAdapter(ninePicturesAdapter);

        // Any launch extras are taken as a preselected lawyer, so the filter rows and the next
        // button are hidden. If the data extra is absent, the layout still switches but the card
        // stays blank.
        if (getIntent() != null && getIntent().getExtras() != null) {
            //来自选择律师的返回信息
            mDataBean = (LawyerInfo.DataBean) getIntent().getExtras().getSerializable("data");
            mLlLawyerType.setVisibility(View.GONE);
            mLlLawyerCity.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.GONE);

            mLlAfterSelected.setVisibility(View.VISIBLE);
            mLlPay.setVisibility(View.VISIBLE);
            mTvNext.setVisibility(View.GONE);
            if (mDataBean != null) {
                mTvLawyerName.setText(mDataBean.getRealName());
                // mTagTag is still -1 at this point, so the audit price is shown until a service
                // type is picked; showServiceTypeView then rewrites both price views.
                mTvLawyerPrice.setText((mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise()) + " 元/份");
                mPriceTv.setText(mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise());
                mTvOfficeLocation.setText(mDataBean.getLawyerOffice() + "  |  " + mDataBean.getCity());
                ImageLoaderUtils.displayRound(this, mIvLawyerIcon, mDataBean.getLawyerLogo());
            }
        }
    }

    /**
     * One handler serves all eight clickable views bound in the view binder, switching on the view
     * id; ll_email has no action.
     */
    @OnClick({R.id.ll_service_type, R.id.ll_contract_type, R.id.tv_pay, R.id.ll_lawyer_type, R.id.ll_lawyer_city, R.id.tv_next, R.id.ll_email, R.id.iv_add_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_service_type:
                // Service type and contract category stop opening their dialogs once
                // onActivityResult has set isSelectLawyerBack, so they keep the values the lawyer
                // was chosen for.
                if (!isSelectLawyerBack) { //还没返回时才可选择
                    showServiceTypeView();
                }
                break;
            case R.id.ll_contract_type:
                if (!isSelectLawyerBack) {
                    showContractView();
                }
                break;
            case R.id.tv_pay:  //去支付
                checkSubmitData();
                break;

            case R.id.ll_lawyer_type:
                showLawyerTypeView();
                break;
            case R.id.ll_lawyer_city:
                selectLocation();
                break;
            case R.id.tv_next:
                gotoNext();
                break;
            case R.id.ll_email:
                break;

            case R.id.iv_add_pic:
                // The grid is made visible before the picker opens, so the uploaded photos have
                // somewhere to appear.
                mGridview.setVisibility(View.VISIBLE);
                choosePhoto();
                break;
        }
    }

    /**
     * Checks service type, category, email and description in that order and toasts the first one
     * missing. Only a lawyer with a non-zero id goes on to checkContractType; a zero id ends the
     * tap with no message.
     */
    private void checkSubmitData() {
        if (mTagTag == -1) {
            showShortToast("请选择服务类型");
        } else {
            if (mContractType == -1) {
                showShortToast("请选择合同类别");
            } else {
                String email = mTvEmail.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    showShortToast("请填写收件邮箱");
                } else {
                    String des = mDescriptionEt.getText().toString();
                    if (TextUtils.isEmpty(des)) {
                        showShortToast("请填写备注信息");
                    } else {
                        if (mDataBean != null) {
                            int id = mDataBean.getId();
                            if (id != 0) {
                                checkContractType();
                            }
                        } else {
                            showShortToast("律师资料丢失，请退出重试");
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the lawyer's interest types as a JSON list of numeric strings and maps each through
     * DatasUtil.getType to a category label. It compares each label with the label shown for the
     * chosen category. A match opens the pay window at the price that mTagTag selects, and no
     * match asks for confirmation in showErrorDialog. An empty interest-type string ends the tap
     * with nothing shown.
     */
    private void checkContractType() {
        if (!StringUtils.isEmpty(mDataBean.getInterestType())) {
            List<String> data = GsonTools.changeGsonToList(mDataBean.getInterestType(), String.class);
            boolean flag = false; //律师擅长领域是否包含该合同类别

            int size = data.size();
            String s1 = mTvContractType.getText().toString();
            LogUtils.d("dwdwcq", "我感兴趣的：===" + s1);
            for (int i = 0; i < size; i++) {
                String interestType = data.get(i);
                String s = DatasUtil.getType(Integer.parseInt(interestType));
                LogUtils.d("dwdwcq", "律师的的：===" + s);
                if (s.equals(s1)) {  //比较律师和要服务的类别
                    flag = true;
                    break;
                }
            }
            if (flag) {
                if (mDataBean != null) {
                    showPayWindow(mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise(), mTvContractType, 2);
                }
            } else {  //领域不包含
                showErrorDialog();
            }
        }
    }


    /*选择图片*/
    protected void choosePhoto() {
        // The cap covers photos already in the grid: with 7 present the picker allows 3 more, and
        // at 10 it refuses with a toast.
        if (ninePicturesAdapter.getPhotoCount() >= 10) {
            showShortToast("最多选择10张图片");
            return;
        }
        // The picker returns its selection to onActivityResult under REQUEST_CODE, where the
        // upload starts.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(10 - ninePicturesAdapter.getPhotoCount())
                .gridExpectedSize(getResources()
                        .getDimensionPixelSize(R.dimen.avatar_large_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE);
    }

    /**
     * Only pay ways 1 (WeChat), 2 (Alipay) and 4 reach sendRequest; any other value is ignored.
     */
    @Override
    protected void doafterPay(int payWay) {
        if (payWay == 1) { //微信
            sendRequest(1);
        } else if (payWay == 2) { //支付宝
            sendRequest(2);
        } else if (payWay == 4) {
            sendRequest(4);
        }
    }


    /**
     * Posts the order with the form values, the lawyer's id and level, and the photo JSON, with a
     * loading indicator showing. Each reply is parsed by payWay: 2 and 1 hand off to the Alipay
     * and WeChat clients, and 4 goes straight to the success screen. Network failure and the error
     * paths dismiss the loading indicator.
     */
    private void sendRequest(final int payWay) {
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://user.legalapp.example/api/user/contract/save.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("systemName", BaseApplication.getSystemName()); //来源
        request.put("amount", mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise() + "");
        request.put("tag", mTagTag);
        // The server's contract types start at 1 while dialog indexes start at 0, hence the plus
        // one.
        request.put("type", mContractType + 1); //合同类别
        request.put("intro", mDescriptionEt.getText().toString());
        request.put("level", mDataBean.getLawyerLevel()); //律师级别
        request.put("userEmail", mTvEmail.getText().toString());
        request.put("isOpen", "0");
        // img is sent only after at least one upload batch has finished, and then carries every
        // uploaded URL so far.
        if (!TextUtils.isEmpty(mPhotoUrl)) {
            request.put("img", mPhotoUrl);
            LogUtils.d("achdk", "mPhotoUrl===" + mPhotoUrl);
        }
        request.put("serviceDays", "0"); //服务天数
        request.put("payway", "" + payWay); //支付方式 1:微信支付 2:支付宝支付

        request.put("lawyerId", mDataBean.getId()); //发给具体那个律师
        request.put("orderType", "1");
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("achdk", json);
                LoadingUtil.dismiss();
                // Alipay reply: errorResult gates it, the release id is kept for the success
                // screen, and the pay string is URL-decoded before it goes to the client.
                if (payWay == 2) { //支付宝
                    PayInfo info = GsonTools.changeGsonToBean(json, PayInfo.class);
                    boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                    if (isSuccess) {
                        mReleaseId = info.getData().getReleaseId();
                        pay(URLDecoder.decode(info.getData().getPayInfo()));
                    }
                } else if (payWay == 1) { //微信支付
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    final WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        mReleaseId = data.getReleaseId();
                        payWet(data);
                    }
                } else if (payWay == 4) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", data.getInt("id") + "");
                            bundle.putString("type", "6");
                            finish();
                            startActivity(LetterPaySuccessActivity.class, bundle); //跳转支付成功
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

            // Any network failure shows the no-network toast and clears the loading indicator.
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });

        HttpUtils.post(request);
    }


    /**
     * Maps a reply code to a boolean. RELOGIN or REFRESH opens the login screen and returns false,
     * 0 returns true, and any other code toasts the server message and returns false.
     */
    private boolean errorResult(int code, String message) {
        boolean flag = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            flag = true;
        } else {
            showShortToast(message);
        }

        return flag;
    }

    /**
     * Hands the decoded pay string to the Alipay client. Only success leaves this screen, opening
     * the success page with mReleaseId and type 6; errors and cancels just toast.
     */
    private void pay(final String payInfo) {

        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mReleaseId);
                bundle.putString("type", "6");
                finish();
                startActivity(LetterPaySuccessActivity.class, bundle); //跳转支付宝支付成功
            }

            @Override
            public void onDealing() {
                LogUtils.i("支付宝===", "支付中");
            }

            @Override
            public void onError(int error_code) {
                showShortToast("支付错误");
                LogUtils.i("支付宝===", "支付错误");
            }

            @Override
            public void onCancel() {
                showShortToast("支付取消");
                LogUtils.i("支付宝===", "支付取消");
            }
        });

        alipay.doPay();
    }

    /**
     * Initialises the WeChat client with the appid from the reply, then pays. A null appid does
     * nothing and shows no message.
     */
    public void payWet(final WetPayInfo.DataBean data) {
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("微信===", "支付成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mReleaseId);
                    bundle.putString("type", "6");
                    finish();
                    startActivity(LetterPaySuccessActivity.class, bundle); //跳转支付成功

                }

                @Override
                public void onError(int error_code) {
                    showShortToast("支付失败");
                    LogUtils.i("微信===", "支付失败");
                }

                @Override
                public void onCancel() {
                    showShortToast("支付取消");
                    LogUtils.i("微信===", "支付取消");
                }
            });
        }
    }


    /**
     * Number of successful uploads in the current batch. It is shared by every callback from
     * upLoadImage, and onActivityResult resets it to 0 before each batch.
     */
    int uploadCount = 0; //上传到七牛的数量
    /**
     * JSON array string of every uploaded URL across all batches, rebuilt from mPhotoList after
     * each batch.
     */
    private String mPhotoUrl;
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Release id from the order reply, carried to the success screen after Alipay or WeChat
     * payment.
     */
    private String mReleaseId;


    /**
     * 批量上传七牛
     */
    private void upLoadImage(final String token, final List<String> list) {
        // Collects each returned URL followed by a comma, in the order the callbacks arrive.
        final StringBuilder allUrl = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            // Each file is uploaded on its own with the same token. The batch is treated as done
            // only when the shared count equals the list size.
            ServiceImageManager.getSingleton().setUploadImage(list.get(i), token, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.d("abcgd", "" + result);
                    allUrl.append(result + ",");
                    uploadCount++;
                    LogUtils.i("=======" + uploadCount + "=====" + list.size());

                    // For example, a batch of 3 becomes complete on the third success, and only
                    // then does it reach the grid and mPhotoList.
                    if (uploadCount == list.size()) {//全部上传成功
                        showShortToast("照片上传成功");

                        if (!TextUtils.isEmpty(allUrl)) {
                            String url = allUrl.toString();
                            // The trailing comma is cut off before splitting, so a result of
                            // a,b,c, becomes a,b,c.
                            List<String> pictureList = DatasUtil.getPictureList(url.substring(0, url.lastIndexOf(",")));
                            if (ninePicturesAdapter != null) {
                                ninePicturesAdapter.addData(pictureList);
                            }
                            // mPhotoUrl holds every batch's URLs as a JSON array, as the grid
                            // shows them.
                            mPhotoList.addAll(pictureList);
                            mPhotoUrl = (GsonTools.createGsonString(mPhotoList));
                        }
                        LoadingUtil.dismiss();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failure toasts and clears the loading indicator. The count can then no
                    // longer reach the list size, so none of this batch's URLs are added.
                    showShortToast("照片上传失败，请重新选择上传");
                    LoadingUtil.dismiss();
                    LogUtils.i("qiniuUpload Fail===========", error);

                }
            });
        }
    }


    /**
     * 请求七牛批量上传
     */
    private void sendUploadRequest(final List<String> list) {
        // Fetches an upload token first and uploads only after a code of 0; every other outcome
        // clears the loading indicator that onActivityResult showed.
        Request request = new Request();
        request.setUrl("https://user.legalapp.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String token = jsonObject.getString("data");
                        upLoadImage(token, list);
                        LogUtils.i("token获取成功");
                    } else {
                        LogUtils.i("token获取失败");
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
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Set once a lawyer returns from the list; it locks the service-type and category dialogs in
     * onViewClicked.
     */
    boolean isSelectLawyerBack = false;

    /*下一步去选择律师*/
    private void gotoNext() {

        // Requires service type, category, lawyer level and a city, then builds the filter extras
        // for the lawyer list. The list's result comes back to onActivityResult under code 888.
        if (mTagTag == -1) {
            showShortToast("请选择服务类型");
        } else if (mContractType == -1) {
            showShortToast("请选择合同类别");
        } else if (mLawyerLevel == -1) {
            showShortToast("请选择律师级别");
        } else if (TextUtils.isEmpty(mProvice) && TextUtils.isEmpty(mCity)) {
            showShortToast("请选择律师所在城市");
        } else {

            Bundle bundle = new Bundle();
            // Index 0 means no level filter, so lawyerLevel is left out of the extras.
            if (mLawyerLevel == -1 || mLawyerLevel == 0) {
                //全部
            } else {
                bundle.putString("lawyerLevel", mLawyerLevel + "");
            }
            mMinPrice = mEdtLowPrice.getText().toString();
            mMaxPrice = mEdtHighPrice.getText().toString();
            // Both bounds must be filled for this check, and the maximum must be strictly greater:
            // 100 to 100 is refused, while 100 to 200 passes.
            if (!TextUtils.isEmpty(mMinPrice) && !TextUtils.isEmpty(mMaxPrice)) {
                if ((Float.valueOf(mMaxPrice) - Float.valueOf(mMinPrice)) <= 0) {
                    showShortToast("最高金额不能低于最低金额");
                    return;
                }
            }
            if (!TextUtils.isEmpty(mMinPrice)) {
                bundle.putString("minPrice", mMinPrice + "");
            }
            if (!TextUtils.isEmpty(mMaxPrice)) {
                bundle.putString("maxPrice", mMaxPrice + "");
            }
            String contractType = mTvContractType.getText().toString();
            String tyLawyerType = mTvLawyerType.getText().toString();
            String tvLawyerLocation = mTvLawyerCity.getText().toString();

            // The labels shown on screen are passed as search keywords alongside the numeric tag
            // and the city name.
            bundle.putString("keyWords1", contractType); //传关键词
            bundle.putString("keyWords2", tyLawyerType);
            bundle.putString("keyWords3", tvLawyerLocation);
            bundle.putString("cityName", mCity);

            bundle.putInt("tag", mTagTag);
            bundle.putInt(PrivateLawyerActivity.FROM_WHERE, 2);
            startActivityForResult(NewLawyerListActivity.class, bundle, 888);
        }
    }

    /**
     * Messages that carry the city-data load between the main thread and the worker thread.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Province entries; options2Items holds each province's city names at the same index, which
     * the two-level picker depends on.
     */
    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Worker thread that parses the city data, created at most once.
     */
    private Thread thread;

    /**
     * Becomes true once the picker has been shown after loading, so later taps skip loading.
     */
    private boolean isLoaded = false;
    private String mProvice;
    private String mCity;
    private String mMinPrice;
    private String mMaxPrice;

    /**
     * Created as a field without a looper, so it runs on the thread that constructs the activity.
     * This lets the worker thread's messages update the UI.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second load request while the first is running, or after it has finished,
                    // starts no new thread.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                // The first successful load opens the picker at once, as if the tap had found the
                // data ready.
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    showShortToast("数据加载失败");
                    break;

            }
        }
    };


    //解析json数据
    public ArrayList<LocationBean> parseData(String result) {//Gson 解析
        // Parses the JSON array with Gson one entry at a time. On any exception it posts
        // MSG_LOAD_FAILED and returns the entries parsed so far, and initJsonData still goes on
        // with those.
        ArrayList<LocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), LocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Runs on the worker thread. It reads province.json from assets, keeps the provinces and
     * appends each province's city names to options2Items, then posts MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<LocationBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃

                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without areas gets one empty entry, so its area list is never empty.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }
        // Success is posted even after a parse failure, so the picker then opens with whatever
        // provinces were parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Shows a two-level province and city picker; touching outside does not close it.
     */
    private void ShowPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvLawyerCity.setText(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2));

                // Stores the picked names for gotoNext; the city row shows them as province-city.
                mProvice = options1Items.get(options1).getPickerViewText();
                mCity = options2Items.get(options1).get(options2);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Only provinces and cities are given to the picker, so it has two levels.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    /*选择城市*/
    private void selectLocation() {
        // Hides the soft keyboard first so that it does not stay open from the price or email
        // fields under the picker.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // The first tap starts the background load, and later taps show the picker straight away.
        if (isLoaded) {
            //弹出选择器
            ShowPickerView();
        } else {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }


    /**
     * 律师擅长领域与合同类别不一致的Dialog
     */
    private void showErrorDialog() {
        // Warns that the category is not among the lawyer's interest types. Continue opens the
        // same pay window that a match would, and the left button only closes the dialog.
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setWidth(0.65f)
                .setContentText("您要服务的合同类别与您所选律师的\n擅长领域不符，要继续吗？？")
                .setCanceledOnTouchOutside(true)
                .setRightButtonText("继续")
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        if (mDataBean != null) {
                            showPayWindow(mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise(), mTvContractType, 2);
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Lawyer-list result with data is handled here; other results for code 888 leave the
        // screen unchanged.
        if (requestCode == 888 && resultCode == RESULT_OK && data != null) {  //返回选择律师界面
            mDataBean = (LawyerInfo.DataBean) data.getSerializableExtra("data");
            // A lawyer with an empty real name is the signal to open the bid-price screen instead.
            // That screen gets the current labels, the tag and the category plus one, and this
            // screen finishes.
            if (TextUtils.isEmpty(mDataBean.getRealName())) {//如果返回名字为空，就表示是去变更报价
                //如果是去变更报价界面
                Bundle bundle = new Bundle();
                bundle.putString("tag_tv", mTvServiceType.getText().toString());
                bundle.putString("type_tv", mTvContractType.getText().toString());
                bundle.putInt("tag", mTagTag);
                bundle.putInt("type", mContractType + 1);
                startActivity(ContractBidPriceActivity.class, bundle);
                finish();
            } else {  //如果是选择律师界面返回来的就显示下面的按钮
                // A named lawyer switches the screen to the card and pay layout and locks the type
                // and category dialogs.
                isSelectLawyerBack = true;
                mLlLawyerType.setVisibility(View.GONE);
                mLlLawyerCity.setVisibility(View.GONE);
                mLlPrice.setVisibility(View.GONE);

                mLlAfterSelected.setVisibility(View.VISIBLE);
                mLlPay.setVisibility(View.VISIBLE);
                mTvNext.setVisibility(View.GONE);
                mTvLawyerName.setText(mDataBean.getRealName());

                mTvLawyerPrice.setText((mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise()) + " 元/份");
                mPriceTv.setText(mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise());
                mTvOfficeLocation.setText(mDataBean.getLawyerOffice() + "  |  " + mDataBean.getCity());
                ImageLoaderUtils.displayRound(this, mIvLawyerIcon, mDataBean.getLawyerLogo());
            }
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {//回调获取选中图片
            // Picked photos: the loading indicator shows, each Uri is turned into a file path, and
            // the token request starts the upload.
            LoadingUtil.showLoading(this, true);
            // Each batch counts from zero, because upLoadImage compares the count with this
            // batch's size only.
            uploadCount = 0; //每次点击选择图片是都要将上传数量设为0
            List<String> pathList = new ArrayList<>();
            List<Uri> mSelected = Matisse.obtainResult(data);
            int size = mSelected.size();
            for (int i = 0; i < size; i++) {
                String realFilePath = FileUtil.getRealFilePath(this, mSelected.get(i));
                pathList.add(realFilePath);
            }
            sendUploadRequest(pathList);
            LogUtils.d("dasdad", pathList.get(0) + "");
        }
    }


    /**
     * 显示合同类别窗口
     */
    private void showContractView() {
        // Single-choice category dialog with the current index marked. Picking an item updates the
        // label and index; cancelling leaves both as they were.
        final String[] select = getResources().getStringArray(R.array.categroy);

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("合同类别");
        dialog.setItems(select, mContractType, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvContractType.setText(select[position]);
                mContractType = position;
                dialog.dismiss();
            }
        }, DisplayUtil.getScreenHeight(BaseApplication.getAppContext()) - 180);

        dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 显示服务类型窗口
     */
    private void showServiceTypeView() {
        // Single-choice service-type dialog. Position 0 sets tag 10 and position 1 sets tag 14,
        // and any other position keeps the previous tag.
        final String[] select = getResources().getStringArray(R.array.flow_constractual_service);

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("服务类型");
        dialog.setItems(select, mServiceType, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvServiceType.setText(select[position]);
                if (position == 0) {
                    mTagTag = 10;
                } else if (position == 1) {
                    mTagTag = 14;
                }
                mServiceType = position;

                // If a lawyer is already chosen, both price views are refreshed, since the tag
                // decides between order price and audit price.
                if (mDataBean != null) {
                    mTvLawyerPrice.setText((mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise()) + " 元/份");
                    mPriceTv.setText(mTagTag == 10 ? mDataBean.getOrderPrise() : mDataBean.getAuditPrise());
                }
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 显示律师级别窗口
     */
    private void showLawyerTypeView() {
        // Single-choice lawyer-level dialog; the picked position is stored as-is, with 0 meaning
        // no level filter in gotoNext.
        final String[] select = getResources().getStringArray(R.array.contract_letter_level);

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("律师级别");
        dialog.setItems(select, mLawyerLevel, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvLawyerType.setText(select[position]);
                mLawyerLevel = position;
                dialog.dismiss();
            }
        });

        dialog.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
