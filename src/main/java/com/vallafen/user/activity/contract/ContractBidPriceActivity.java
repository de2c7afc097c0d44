/*
 * Runs the contract-bid form, where the user enters an amount, a reward duration, an email, a note
 * and optional photos with their visibility, chooses full payment or a deposit, and then pays.
 * initData reads the service tag and type from the launching intent and wires up the counter and
 * photo grid, while onViewClicked dispatches every tap. Picked photos flow through
 * onActivityResult, a token request and one upload per file, which fills the grid and mPhotoUrl.
 * preparePay validates the form and opens the pay window, and doafterPay posts the order, whose
 * reply starts Alipay or WeChat payment or goes straight to the success screen.
 */
package com.vallafen.user.activity.contract;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.adapter.NinePicturesAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.dialog.CommonDialog;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AudioRecordManager;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.FileUtil;
import com.vallafen.user.util.IQinNiuStringCallBack;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.ServiceImageManager;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.CustomPopWindow;
import com.vallafen.user.view.FlowViewHorizontal;
import com.vallafen.user.view.NoScrollGridView;
import com.vallafen.user.view.NormalTitleBar;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getLayoutId, initData and doafterPay are overrides, and showShortToast, startActivity with a
 * bundle and showPayWindow come from the swipe-back base activity.
 */
public class ContractBidPriceActivity extends BaseSwipeBackCompatActivity {

