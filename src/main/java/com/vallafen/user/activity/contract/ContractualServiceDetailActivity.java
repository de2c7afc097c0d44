/*
 * Shows one contract service order and lets the user act on it. initData reads the orderId extra
 * into mReleaseId, sets up two photo grids and calls requestOrderData, whose response is stored in
 * mDetailBean and drawn by updateView according to the order status. Some actions open another
 * screen: the refund form, payment, chat or the success page. Others post a request whose success
 * calls requestOrderData again, so the screen is redrawn from a fresh server copy. A Refresh event
 * on the EventBus triggers the same reload. Click handlers read mDetailBean, so they expect a load
 * to have finished.
 */
package com.vallafen.user.activity.contract;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.vallafen.user.activity.BasePayCompatActivity;
import com.vallafen.user.activity.OrderRefundActivity;
import com.vallafen.user.activity.letter.LetterPaySuccessActivity;
import com.vallafen.user.adapter.LawyerPhotoAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.ContractDetailBean;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.UserComment;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.ImageLoaderUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.common.imagepager.BigImagePagerActivity;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.dialog.RatingDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.CountDownUtil;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.view.NormalTitleBar;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BasePayCompatActivity, which supplies showPayWindow and the doafterPay hook overridden
 * here. The bound fields below are package-private so the ViewBinder in this package can assign
 * them.
 */
