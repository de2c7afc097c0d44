/*
 * Shows the detail page of a contract reward order and lets the user add to the reward, view
 * quotes or pay the remaining balance. initData reads the order id from the intent and calls
 * requestOrderData. That method keeps the page only for status 5 or 6, turns the JSON into a
 * DetailBean through getJsonBean and stores it in mDetailBean. updateView renders it.
 * onViewClicked, sendPayRequest and the payment callbacks all read mDetailBean, so nothing acts
 * until the first load succeeds. Any other status closes this page and opens
 * ContractualServiceDetailActivity instead. Results from the raise-price and quote screens reload
 * the order.
 */
package com.vallafen.user.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.adapter.LawyerPhotoAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.ContractDetailBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.common.imagepager.BigImagePagerActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.NormalTitleBar;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//合同服务-悬赏服务订单详情页面
public class ContractInRewardActivity extends BaseSwipeBackCompatActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.tv_question_des)
    TextView mTvQuestionDes;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.tv_offer_reward_days)
    TextView mTvOfferRewardDays;
    @Bind(R.id.tv_finish_days)
    TextView mTvFinishDays;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @Bind(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @Bind(R.id.tv_order_finish_time)
    TextView mTvOrderFinishTime;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.iv_status_icon)
    ImageView mIvStatusIcon;
    @Bind(R.id.tv_status_intro)
    TextView mTvStatusIntro;
    @Bind(R.id.tv_pay_intro)
    TextView mTvPayIntro;
    @Bind(R.id.tv_see_price)
    TextView mTvSeePrice;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_no_lawyer)
    TextView mTvNoLawyer;
    @Bind(R.id.iv_lawyer_icon)
    ImageView mIvLawyerIcon;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.tv_office_location)
    TextView mTvOfficeLocation;
    @Bind(R.id.ll_lawyer_info)
    LinearLayout mLlLawyerInfo;

    /**
     * Order id parsed from the "orderId" extra. It is used for the detail request, the payment
     * request and the success screen.
     */
    private int mReleaseId;
    LawyerPhotoAdapter mUserAdapter;
    /**
     * Stays null until a load with a top-level code of 0 and status 5 or 6 succeeds. onViewClicked
     * checks it before acting.
     */
    private ContractDetailBean.DetailBean mDetailBean;


    @Override
    public int getLayoutId() {
        return R.layout.content_contract_in_reward;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("合同服务详情");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractInRewardActivity.this.finish();
            }
        });

        // The adapter holds image URL strings. showPic fills it, and the item click handler passes
        // the same list to the full-screen viewer.
        mUserAdapter = new LawyerPhotoAdapter();
        mRecycler.setAdapter(mUserAdapter);
        // Three columns, vertical, not reversed.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                Intent intent = new Intent(ContractInRewardActivity.this, BigImagePagerActivity.class);
                // 当使用getApplicationContext()时 startActivity需要这个标志新开一个activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // putStringArrayListExtra needs an ArrayList, so the adapter data is copied into
                // one. The clicked position tells the viewer which image to open first.
                intent.putStringArrayListExtra("imgurls", new ArrayList<String>(mUserAdapter.getData()));
                intent.putExtra("position", position);
                BaseApplication.getAppContext().startActivity(intent);
            }
        });

        Intent intent = getIntent();
        // The id arrives as a String extra and is parsed to an int. With no extras the page shows
        // a toast and closes before any request is made.
        if (intent != null && intent.getExtras() != null) {
            String id = intent.getExtras().getString("orderId");
            mReleaseId = Integer.valueOf(id);
        } else {
            showShortToast("订单数据异常");
            finish();
            return;
        }
        requestOrderData(mReleaseId);
    }


    /**
     * The whole handler does nothing until mDetailBean has been loaded.
     */
    @OnClick({R.id.tv_pay, R.id.tv_see_price})
    public void onViewClicked(View view) {
        if (mDetailBean == null) {
            return;
        }

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_pay:
                // tv_pay changes role by status. With status 6 it opens the pay window for the
                // balance; otherwise it opens RaisePriceActivity. Example: amount 500 and
                // totalAlreadyPay 150 pass "350.0" to showPayWindow.
                if (mDetailBean.getStatus() == 6) {//两次支付的尾款支付
                    //尾款支付的金额是总金额-已支付的金额
                    showPayWindow((mDetailBean.getAmount() - mDetailBean.getTotalAlreadyPay()) + "", mTvContractType, 2);

                } else {//加价
                    bundle.putString("id", mDetailBean.getId() + "");
                    bundle.putString("money_reward", mDetailBean.getAmount() + "");
                    // money_pay is the full amount when margin is 0, otherwise the total already
                    // paid. Example: amount 500, margin 0 gives "500.0"; margin 100 with
                    // totalAlreadyPay 100 gives "100.0".
                    if (mDetailBean.getMargin() == 0) {
                        bundle.putString("money_pay", mDetailBean.getAmount() + "");
                    } else {
                        bundle.putString("money_pay", mDetailBean.getTotalAlreadyPay() + "");
                    }
                    bundle.putString("order_id", mDetailBean.getOrderNo());
                    // Request code 888 is matched in onActivityResult to reload the order after a
                    // successful raise.
                    startActivityForResult(RaisePriceActivity.class, bundle, 888);
                }
                break;
            case R.id.tv_see_price:

                bundle.putString("id", mDetailBean.getId() + "");
                // Request code 666 is matched in onActivityResult to reload the order when the
                // quote screen returns OK.
                startActivityForResult(SelectLawyerActivity.class, bundle, 666);

                break;
        }
    }

    @Override
    protected void doafterPay(int payWay) {
        if (payWay == 1) {//微信
            sendPayRequest(1);
        } else if (payWay == 2) {//支付宝
            sendPayRequest(2);
        } else if (payWay == 4) {//余额
            sendPayRequest(4);
        }
    }

    /**
     * 支付尾款
     *
     * @param payWay 1 微信，2 支付宝，4 余额
     */

    private void sendPayRequest(final int payWay) {

        // The loading dialog is dismissed in both onResponse and onError, so every outcome of the
        // request closes it.
        LoadingUtil.showLoading(this, false);
        Request<String> tRequest = new Request<>();
        tRequest.put("releaseId", mReleaseId);
        tRequest.setUrl("https://user.service.example/api/user/release/toPayBalance.do");
        tRequest.put("accessToken", BaseApplication.getAccessToken());
        tRequest.put("payway", payWay);
        //尾款 = 总金额 - 已支付金额
        double resultMoney = mDetailBean.getAmount() - mDetailBean.getTotalAlreadyPay();
        // Locale.US keeps a dot as the decimal separator whatever the device locale is. Example:
        // 500 - 150 = 350.0 is sent as "350.00", and 99.999 rounds to "100.00".
        String result = String.format(Locale.US, "%.2f", resultMoney);
        tRequest.put("payBalance", result);

        tRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request, @Nullable Response response1) {
                LoadingUtil.dismiss();
                LogUtils.d("sadada", "===" + response);

                // The same endpoint answers in a different shape for each pay way, so the response
                // is parsed according to the payWay captured from the call.
                if (payWay == 2) {//支付宝
                    PayInfo info = GsonTools.changeGsonToBean(response, PayInfo.class);
                    if (info.getCode() == 0) {//可以调起支付宝
                        // The pay string is URL-decoded before it reaches the Alipay SDK. With a
                        // non-zero code the server's message is shown.
                        pay(URLDecoder.decode(info.getData().getPayInfo()));
                    } else {
                        showShortToast(info.getMessage());
                    }

                } else if (payWay == 1) {//微信
                    // data is read before the code is checked. payWet runs only when the code is
                    // 0.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(
                            response, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    if (payInfoBean.getCode() == 0) {
                        payWet(data);
                    } else {
                        showShortToast(payInfoBean.getMessage());
                    }


                } else if (payWay == 4) {//余额
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // A code of 0 means the balance was taken from the account. There is no
                        // third-party SDK step, so the page closes and the success screen opens
                        // right away. "type" "7" is the same value passed on the Alipay and WeChat
                        // success paths.
                        if (code == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", mReleaseId + "");
                            bundle.putString("type", "7");
                            ContractInRewardActivity.this.finish();
                            startActivity(LetterPaySuccessActivity.class, bundle);

                        } else {
                            // On a non-zero code the server's message is shown. A missing "code"
                            // or "message" key lands in the catch and shows the parse-error
                            // string.
                            String message = jsonObject.getString("message");
                            showShortToast(message);
                        }
                    } catch (JSONException mE) {
                        mE.printStackTrace();
                        showShortToast(getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getResources().getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(tRequest);
    }

    private void pay(String mS) {
        // The callback is built before doPay is called. Only onSuccess leaves the page; the error
        // and cancel callbacks keep the user here with a toast so they can pay again.
        Alipay mAlipay = new Alipay(ContractInRewardActivity.this, mS, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                //成功后进入
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mReleaseId + "");
                bundle.putString("type", "7");
                // The activity finishes first and then starts the success screen with the order id
                // and type "7". Back navigation from there therefore skips this page.
                ContractInRewardActivity.this.finish();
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
        mAlipay.doPay();
    }


    /**
     * Nothing happens when the server's data has no appid: there is no toast and no SDK call.
     */
    public void payWet(WetPayInfo.DataBean mWetPayInfo) {
        if (mWetPayInfo.getAppid() != null) {
            // WXPay is initialised with the appid before getInstance is used for this payment.
            WXPay.init(getApplicationContext(), mWetPayInfo.getAppid());
            WXPay.getInstance().doPay(mWetPayInfo, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("微信===", "支付成功");
                    //成功后进入
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mReleaseId + "");
                    bundle.putString("type", "7");
                    // Same exit as the Alipay and balance paths: finish, then open the success
                    // screen with this order's id and type "7".
                    ContractInRewardActivity.this.finish();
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

    /**
     * 从服务器获取数据
     */
    private void requestOrderData(final int releaseId) {
        // This request sends no access token, only the releaseId as a string.
        Request<String> tRequest = new Request<>();
        tRequest.setUrl("https://user.service.example/api/contractDetail/info.do");
        tRequest.put("releaseId", releaseId + "");
        tRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String response, okhttp3.Request request, @Nullable Response response1) {
                LogUtils.d("achdk", "====" + response);
                // A top-level code other than 0 has no branch, so the page stays as it was with no
                // message.
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        JSONObject data = object.getJSONObject("data");
                        int status = data.getInt("status");

                        // Status is read from the raw JSON before the full parse, so a page for
                        // another status is redirected without building a bean.
                        if (status == 6 || status == 5) {//这里只处理状态5和6的
                            // getJsonBean parses the whole response again. Its own code check
                            // covers a JSON error inside it, which sets a message there.
                            ContractDetailBean tContractDetailBean = getJsonBean(response);
                            if (tContractDetailBean.getCode() == 0) {//服务器成功且code == 0
                                mDetailBean = tContractDetailBean.getData();
                                //数据成功，刷新界面
                                if (mDetailBean != null) updateView();
                            } else {
                                showShortToast(tContractDetailBean.getMessage());
                            }
                        } else {//跳回合同服务详情的对应状态的详情界面
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", releaseId + "");
                            ContractInRewardActivity.this.finish();
                            // Other statuses are handed to ContractualServiceDetailActivity with
                            // the same id, and this page closes before it opens.
                            startActivity(ContractualServiceDetailActivity.class, bundle);
                        }

                    }
                } catch (JSONException mE) {
                    showShortToast("数据解析出错");
                    mE.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(tRequest);
    }

    /**
     * Fills every field from mDetailBean, then overrides the price, status and lawyer areas for
     * status 6. Status 5 keeps the layout's default visibility for the lawyer area and the
     * see-price button.
     */
    private void updateView() {

        mTvContractType.setText(mDetailBean.getTypeName());//订制类型
        int tag = mDetailBean.getTag();
        // tag 5 and 6 each set their own service-type text. Any other tag leaves the view
        // unchanged.
        if (tag == 5) {
            mTvServiceType.setText("合同订制");
        } else if (tag == 6) {
            mTvServiceType.setText("合同审核");
        }
        mTvOrderPrice.setText(mDetailBean.getAmount() + " 元");
        mTvEmail.setText(mDetailBean.getUserEmail());
        mTvQuestionDes.setText(mDetailBean.getIntro());
        String img = mDetailBean.getImg();
        if (!TextUtils.isEmpty(img)) {
            showPic(img);
        }
        mTvOfferRewardDays.setText("悬赏时长：" + mDetailBean.getDays() + "天");
        mTvOrderNumber.setText("订单编号：" + mDetailBean.getOrderNo());
        double margin = mDetailBean.getMargin();
        // The paid figure is the margin when it is above 0, otherwise totalAlreadyPay. Example:
        // margin 100 shows 100.0; margin 0 with totalAlreadyPay 500 shows 500.0.
        mTvOrderFinishTime.setText("实付金额：" + (margin > 0 ? mDetailBean.getMargin() : mDetailBean.getTotalAlreadyPay()) + "元");
        mPriceTv.setText(mDetailBean.getAmount() + "");


        //根据状态码设置状态
        mTvStatus.setText(mDetailBean.getStatusName());
        // Status 6 is the balance-due state. It hides the see-price button, relabels tv_pay for
        // the balance, shows the amount still due and reveals the assigned lawyer block.
        if (mDetailBean.getStatus() == 6) {
            mIvStatusIcon.setImageResource(R.drawable.dfye_pay);
            mTvStatusIntro.setText("等待用户支付余额");
            mTvPayIntro.setText("本次应付");
            mTvSeePrice.setVisibility(View.GONE);
            mTvPay.setText("支付余款");
            mTvOrderFinishTime.setText("实付金额：" + (margin == 0 ? mDetailBean.getTotalAlreadyPay() : mDetailBean.getMargin()) + "元");//定金或者实付金额
            // Unlike the request value, this uses the default locale, so the decimal separator
            // follows the device. Example: 500 - 150 shows 350.00 on a device that uses a dot.
            String result = String.format("%.2f", mDetailBean.getAmount() - mDetailBean.getTotalAlreadyPay());//本次应付的尾款
            mPriceTv.setText(result + "");


            mTvNoLawyer.setVisibility(View.GONE);
            mLlLawyerInfo.setVisibility(View.VISIBLE);

            ImageLoaderUtils.displayRound(this, mIvLawyerIcon, mDetailBean.getLawyerLogo());
            mTvLawyerName.setText(mDetailBean.getLawyerName() + "  |  " + mDetailBean.getLawyerCity());
            mTvOfficeLocation.setText(mDetailBean.getLawyerOffice());
        }

        mTvOrderPayTime.setText("支付时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime()));
        mTvOrderCreateTime.setText("下单时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime()));
        // The deadline is createTime plus days in milliseconds. The 24L makes the product a long;
        // in int arithmetic it would overflow from 25 days (25 × 86,400,000 = 2,160,000,000).
        // Example: 3 days adds 259,200,000 ms.
        mTvFinishDays.setText("悬赏截止时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime() + mDetailBean.getDays() * 24L * 60 * 60 * 1000));


    }


    /**
     * Never returns null. The bean always holds a DetailBean, and failures are reported through
     * code and message. The code is stored before the data is read, so a missing required key
     * after a code of 0 still returns code 0 with a DetailBean filled only up to that key.
     */
    private ContractDetailBean getJsonBean(String response) {

        ContractDetailBean bean = new ContractDetailBean();
        ContractDetailBean.DetailBean detailBean = new ContractDetailBean.DetailBean();
        bean.setData(detailBean);
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            bean.setCode(code);
            if (code == 0) {
                JSONObject data = object.getJSONObject("data");
                int id = data.getInt("id");//合同id
                int status = data.getInt("status");//合同状态
                int tag = data.getInt("tag");//合同类型
                String typeName = data.getString("typeName");//合同类型名称
                String statusName = data.getString("statusName");//合同状态名称
                double amount = data.getDouble("amount");//金额
                String userEmail = data.getString("userEmail");//用户的email
                String intro = data.getString("intro");//用户需求描述信息
                // img and the four lawyer fields are optional and are read only when present.
                // Every other key read with get* is required and throws JSONException when absent.
                if (data.has("img")) {
                    String img = data.getString("img");
                    detailBean.setImg(img);
                }
                int days = data.getInt("days");
                int serviceDays = data.getInt("serviceDays");
                String orderNo = data.getString("orderNo");
                long createTime = data.getLong("createTime");
                double totalAlreadyPay = data.getDouble("totalAlreadyPay");
                double margin = data.getDouble("margin");


                detailBean.setId(id);
                detailBean.setTag(tag);
                detailBean.setTypeName(typeName);
                detailBean.setUserEmail(userEmail);
                detailBean.setDays(days);
                detailBean.setAmount(amount);
                detailBean.setIntro(intro);
                detailBean.setStatusName(statusName);
                detailBean.setMargin(margin);
                detailBean.setOrderNo(orderNo);
                detailBean.setCreateTime(createTime);
                detailBean.setServiceDays(serviceDays);
                detailBean.setTotalAlreadyPay(totalAlreadyPay);


                if (data.has("lawyerOffice")) {
                    String lawyerOffice = data.getString("lawyerOffice");
                    detailBean.setLawyerOffice(lawyerOffice);
                }
                if (data.has("lawyerName")) {
                    String lawyerName = data.getString("lawyerName");
                    detailBean.setLawyerName(lawyerName);
                }
                if (data.has("lawyerLogo")) {
                    String lawyerLogo = data.getString("lawyerLogo");
                    detailBean.setLawyerLogo(lawyerLogo);
                }
                if (data.has("lawyerCity")) {
                    String lawyerCity = data.getString("lawyerCity");
                    detailBean.setLawyerCity(lawyerCity);
                }


                detailBean.setStatus(status);

            } else {
                String message = object.getString("message");
                bean.setMessage(message);
            }
        } catch (JSONException mE) {
            // The catch replaces any message with a fixed retry text. It leaves the code as it was
            // set before the failure.
            bean.setMessage("数据异常，请退出重试");
            LogUtils.d("jdbc", "数据异常，请退出重试");
            mE.printStackTrace();
        }
        return bean;

    }

    /**
     * img is a JSON array of URL strings. setNewData replaces, rather than appends to, whatever
     * the grid showed before, so a reload does not duplicate images.
     */
    private void showPic(String img) {
        List<String> photos = GsonTools.changeGsonToList(img, String.class);
        mUserAdapter.setNewData(photos);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both result codes lead to a fresh requestOrderData. A result is acted on only when it is
        // RESULT_OK and carries an Intent; a cancelled screen leaves the page as it is.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            // 加价成功后 重新 加载数据
            requestOrderData(mReleaseId);

        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {//查看报价成功后 重新 加载数据
            requestOrderData(mReleaseId);
        }


    }


}