    /**
     * These are the intent extra keys: TAG and TYPE carry ints, and TAG_TV and TYPE_TV carry the
     * labels shown in the two header text views.
     */
    public static final String TYPE = "type";
    public static final String TAG = "tag";
    public static final String TAG_TV = "tag_tv";
    public static final String TYPE_TV = "type_tv";
    /**
     * initData remaps mTag so that an incoming 10 becomes 5 and anything else becomes 6, and the
     * remapped value is what the order request sends as tag.
     */
    private int mTag;
    private int mType;
    protected static final int REQUEST_CODE = 200;
    /**
     * The bound fields are package-visible rather than private because the generated ViewBinder in
     * this package assigns them directly.
     */
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.flow_view)
    FlowViewHorizontal mFlowView;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.tv_days)
    TextView mTvDays;
    @Bind(R.id.tv_email)
    EditText mTvEmail;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;
    @Bind(R.id.tv_accept_lawyer)
    TextView mTvAcceptLawyer;
    @Bind(R.id.tv_all_lawyer)
    TextView mTvAllLawyer;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.iv_all_pay)
    ImageView mIvAllPay;
    @Bind(R.id.iv_some_pay)
    ImageView mIvSomePay;
    @Bind(R.id.edt_reward_money)
    EditText mEdtRewardMoney;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;

    protected ImageLoader loader=new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context,imageView,path);
        }
    };
    private CustomPopWindow mPopWindow;
    private AudioRecordManager mRecordManager;
    /**
     * selectMargin sets this deposit value when the deposit option is chosen, and the order sends
     * it as margin only when isMargin is false.
     */
    private int mMarginMoney;
    /**
     * Holds the release id from the Alipay or WeChat order reply, which is passed as orderId to
     * the success screen once payment succeeds.
     */
    private String mReleaseId;
    /**
     * Counts finished uploads in the current batch; onActivityResult resets it to 0 before each
     * batch, and it is compared with the batch size.
     */
    int uploadCount;
    /**
     * Holds every uploaded picture URL serialised by GsonTools, and when non-empty it makes the
     * visibility choice mandatory and adds the img parameter to the order.
     */
    private String mPhotoUrl;
    private List<String> mPhotoList = new ArrayList<>();
    private NinePicturesAdapter ninePicturesAdapter;

    /**
     * -1 means no duration is chosen yet; otherwise it holds the picked list position plus one, so
     * the first item gives 1, and it is sent as days.
     */
    int offerRewardDays = -1;
    /**
     * -1 means unset; tv_accept_lawyer sets 2, tv_all_lawyer sets 1 and tv_all sets 0.
     */
    int isOpen = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_bid_price;
    }

    @Override
    public void initData() {
        mFlowView.setProgress(1, 4, getResources().getStringArray(R.array.flow_constractual_service_bidprice_title), null);
        mTitleNtb.setTitleText(getString(R.string.home_contract_service_title));
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The help icon on the right opens WebViewActivity with a bundle holding TITLE and
        // web_url.
        mTitleNtb.setOnRightImagListener(R.drawable.btn_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "发布合同服务介绍");
                bundle.putString("web_url", "https://www.lawservice.example/appExplain/index.html#/contractBidProtocol");
                startActivity(WebViewActivity.class, bundle);

            }
        });
        // finish() does not return, so the setup below still runs before the activity closes.
        if (getIntent() != null && getIntent().getExtras() != null) {

            Bundle extras = getIntent().getExtras();
            mTag = extras.getInt(TAG);
            mType = extras.getInt(TYPE);
            // Bundle.getInt gives 0 for a missing key, so a missing tag is sent as 6 like any
            // value other than 10.
            if(mTag==10){
                mTag=5;
            }else {
                mTag=6;
            }
            String tagTv = extras.getString(TAG_TV);
            String typeTv = extras.getString(TYPE_TV);
            mTvServiceType.setText(tagTv);
            mTvContractType.setText(typeTv);

        } else {
            showShortToast("数据异常");
            finish();
        }
        mRecordManager = new AudioRecordManager(this);
        // Keeps the counter in step with the note: 37 characters show 37/1000, and an empty field
        // shows 0/1000.
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mDescriptionNumTv.setText(s.length() + "/1000");
                } else {
                    mDescriptionNumTv.setText("0/1000");
                }
            }
        });

        mEdtRewardMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    //保证金金额在选择付款方式时才计算显示
                }
            }
        });
        // The adapter is built with a cap of 10 and calls choosePhoto from its add cell, and
        // choosePhoto reads getPhotoCount from it, so the adapter must exist before any tap.
        ninePicturesAdapter = new NinePicturesAdapter(this, 10, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        mGridview.setAdapter(ninePicturesAdapter);
    }

    @OnClick({
            R.id.description_iv,
            R.id.iv_add_pic,
            R.id.ll_all_pay,
            R.id.ll_days,
            R.id.ll_pay_some,
            R.id.tv_accept_lawyer,
            R.id.tv_all,
            R.id.tv_all_lawyer,
            R.id.tv_pay})

    public void onViewClicked(View view) {
        // One handler serves all nine ids listed in the annotation, and any other id falls through
        // to default, which does nothing.
        switch (view.getId()) {
            case R.id.ll_days:
                showOfferDaysView(1);
                break;
            case R.id.description_iv:
                mRecordManager.startSpeech(this, mDescriptionNumTv, mDescriptionEt);
                break;
            case R.id.tv_accept_lawyer:
                // Each of the three visibility buttons stores its code in isOpen and highlights
                // only itself.
                isOpen(2);
                break;
            case R.id.tv_all_lawyer:
                isOpen(1);
                break;
            case R.id.tv_all:
                isOpen(0);
                break;
            case R.id.ll_all_pay:
                //全额付款
                selectMargin(true);
                break;
            case R.id.ll_pay_some:
                //付保证金
                selectMargin(false);
                break;
            case R.id.iv_add_pic:
                //选择照片
                choosePhoto();
                // The grid is made visible even when choosePhoto returned early because the
                // 10-photo cap was reached.
                mGridview.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pay:
                //付款
                preparePay();
                break;
            default:

                break;
        }
    }

    /**
     * The checks run in this order and stop at the first failure, so only one toast shows. The
     * amount is parsed as a number and must be at least 200. Attachment visibility is
     * required only once photos were uploaded.
     */
    private void preparePay() {
        String mRewardMoney = mEdtRewardMoney.getText().toString().trim();
        if (TextUtils.isEmpty(mRewardMoney)) {
            showShortToast("请输入金额");
            return;
        }
        // Only a pick in the duration dialog sets offerRewardDays, so this check cannot be passed
        // from any field.
        if (offerRewardDays==-1) {
            showShortToast("请选择悬赏时长");
            return;
        }
        String mEmail = mTvEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mEmail)) {
            showShortToast("请输入邮箱");
            return;
        }
        String mIntro = mDescriptionEt.getText().toString().trim();
        if (TextUtils.isEmpty(mIntro)) {
            showShortToast("请输入备注");
            return;
        }
        // isSelectedPayWay becomes true only after selectMargin has accepted a non-empty amount.
        if (!isSelectedPayWay) {
            showShortToast("请选择付款方式");
            return;
        }
        // With no uploaded photos, isOpen may stay -1, and sendRequest then leaves it out of the
        // request.
        if(!TextUtils.isEmpty(mPhotoUrl)){
            //如果有附件的话  需要选择附件的可见方式
            if (isOpen==-1) {
                showShortToast("请选择附件可见方式");
                return;
            }
        }
        double rewardValue;
        try {
            // Parsing comes after the emptiness check, so text such as "." reaches this point and
            // gets the same toast as an empty field.
            rewardValue = Double.valueOf(mRewardMoney);
        } catch (NumberFormatException e) {
            showShortToast("请输入金额");
            return;
        }
        // For example, 199.99 is rejected and 200 passes.
        if (rewardValue < 200) {
            showShortToast("合同服务金额不能小于200");
            return;
        }
        // For a deposit, selectMargin runs again so mMarginMoney matches the amount as it stands
        // now, and the pay window is then shown the deposit, so 800 becomes 80.
        if (!isMargin) {
            selectMargin(false);
            mRewardMoney = mMarginMoney + "";
        }
        showPayWindow(mRewardMoney, mTvContractType,2);
    }

    /**
     * Lists the day options from a resource array; tapping one stores position + 1 and shows its
     * label with an end date that TimeUtil computes from today and that day count, while cancel
     * dismisses without changing anything.
     */
    private void showOfferDaysView(final int type) {
        final String[] select = getResources().getStringArray(R.array.data_num);
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("选择时长");
        dialog.setItems(select, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    offerRewardDays = position+1;
                    mTvDays.setText(select[position] + "(至" + TimeUtil.getStringByOffset(new Date(),TimeUtil.dateFormatMDofChinese,5,offerRewardDays) + ")");
                }
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Exactly one of the three views ends up selected for pos 0, 1 or 2, and any other value
     * clears all three but is still stored.
     */
    private void isOpen(int pos) {
        isOpen = pos;
        mTvAcceptLawyer.setSelected(pos == 2);
        mTvAllLawyer.setSelected(pos == 1);
        mTvAll.setSelected(pos == 0);
    }

    /**
     * Starts true, but isSelectedPayWay starts false, so preparePay still demands an explicit
     * choice before either value counts.
     */
    boolean isMargin = true;  //是否付全额
    boolean isSelectedPayWay = false;  //是否已选择付款方式

    /**
     * With an empty amount it only toasts and leaves the pay way unchosen. Otherwise it records
     * the choice and sets the price: full payment shows the text as typed, while a deposit uses a
     * tenth of the whole-number amount when that tenth exceeds 50, and otherwise the smaller of 50
     * and the amount. So 800 gives 80, 510 gives 51, 500 gives 50, 300 gives 50 and 30 gives 30.
     */
    private void selectMargin(boolean isSelect) {
        String money = mEdtRewardMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showShortToast("请输入悬赏金额");
        } else {
            isSelectedPayWay = true;
            isMargin = isSelect; //切换标识
            mIvAllPay.setSelected(isSelect);
            mIvSomePay.setSelected(!isSelect);
            //更改显示金额
            if (!TextUtils.isEmpty(money)) {
                if (isSelect) {
                    mPriceTv.setText(money + "");
                } else {
                    // The flags and icons are set before this parse, so an amount that cannot be
                    // parsed still marks the deposit as the chosen pay way.
                    Double integer;
                    try {
                        integer = Double.valueOf(money);
                    } catch (NumberFormatException e) {
                        showShortToast("请输入悬赏金额");
                        return;
                    }
                    // intValue truncates, so 799.9 counts as 799 and yields a deposit of 79.
                    int payMoney = integer.intValue();
                    int mEnd = payMoney / 10;
                    if (mEnd > 50) {
                        mPriceTv.setText(mEnd + "");
                        mMarginMoney = mEnd;
                    } else {
                        mPriceTv.setText((payMoney >= 50 ? "50" : payMoney + ""));
                        mMarginMoney = payMoney >= 50 ? 50 : payMoney;
                    }
                }

            }
        }
    }

    /**
     * Any returned intent is read as a Matisse result: each URI is turned into a file path, and
     * the whole batch is uploaded behind a loading indicator.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //照片添加完毕
        if (data != null) {

            LoadingUtil.showLoading(this, true);
            uploadCount = 0;
            List<String> pathList = new ArrayList<>();
            List<Uri> mSelected;
            mSelected = Matisse.obtainResult(data);
            for (int i = 0, size = mSelected.size(); i < size; i++) {
                String realFilePath = FileUtil.getRealFilePath(this, mSelected.get(i));
                pathList.add(realFilePath);
            }
            LogUtils.d("dasdad", pathList.get(0) + "");
            sendUploadRequest(pathList);
        }
    }

    //获取七牛云的Token
    private void sendUploadRequest(final List<String> list) {
        // The token request comes first, and only a reply with code 0 moves on to upLoadImage with
        // the token from data. Any other code, unparsable JSON or a network error dismisses the
        // loading indicator and toasts, so no file is uploaded.
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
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
                showShortToast("图片上传失败，请稍后重试");
            }
        });
        HttpUtils.post(request);
    }

    //上传图片到七牛云
    private void upLoadImage(String token, final List<String> list) {
        // Starts one upload per path with the same token. Each success appends its URL and a comma
        // and bumps uploadCount, and when the count reaches the batch size the trailing comma is
        // cut, so "a,b," becomes "a,b". The URLs then go to the grid and mPhotoList, and the
        // indicator closes. URLs come in completion order, not selection order.
        final StringBuilder allUrl = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ServiceImageManager.getSingleton().setUploadImage(list.get(i), token, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String url) {
                    LogUtils.d("abcgd", url + "");
                    allUrl.append(url + ",");
                    uploadCount += 1;
                    LogUtils.i("=======" + uploadCount + "=====" + list.size());
                    if (uploadCount == list.size()) {
                        showShortToast("照片上传成功");
                        if(!TextUtils.isEmpty(allUrl)){
                            String url1 = allUrl.toString().substring(0, allUrl.toString().lastIndexOf(","));
                            List<String> pictureList = DatasUtil.getPictureList(url1);
                            if (ninePicturesAdapter != null) {
                                ninePicturesAdapter.addData(pictureList);
                            }
                            // mPhotoUrl holds every batch's pictures, as the grid shows them.
                            mPhotoList.addAll(pictureList);
                            mPhotoUrl = GsonTools.createGsonString(mPhotoList);
                        }
                        LoadingUtil.dismiss();
                    }
                }

                @Override
                public void onFailure(String str) {
                    // A failure toasts and closes the indicator without bumping uploadCount, so
                    // the batch-complete branch does not run for this batch.
                    showShortToast("照片上传失败，请重新选择上传");
                    LoadingUtil.dismiss();
                    LogUtils.i("qiniuUpload Fail===========", str);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPopWindow != null) {
            mPopWindow = null;
        }
    }

    protected void choosePhoto() {
        // With 3 photos in the grid, the picker allows 7 more; at 10 it only shows a toast.
        if (ninePicturesAdapter.getPhotoCount() >= 10) {
            showShortToast("最多选择10张图片");
            return;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(10 - ninePicturesAdapter.getPhotoCount())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE);
    }


    @Override
    protected void doafterPay(int payWay) {
        // The three accepted codes are passed to sendRequest unchanged, and any other code posts
        // nothing.
        if (payWay == 1) {
            //微信
            sendRequest(1);
        } else if (payWay == 2) {
            //支付宝
            sendRequest(2);
        } else if (payWay == 4) {
            //个人账户
            sendRequest(4);
        }
    }

    //发布合同竞标服务
    private void sendRequest(final int payWay) {
        // Posts the order with the form values. Optional fields go only when set: isOpen when it
        // is not -1, img when photos were uploaded, and margin only for a deposit, while amount is
        // always the full typed sum. The reply is parsed by pay way: Alipay and WeChat replies
        // give a release id and start the external payment, and a personal-account reply with code
        // 0 opens the success screen at once.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/user/contract/save.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("systemName",BaseApplication.getSystemName());
        request.put("tag", mTag);
        request.put("type", mType);
        request.put("intro", mDescriptionEt.getText().toString());
        request.put("userEmail", mTvEmail.getText().toString().trim());
        if(isOpen!=-1){
            request.put("isOpen", isOpen);
        }
        if(!TextUtils.isEmpty(mPhotoUrl)){
            request.put("img", mPhotoUrl);
            LogUtils.d("achdk",mPhotoUrl);
        }
        // serviceDays is always 0, and the duration the user picked is sent as days.
        request.put("serviceDays","0");
        request.put("days",offerRewardDays+"");
        if ( !isMargin) {
            request.put("margin", mMarginMoney + "");
        }
        request.put("amount", mEdtRewardMoney.getText().toString().trim());
        request.put("payway", payWay + "");
        request.put("orderType", "0");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("achdk", s);
                LoadingUtil.dismiss();
                if (payWay == 2) {
                    PayInfo payInfo = GsonTools.changeGsonToBean(s, PayInfo.class);
                    boolean isSuccess = errorResult(payInfo.getCode(), payInfo.getMessage());
                    if (isSuccess) {
                        mReleaseId = payInfo.getData().getReleaseId();
                        pay(URLDecoder.decode(payInfo.getData().getPayInfo()));
                    }
                } else if (payWay == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        mReleaseId = payInfoBean.getData().getReleaseId();
                        payWet(data);
                    }
                } else if (payWay == 4) {
                    //个人账户
                    try {
                        // Here the order id comes from data.id in the reply rather than from a
                        // release id, and the activity finishes before it opens the success screen
                        // with type 7, as the other success paths do.
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", data.getInt("id") + "");
                            bundle.putString("type", "7");
                            finish();
                            startActivity(LetterPaySuccessActivity.class, bundle);
                        } else {
                            showShortToast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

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
     * Returns true only for code 0. Re-login and refresh codes open the login screen without a
     * toast, and any other code shows the server's message.
     */
    private boolean errorResult(int code, String message) {
        boolean result = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            result = true;
        } else {
            showShortToast(message);
        }
        return result;
    }

    /**
     * Only onSuccess leaves the screen, opening the success page with the mReleaseId from the
     * order reply. Error and cancel toast and keep the form, and the in-progress callback only
     * logs.
     */
    private void pay(String info) {
        Alipay alipay = new Alipay(this, info, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mReleaseId);
                bundle.putString("type", "7");
                finish();
                startActivity(LetterPaySuccessActivity.class, bundle);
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

    public void payWet(final WetPayInfo.DataBean data) {
        // Without an appid in the reply nothing happens; otherwise WXPay is set up with that appid
        // before doPay, and success opens the same success page that Alipay opens.
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("微信===", "支付成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mReleaseId);
                    bundle.putString("type", "7");
                    finish();
                    startActivity(LetterPaySuccessActivity.class, bundle);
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



}