public class ContractualServiceDetailActivity extends BasePayCompatActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_call_lawyer)
    TextView mTvCallLawyer;
    @Bind(R.id.tv_call_phone)
    TextView mTvCallPhone;
    @Bind(R.id.tv_finish_evalute)
    TextView mTvFinishEvalute;
    @Bind(R.id.ll_pay)
    LinearLayout mLlPay;
    @Bind(R.id.iv_status_icon)
    ImageView mIvStatusIcon;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_status_intro)
    TextView mTvStatusIntro;
    @Bind(R.id.iv_lawyer_icon)
    ImageView mIvLawyerIcon;
    @Bind(R.id.tv_name_city)
    TextView mTvNameCity;
    @Bind(R.id.tv_lawyer_office)
    TextView mTvLawyerOffice;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.tv_lawyer_level)
    TextView mTvLawyerLevel;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.tv_question_des)
    TextView mTvQuestionDes;
    @Bind(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @Bind(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @Bind(R.id.tv_order_finish_time)
    TextView mTvOrderFinishTime;
    @Bind(R.id.ll_lawyer_content)
    LinearLayout mLlLawyerContent;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @Bind(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @Bind(R.id.ll_start)
    LinearLayout mLlStart;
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
    @Bind(R.id.recycler_lawyer)
    RecyclerView mRecyclerLawyer;
    @Bind(R.id.recycler_user)
    RecyclerView mRecyclerUser;
    @Bind(R.id.tv_lawyer_opinion)
    TextView mTvLawyerOpinion;
    @Bind(R.id.lawyer_info_ll)
    LinearLayout mLawyerInfoLl;
    @Bind(R.id.tv_time_hint)
    TextView mTvTimeHint;
    @Bind(R.id.tv_refund)
    TextView mTvRefund;
    @Bind(R.id.cancel_refund_tv)
    TextView mTvUnRefund;
    /**
     * The lawyer's number, copied from mDetailBean in updateView. callPhone dials it when
     * mCallType is 1.
     */
    private String mPhone;
    /**
     * Latest order from requestOrderData. It is null until the first successful response and is
     * replaced on each reload. Click handlers, the payment request and the finish request all read
     * it.
     */
    private ContractDetailBean.DetailBean mDetailBean;
    /**
     * Kept in a field because the permission result that can follow the phone dialog arrives
     * later, in onRequestPermissionsResult, and must still know which number to dial.
     */
    int mCallType = 1;//1代表律师，2代表客服
    LawyerPhotoAdapter mLawyerAdapter;
    LawyerPhotoAdapter mUserAdapter;
    /**
     * Sent as releaseId by the detail, cancel-refund, payment, finish and rating requests and
     * passed to the refund form. The appraisal lookup sends mDetailBean.getId() instead.
     */
    private int mReleaseId;
    /**
     * Fixed customer-service number, dialled by callPhone when mCallType is 2.
     */
    String mKeFuPhone="4000000000";
    @Override
    public int getLayoutId() {
        return R.layout.activity_contractual_service_detail;
    }

    @Override
    public void initData() {

        // Registering lets onUIUpdataEvent receive Refresh events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTitleNtb.setTitleText("合同服务详情");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapters must exist before requestOrderData's response reaches showPic, which fills
        // them.
        setAdapterData();

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is a string; Integer.valueOf turns "42" into releaseId 42 before the first
            // load.
            String id = intent.getExtras().getString("orderId");
            mReleaseId = Integer.valueOf(id);
            requestOrderData();
        } else {
            // With no intent there is no order to load, so the screen closes after a toast.
            showShortToast("订单数据异常");
            finish();
        }


    }

    /**
     * Gives each grid its own LawyerPhotoAdapter in a three-column vertical grid. showPic later
     * fills the lawyer grid with the lawyer's audit pictures and the user grid with the order's
     * img pictures.
     */
    private void setAdapterData() {
        mUserAdapter = new LawyerPhotoAdapter();
        mLawyerAdapter = new LawyerPhotoAdapter();

        mRecyclerLawyer.setAdapter(mLawyerAdapter);
        mRecyclerUser.setAdapter(mUserAdapter);


        mRecyclerLawyer.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerUser.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The click handling is added as a touch listener. Only onItemChildClick acts; the simple
        // variant is left empty.
        mRecyclerLawyer.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The pager gets a copy of every URL in this grid plus the tapped index; tapping
                // the third photo sends position 2.
                Intent intent = new Intent(ContractualServiceDetailActivity.this, BigImagePagerActivity.class);
                // The pager is started from the application context rather than from this
                // activity, and Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                // started from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putStringArrayListExtra("imgurls", new ArrayList<String>(mLawyerAdapter.getData()));
                intent.putExtra("position", position);
                BaseApplication.getAppContext().startActivity(intent);
            }
        });


        // Same handling for the user grid, reading its own adapter's data.
        mRecyclerUser.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                Intent intent = new Intent(ContractualServiceDetailActivity.this, BigImagePagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putStringArrayListExtra("imgurls", new ArrayList<String>(mUserAdapter.getData()));
                intent.putExtra("position", position);
                BaseApplication.getAppContext().startActivity(intent);
            }
        });


    }

    /**
     * Loads the order by releaseId and redraws; this is the common reload after cancel-refund,
     * rating, finish confirmation and Refresh events. Code 0 with data calls updateView, code 0
     * with null data changes nothing, and any other code shows the server's message.
     */
    private void requestOrderData() {
        final Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/contractDetail/info.do");
        request.put("releaseId", mReleaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Closes any loading dialog as soon as a response arrives, before parsing.
                LoadingUtil.dismiss();
                ContractDetailBean contractDetailBean = GsonTools.changeGsonToBean(s, ContractDetailBean.class);
                if (contractDetailBean.getCode() == 0) {


                    mDetailBean = contractDetailBean.getData();
                    if (mDetailBean != null) {
                        updateView();
                    }

                } else {
                    showShortToast(contractDetailBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure leaves the current view untouched and only shows a toast.
                showShortToast(getString(R.string.no_net));
            }
        });

        HttpUtils.post(request);
    }

    /**
     * 显示小图
     */
    private void showPic(int type, String img) {
        // img is a JSON array of URL strings parsed with Gson. Type 2 fills the user grid and any
        // other value fills the lawyer grid. setNewData replaces what the grid showed, so a reload
        // redraws the grid rather than appending to it.
        List<String> photos = GsonTools.changeGsonToList(img, String.class);
        if (type == 2) {
            mUserAdapter.setNewData(photos);
        } else {
            mLawyerAdapter.setNewData(photos);
        }
    }

    /**
     * Countdown for an unpaid order. It is created only in the status 1 branch and cancelled
     * before every redraw and in onDestroy, so at most one runs at a time.
     */
    private CountDownUtil mCountDownUtil;

    /**
     * Maps the order status to views. Known codes are 0 closed, 1 awaiting payment, 2 in service,
     * 3 awaiting confirmation, 4 awaiting rating, 5 reward, 7 cancelled, 8 refunding, 9 refunded
     * and 10 finished. Anything else, 6 included, shows "其他". Each branch sets only some views.
     * Views it does not touch keep the state from the layout or from the previous call, and this
     * method runs again on every refresh; the payment countdown, its hint, the pay bar, the lawyer's
     * info and content and the bottom bar are reset first, so a status change leaves none of them behind.
     */
    private void updateView() {
        int status = mDetailBean.getStatus();
        if (mCountDownUtil != null) {
            mCountDownUtil.cancleCountDown();
        }
        mTvTimeHint.setVisibility(View.GONE);
        mLlLawyerContent.setVisibility(View.VISIBLE);
        mLlPay.setVisibility(View.GONE);
        mLawyerInfoLl.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        if (status == 0) {
            mTvStatus.setText("已关闭");
            mIvStatusIcon.setImageResource(R.drawable.order_close);
            mTvStatusIntro.setText(R.string.contract_close_text);
            // INVISIBLE keeps the call buttons' space in the layout, unlike the GONE used for the
            // other views.
            mTvCallPhone.setVisibility(View.INVISIBLE);
            mTvCallLawyer.setVisibility(View.INVISIBLE);
            mLlLawyerContent.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvFinishEvalute.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);

        } else if (status == 1) {
            mIvStatusIcon.setImageResource(R.drawable.pending_confirm);
            mTvStatus.setText("待支付");
            mTvStatusIntro.setText(R.string.contract_wait_pay_text);
            mLawyerInfoLl.setVisibility(View.GONE);
            mTvTimeHint.setVisibility(View.VISIBLE);
            // The payment deadline is 15 minutes after creation: 15*60*1000 = 900,000 ms. An order
            // created 10 minutes ago has 300,000 ms left. An order created 20 minutes ago gets no
            // countdown, so the hint stays visible with whatever text it already had.
            long expirationTime = mDetailBean.getCreateTime() + 15 * 60 * 1000;

            if (expirationTime - System.currentTimeMillis() > 0) {
                mCountDownUtil = new CountDownUtil();
                mCountDownUtil.startCountDown(expirationTime - System.currentTimeMillis(), new CountDownUtil.CountDownListener() {
                    @Override
                    public void onCountDown(final long mday, final long mhour, final long mmin, final long msecond) {

                        // The callback can fire after the binder's unbind has nulled the field, so
                        // the view is checked first. post runs the text update on the view's UI
                        // thread.
                        if (mTvTimeHint != null) {
                            mTvTimeHint.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Days are folded into hours and no part is zero-padded: 0
                                    // days, 0 hours, 4 minutes and 5 seconds shows 0:4:5.
                                    mTvTimeHint.setText("剩余支付时间:" + (mday * 24 + mhour) + ":" + mmin + ":" + msecond);
                                }
                            });
                        }
                    }
                });
            }
            // An unpaid order has no lawyer content and no bottom actions; the pay bar takes their
            // place.
            mLlLawyerContent.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);

            mTvUnRefund.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mLlPay.setVisibility(View.VISIBLE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);

        } else if (status == 2) {
            mIvStatusIcon.setImageResource(R.drawable.serviceing);
            mTvStatus.setText("服务中");
            mTvStatusIntro.setText(R.string.contract_serveing_text);
            mLlLawyerContent.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.VISIBLE);
            mTvFinishEvalute.setVisibility(View.GONE);
            // tv_call_kefu has no bound field, so it is reached through its parent. Status 3 makes
            // it visible again; the other statuses keep whatever state it last had.
            mLlBottom.findViewById(R.id.tv_call_kefu).setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);
        } else if (status == 3) {
            mTvStatus.setText("待确认");
            mTvStatusIntro.setText(R.string.contract_waitsure_text);
            mIvStatusIcon.setImageResource(R.drawable.wait_sure);
            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            //待确认需要显示的view
            mTvRefund.setVisibility(View.VISIBLE);
            mTvUnRefund.setVisibility(View.GONE);//退款的时候才显示
            mLlBottom.setVisibility(View.VISIBLE);
            mLlBottom.findViewById(R.id.tv_call_kefu).setVisibility(View.VISIBLE);
            // In this status the finish button confirms completion, because onViewClicked routes
            // status 3 to showConfirmFinishDialog.
            mTvFinishEvalute.setVisibility(View.VISIBLE);

        } else if (status == 4) {
            mTvStatus.setText("待评价");
            mIvStatusIcon.setImageResource(R.drawable.pending_evaluation);
            mTvStatusIntro.setText(R.string.contract_wait_evalute);


            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);

            // Only the label changes here. A click in status 4 is sent to the rating dialog by
            // onViewClicked.
            mTvFinishEvalute.setText("订单评价");
        } else if (status == 5) {
            mIvStatusIcon.setImageResource(R.drawable.rewarding);
            mTvStatus.setText("悬赏中");
            mTvStatusIntro.setText(R.string.contract_reward_text);

            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);
        } else if (status == 7) {
            mIvStatusIcon.setImageResource(R.drawable.contract_cancel);
            mTvStatus.setText("已取消");
            mTvStatusIntro.setText(R.string.contract_cancel_text);
            //已取消
            mTvCallPhone.setVisibility(View.INVISIBLE);
            mTvCallLawyer.setVisibility(View.INVISIBLE);
            mLlLawyerContent.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvFinishEvalute.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);
        } else if (status == 8) {
            mIvStatusIcon.setImageResource(R.drawable.return_money);
            mTvStatusIntro.setText(R.string.contract_return_money);
            mTvStatus.setText("退款中");

            mTvOrderFinishTime.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
            // While a refund is pending, only the cancel-refund button is offered. Its click posts
            // the cancel request and then reloads.
            mTvUnRefund.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvFinishEvalute.setVisibility(View.GONE);

        } else if (status == 9) {
            //退款成功需要显示的
            mIvStatusIcon.setImageResource(R.drawable.refuse_succcess);
            mTvStatusIntro.setText(R.string.contract_refuse_succcess);
            mTvStatus.setText("已退款");
            mTvRefund.setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
            mTvFinishEvalute.setVisibility(View.GONE);


        } else if (status == 10) {
            //已完成
            mIvStatusIcon.setImageResource(R.drawable.contract_finish);
            mTvStatus.setText("已完成");
            mTvStatusIntro.setText(R.string.contract_finsh_text);


            mTvFinishEvalute.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.VISIBLE);
            mLlEvaluate.setVisibility(View.VISIBLE);
            // Only the finished status fetches the rating, and it uses mDetailBean.getId() rather
            // than mReleaseId. The stars and text arrive after this method returns.
            requestAppraiseData(mDetailBean.getId());
            mTvRefund.setVisibility(View.GONE);

            mTvUnRefund.setVisibility(View.GONE);
        } else {
            // The status icon is not set in this branch, so it keeps the image from the previous
            // redraw.
            mTvRefund.setVisibility(View.GONE);
            mTvUnRefund.setVisibility(View.GONE);
            mTvStatus.setText("其他");
            mTvStatusIntro.setText("订单跑到火星了");

            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);

        }

        // An empty or null opinion is shown as an empty string.
        String lawyerAuditIdea = mDetailBean.getLawyerAuditIdea();
        if (!TextUtils.isEmpty(lawyerAuditIdea)) {
            mTvLawyerOpinion.setText(lawyerAuditIdea);
        } else {
            mTvLawyerOpinion.setText("");
        }
        // The lawyer fields are filled for every status, even when their section is hidden.
        ImageLoaderUtils.displayRound(this, mIvLawyerIcon, mDetailBean.getLawyerLogo());
        mTvNameCity.setText(mDetailBean.getLawyerName() + "  |  " + mDetailBean.getLawyerCity());
        mTvLawyerOffice.setText(mDetailBean.getLawyerOffice());
        mPhone = mDetailBean.getLawyerMobile();
        mTvLawyerOpinion.setText(mDetailBean.getLawyerAuditIdea());

        // Tags 10 and 5 share one label, and 14 and 6 share another. Any other tag leaves the
        // previous text.
        int tag = mDetailBean.getTag();
        if (tag == 10 || tag == 5) {
            mTvServiceType.setText("合同订制");
        } else if (tag == 14 || tag == 6) {
            mTvServiceType.setText("合同审核");
        }
        mTvContractType.setText(mDetailBean.getTypeName());
        mTvEmail.setText(mDetailBean.getUserEmail());

        // The level comes as a string and is parsed to an int. 1, 2 and 3 map to the diamond, gold
        // and silver labels; any other value leaves the text unchanged.
        int level = Integer.parseInt(mDetailBean.getLawyerLevel());
        if (level == 1) {
            mTvLawyerLevel.setText("钻石律师");
        } else if (level == 2) {
            mTvLawyerLevel.setText("金牌律师");
        } else if (level == 3) {
            mTvLawyerLevel.setText("银牌律师");
        }

        // The amount is printed as returned, followed by the yuan character.
        mTvOrderPrice.setText(mDetailBean.getAmount() + "元");
        mTvQuestionDes.setText(mDetailBean.getIntro());
        mTvUserName.setText(mDetailBean.getUserName());
        ImageLoaderUtils.displayRound(this, mIvUserIcon, mDetailBean.getUserLogo());

        mTvOrderNumber.setText("订单编号：" + mDetailBean.getOrderNo());
        mTvOrderCreateTime.setText("下单时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime()));
        //支付时间，时间订单创建时间一样
        mTvOrderPayTime.setText("支付时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime()));
/*
        完成时间，发布时间加合同天数
*/
        if (status != 2) {
            // Completion time is creation time plus the contract days; 3 days adds 3*24*60*60*1000
            // = 259,200,000 ms. It is skipped in status 2, where the line is hidden and keeps its
            // previous text.
            mTvOrderFinishTime.setText("完成时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime() + mDetailBean.getDays() * 24 * 60 * 60 * 1000));
        }
        // User pictures go to grid 2 and audit pictures to grid 1, each only when its field is
        // non-empty. An empty field leaves that grid as it was.
        String img = mDetailBean.getImg();
        if (!TextUtils.isEmpty(img)) {
            showPic(2, img);
        }

        String lawyerAuditPic = mDetailBean.getLawyerAuditPic();
        if (!TextUtils.isEmpty(lawyerAuditPic)) {
            showPic(1, lawyerAuditPic);
        }

        // Hides the lawyer section when both picture and opinion are empty.
        if (TextUtils.isEmpty(lawyerAuditPic) && TextUtils.isEmpty(mDetailBean.getLawyerAuditIdea())) {
            mLlLawyerContent.setVisibility(View.GONE);
        }


    }

    /**
     * 获取评价信息
     *
     * @param releaseId
     */
    public void requestAppraiseData(int releaseId) {
        // Fetches the rating of a finished order. Code 0 with data selects stars and shows the
        // rating text. A non-zero code hides the star row and the text.
        Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/getAppraise.do");
        request.put("releaseId", releaseId);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                UserComment userComment = GsonTools.changeGsonToBean(s, UserComment.class);
                if (userComment.getCode() == 0) {
                    UserComment.DataBean data = userComment.getData();
                    if (data != null) {
                        int appraiseStar = data.getAppraiseStar();//评价星级
                        if (appraiseStar == 1) {
                            // appraiseStar 3 selects images one to three and leaves four and five
                            // as they are. A value outside 1 to 5 selects no star, but the text is
                            // still set.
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
                        mTvEvaluate.setText(data.getAppraiseContent());
                    }
                } else {
                    mLlStart.setVisibility(View.GONE);
                    mTvEvaluate.setVisibility(View.GONE);
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * One handler for all seven clickable views, dispatched by id; the ViewBinder installs the
     * listeners. The branches read mDetailBean or state taken from it.
     */
    @OnClick({R.id.cancel_refund_tv, R.id.tv_call_kefu, R.id.tv_call_lawyer, R.id.tv_call_phone, R.id.tv_finish_evalute, R.id.tv_pay, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_lawyer:
                requestLaywerChat();

                break;
            case R.id.cancel_refund_tv:

                //取消退款
                requestUnRefundData();
                break;
            case R.id.tv_call_phone:
                // The call type is saved before the dialog opens, so the dialog text and the later
                // dial use the same target, even when a permission prompt comes in between.
                mCallType = 1;
                showPhoneDialog();
                break;
            case R.id.tv_call_kefu:
                mCallType = 2;
                showPhoneDialog();
                break;
            // Status 4 opens the rating dialog, statuses 3 and 5 ask to confirm completion, and
            // any other status does nothing.
            case R.id.tv_finish_evalute:
                //完成订单
                if (mDetailBean.getStatus() == 4) {
                    //评价
                    evalute(mReleaseId);
                } else if (mDetailBean.getStatus() == 3 || mDetailBean.getStatus() == 5) {
                    //完成
                    showConfirmFinishDialog();

                }
                break;
            // Passes the amount as a string, along with mTvContractType, to the base class payment
            // window; the chosen way comes back through doafterPay.
            case R.id.tv_pay:
                //支付
                showPayWindow("" + mDetailBean.getAmount(), mTvContractType, 2);
                break;
            // OrderRefundActivity receives the refundable amount as key_string and the order id as
            // key_int.
            case R.id.tv_refund:
                //退款
                Bundle bundle = new Bundle();
                //订单可退款金额
                bundle.putString("key_string", String.valueOf(mDetailBean.getAmount()));
                bundle.putInt("key_int", mReleaseId);
                startActivity(OrderRefundActivity.class, bundle);
                break;
        }
    }

    /**
     * 撤销退款
     */
    private void requestUnRefundData() {
        // Cancels a pending refund with the access token. On success it shows a toast and reloads,
        // so updateView redraws for whatever status the server now returns.
        final Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/user/cancelRefund.do");
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("提交成功");
                    requestOrderData();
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
     * Forwards only ways 1, 2 and 4 to sendPayRequest; any other value is ignored without
     * feedback.
     */
    @Override
    protected void doafterPay(int payWay) {
        if (payWay == 1) {
            sendPayRequest(1);
        } else if (payWay == 2) {
            sendPayRequest(2);
        } else if (payWay == 4) {
            sendPayRequest(4);
        }
    }


    /**
     * Asks the server to start payment of the full order amount with the chosen way, showing a
     * loading dialog that both callbacks dismiss. The response shape depends on the way. Way 2
     * yields a URL-encoded order string for the Alipay client and way 1 the fields for WXPay. Way
     * 4 returns only a code, and 0 goes straight to the success screen.
     */
    private void sendPayRequest(final int payWay) {

        LoadingUtil.showLoading(this, false);

        final Request<String> request = new Request();
        request.put("releaseId", mReleaseId);//付款的ID
        request.setUrl("https://user.app.example/api/user/release/toPayBalance.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("payway", payWay);
        request.put("payBalance", "" + mDetailBean.getAmount());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();


                if (payWay == 2) {

                    PayInfo info = GsonTools.changeGsonToBean(s, PayInfo.class);
                    // A non-zero code shows the server's message.
                    if (info.getCode() == 0) {
                        String payInfo = info.getData().getPayInfo();
                        // The payment string arrives URL-encoded and is decoded before it is
                        // handed to the Alipay client.
                        pay(URLDecoder.decode(payInfo));
                    } else {
                        showShortToast(info.getMessage());
                    }

                } else if (payWay == 1) {
                    // data is read before the code is checked, but it is used only when the code
                    // is 0.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    // A non-zero code shows the server's message.
                    if (payInfoBean.getCode() == 0) {
                        payWet(data);
                    } else {
                        showShortToast(payInfoBean.getMessage());
                    }

                } else if (payWay == 4) {
                    // This way is parsed with org.json rather than a bean. An absent code or
                    // message key throws JSONException, which ends in the parse-error toast.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            Bundle bundle = new Bundle();
                            // The success screen gets the order id as a string and type "7", the
                            // same extras the Alipay and WXPay success callbacks send.
                            bundle.putString("orderId", "" + mReleaseId);
                            bundle.putString("type", "7");
                            startActivity(LetterPaySuccessActivity.class, bundle);
                        } else {
                            String message = jsonObject.getString("message");
                            showShortToast(message);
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
                showShortToast(getResources().getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Runs the Alipay client with the decoded order string. Only onSuccess leaves this screen,
     * opening the same success page as the other ways. Errors and cancels show a toast, and the
     * in-progress callback only logs.
     */
    private void pay(String payInfo) {

        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", "" + mReleaseId);
                bundle.putString("orderId", "" + mReleaseId);
                bundle.putString("type", "7");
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

    public void payWet(WetPayInfo.DataBean data) {
        // WXPay is initialised with the response's appid before it is used. A response without an
        // appid does nothing, not even a toast. Success opens the shared success page.
        if (data.getAppid() != null) {
            WXPay.init(getApplicationContext(), data.getAppid());
            WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("微信===", "支付成功");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", "" + mReleaseId);
                    bundle.putString("type", "7");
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
     * Delivered on the main thread, so requestOrderData and the view updates it leads to start
     * from the UI thread. A null event, or one whose isRefresh is false, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        //更新UI
        if (refresh != null) {
            if (refresh.isRefresh()) {
                requestOrderData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops Refresh events from reaching a destroyed screen. Cancelling the
        // countdown stops its callbacks from writing to the hint.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCountDownUtil != null) {
            mCountDownUtil.cancleCountDown();
        }
    }

    /**
     * 评价
     */
    public void evalute(final int orderId) {

        // Cancel only closes the dialog. Release reads the star count, which the cast to int
        // truncates if it is fractional (3.5 becomes 3), and the text. Empty text keeps the dialog
        // open with a prompt; otherwise the rating is sent and the dialog closes.
        final RatingDialog dialog = new RatingDialog(this);
        dialog.setOnRatingformClickListener(new RatingDialog.OnRatingformClick() {
            @Override
            public void onRatingClick(int id) {

                switch (id) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;

                    case R.id.release_tv:
                        int count = (int) dialog.getCount();
                        String des = dialog.getDes();
                        if (StringUtils.isEmpty(des)) {
                            showShortToast("请输入评价内容");
                        } else {
                            sendRequestAppraise(orderId, des, count);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        });

        dialog.show();
    }

    /**
     * 提交评价
     *
     * @param releaseId 订单ID
     * @param des       评价描述
     * @param countStar 评价星级
     */
    public void sendRequestAppraise(int releaseId, String des, int countStar) {

        // Posts the rating with the access token. Success reloads the order so updateView redraws;
        // a server error code and a network failure show the same toast.
        Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/user/userAppraise.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("appraiseContent", des);
        request.put("appraiseStar", countStar);
        request.put("releaseId", releaseId);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    requestOrderData();
                } else {
                    ToastUitl.showShort("评价失败，请稍后重试");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                ToastUitl.showShort("评价失败，请稍后重试");
            }
        });
        HttpUtils.post(request);
    }

    public void showConfirmFinishDialog() {
        // The left button only dismisses. The right button sends the completion request and then
        // dismisses.
        NormalAlertDialog build = new NormalAlertDialog.Builder(ContractualServiceDetailActivity.this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("确认完成订单？")
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        sendRequestServiceEnd();
                        dialog.dismiss();
                    }
                }).build();
        build.show();


    }

    /**
     * 确认完成
     */
    public void sendRequestServiceEnd() {

        // Sets the order's releaseStatus to 4 and sends the order's tag as a string. Code 0
        // reloads the order; another code or a network failure shows a toast.
        Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", 4);//4代表服务完成
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);
        request.put("tag", mDetailBean.getTag() + "");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);

                if (outBean.getCode() == 0) {
                    //刷新界面
                    requestOrderData();
                } else {
                    showShortToast("刷新状态失败，请稍后重试");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                showShortToast("网络异常，请稍后重试");
            }
        });

        HttpUtils.post(request);
    }

    public void showPhoneDialog() {
        // Title and text follow mCallType. The right button dials at once when CALL_PHONE is
        // granted; otherwise it asks for the permission with request code 0, and
        // onRequestPermissionsResult dials after a grant. The dialog closes either way.
        NormalAlertDialog build = new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText(mCallType == 1 ? "联系律师" : "联系客服")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(mCallType == 1 ? getString(R.string.call_lawyer_phone) : getString(R.string.call_kefu_phone))
                .setCanceledOnTouchOutside(true)
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        if (ContextCompat.checkSelfPermission(ContractualServiceDetailActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ContractualServiceDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            callPhone(mCallType == 1 ? mPhone : mKeFuPhone);
                        }
                        dialog.dismiss();
                    }
                }).build();

        build.show();

    }

    /**
     * ACTION_CALL places the call without showing the dialer, which is why CALL_PHONE is checked
     * or requested before this runs. When no activity handles the intent, the error is only
     * printed.
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

        }
    }

    /**
     * Request code 0 is the one showPhoneDialog uses. A grant dials the number chosen by
     * mCallType; a denial, or an empty result as when the request is interrupted, shows a toast
     * asking for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(mCallType == 1 ? mPhone : mKeFuPhone);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
        }
    }

    /**
     * Looks up the lawyer by mDetailBean's lawyerId. It opens ChatActivity with the lawyer's
     * mobile, passed through DatasUtil.entryString, as userId, plus the logo and real name, with
     * has_order_status false. A non-zero code shows a toast.
     */
    public void requestLaywerChat() {
        Request<String> request = new Request<>();
        request.put("lawyerId", mDetailBean.getLawyerId() + "");
        request.setUrl("https://user.app.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("achdk", "requestLaywerChat==json==" + s);
                LawyerInfo lawyerInfo = GsonTools.changeGsonToBean(s, LawyerInfo.class);
                if (lawyerInfo.getCode() == 0) {

                    LawyerInfo.DataBean data = lawyerInfo.getData();

                    Bundle bundle = new Bundle();
                    bundle.putString("userId", DatasUtil.entryString(data.getMobile()));
                    bundle.putString("real_logo", data.getLawyerLogo());
                    bundle.putString("real_name", data.getRealName());
                    bundle.putBoolean("has_order_status", false);
                    startActivity(ChatActivity.class, bundle);
                } else {
                    showShortToast("联系律师失败，请稍后重试");
                }

            }
        });
        HttpUtils.post(request);
    }
}
