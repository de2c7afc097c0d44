/*
 * Shows one letter order and lets the user act on it: pay, refund, cancel a refund, edit or add an
 * address, call or message the lawyer, confirm receipt, rate, view logistics, edit or delete.
 * initView builds seven display helpers, wires the copy and complaint links, registers for
 * EventBus and reads the release and lawyer ids from the intent. initData creates the presenter
 * and sends the logistics, detail and receiver requests, whose answers come back through the
 * LetterDetailView callbacks. successDetailData stores the order in mData and passes it to every
 * helper, and the click handlers later read mData. Refund cancellation, confirmed receipt, Refresh
 * events and pull-to-refresh all call refresh, which repeats the same set of requests.
 */
package com.vallafen.user.activity.letter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.OrderComplainDetailActivity;
import com.vallafen.user.activity.OrderRefundActivity;
import com.vallafen.user.activity.letter.base.BaseLetterDetailActivity;
import com.vallafen.user.activity.letter.bean.ReceiverData;
import com.vallafen.user.activity.letter.bussiness.LetterEvaluateHelper;
import com.vallafen.user.activity.letter.bussiness.LetterInfoHelper;
import com.vallafen.user.activity.letter.bussiness.LetterLaywerInfoHelper;
import com.vallafen.user.activity.letter.bussiness.LetterOperationHelper;
import com.vallafen.user.activity.letter.bussiness.LetterOrderInfoHelper;
import com.vallafen.user.activity.letter.bussiness.LetterOrderStatusHelper;
import com.vallafen.user.activity.letter.bussiness.LetterPayBatHelper;
import com.vallafen.user.api.LetterStatus;
import com.vallafen.user.bean.LetterDetailBean;
import com.vallafen.user.bean.LetterReleaseInfo;
import com.vallafen.user.bean.LogisticsBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.ClipBoardUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.dialog.MenuPopupWindow;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.dialog.RatingDialog;
import com.vallafen.user.mvp.presenter.impl.LetterDetailPresenterImpl;
import com.vallafen.user.mvp.view.LetterDetailView;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @role 快递信函详情
 */

public class LetterDetailActivity extends BaseLetterDetailActivity implements LetterDetailView {
    /**
     * Keys for the intent extras. startAction writes all four. In this class only RELEASE_ID and
     * LAWYER_ID are read back, in initView.
     */
    public static final String RELEASE_ID = "releaseId";
    public static final String LAWYER_ID = "lawyerId";
    public static final String USER_ID = "userId";
    public static final String STATUS = "status";
    @Bind(R.id.left_iv)
    ImageView           mLeftIv;
    @Bind(R.id.tv_title)
    TextView            mTvTitle;
    @Bind(R.id.iv_right)
    ImageView           mIvRight;
    /**
     * Tracking-page URLs, one per shipment, rebuilt by successLogistics. The check-logistics
     * button passes this list on as a Serializable, which is why it is declared as an ArrayList.
     */
    private ArrayList<String> mLogisticList = new ArrayList<>();
    private LetterDetailPresenterImpl mLetterDetailPresenter;
    private LetterOrderStatusHelper   mLetterOrderStatusHelper;
    private LetterLaywerInfoHelper    mLetterLaywerInfoHelper;
    private LetterInfoHelper          mLetterInfoHelper;
    private LetterOrderInfoHelper     mLetterOrderInfoHelper;
    private LetterEvaluateHelper      mLetterEvaluateHelper;
    private LetterPayBatHelper        mLetterPayBatHelper;
    private LetterOperationHelper     mLetterOperationHelper;
    /**
     * Holds the most recent order detail, and stays null until successDetailData first runs. The
     * copy, complaint, address, refund, edit and call handlers all read it when they are clicked.
     */
    private LetterDetailBean.DataBean mData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Each helper takes this activity and fills its own part of the layout. successDetailData
        // hands all of them the same detail object.
        mLetterOrderStatusHelper = new LetterOrderStatusHelper(this);
        mLetterLaywerInfoHelper = new LetterLaywerInfoHelper(this);
        mLetterInfoHelper = new LetterInfoHelper(this);
        mLetterOrderInfoHelper = new LetterOrderInfoHelper(this);
        mLetterEvaluateHelper = new LetterEvaluateHelper(this);
        mLetterPayBatHelper = new LetterPayBatHelper(this);
        mLetterOperationHelper = new LetterOperationHelper(this);
        //设置订单号复制
        findViewById(R.id.tv_orderno_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order number is read when the user clicks, not when the listener is set up,
                // so the copy always uses the latest detail.
                ClipBoardUtil.putTextIntoClip(LetterDetailActivity.this, mData.getOrderNo());
            }
        });
        //退款中：查看投诉
        findViewById(R.id.tv_status_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint screen opens only while the order is in STATUS_RETURN_PAY. In any
                // other state the click does nothing. The release id is sent to it as complain_id.
                if (mData.getStatus() == LetterStatus.STATUS_RETURN_PAY) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("complain_id", mReleaseId);
                    startActivity(OrderComplainDetailActivity.class, bundle);
                }
            }
        });
        // Registered here and unregistered in onDestroy. This pairing lets onUIUpdataEvent receive
        // Refresh events for as long as the screen exists.
        EventBus.getDefault().register(this);
        // Both ids default to 0 when the extra is missing. mLawyerId is overwritten later by
        // successDetailData.
        mReleaseId = getIntent().getIntExtra(RELEASE_ID, 0);
        mLawyerId = getIntent().getIntExtra(LAWYER_ID, 0);
    }

    @Override
    public void initData() {
        // Uses the mReleaseId that initView read from the intent. The three requests answer
        // through successLogistics, successDetailData and showReceiverList.
        mLetterDetailPresenter = new LetterDetailPresenterImpl(this);
        mLetterDetailPresenter.initialized();
        //物流
        mLetterDetailPresenter.requestOrderLogistics(mReleaseId);
        mLetterDetailPresenter.requestLetterDetail(mReleaseId);
        //收信人
        mLetterDetailPresenter.getReceiverList(String.valueOf(mReleaseId));

    }

    /**
     * Starts the screen for a result with request code 3 and copies four values from the MixBean
     * into the extras.
     */
    public static void startAction(Activity context, MixBean mixBean) {
        Intent starter = new Intent(context, LetterDetailActivity.class);
        starter.putExtra(RELEASE_ID, mixBean.getReleaseId());
        starter.putExtra(USER_ID, mixBean.getmUserId());
        starter.putExtra(LAWYER_ID, mixBean.getLawyerId());
        starter.putExtra(STATUS, mixBean.getStatus());
        context.startActivityForResult(starter, 3);
    }

    /**
     * Pull-to-refresh sends the same requests as initData. hideLoading and successDetailData end
     * the spinner once data comes back.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    /**
     * A single handler for all eleven buttons, which the binder wires with debounced listeners.
     * One Bundle is created for every click, even on branches that do not use it.
     */
    @OnClick({R.id.add_address_tv, R.id.online_message_tv, R.id.refund_tv, R.id.cancel_refund_tv, R.id.tv_pay, R
            .id.tv_edit_address, R.id.online_phone_tv, R.id.left_iv, R.id.sure_complete_tv, R.id.check_logistics_tv,
            R.id.exchange_lawyer_tv})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.exchange_lawyer_tv:
                //评价
                showRatingDialog();
                break;
            case R.id.add_address_tv:
                //添加地址
                LetterReleaseInfo addressInfo = new LetterReleaseInfo();
                addressInfo.setName(mData.getSendName());
                addressInfo.setMobile(mData.getMobile());
                addressInfo.setIntro(mData.getIntro());
                addressInfo.setLevel(mData.getLevel());
                addressInfo.setAmount(mData.getAmount() + "");
                addressInfo.setFlag(mData.getFlag());
                LetterAddInfoActivity.startNormal(mReleaseId + "", this, true, addressInfo);
                break;
            case R.id.refund_tv:
                //退款
                bundle.putString("key_string", String.valueOf(mData.getAmount()));
                bundle.putInt("key_int", mReleaseId);
                startActivity(OrderRefundActivity.class, bundle);
                break;
            case R.id.cancel_refund_tv:
                //取消退款
                requestUnRefundData();
                break;
            case R.id.tv_edit_address:
                //编辑地址
                LetterReleaseInfo editInfo = new LetterReleaseInfo();
                editInfo.setName(mData.getSendName());
                editInfo.setMobile(mData.getMobile());
                editInfo.setIntro(mData.getIntro());
                editInfo.setLevel(mData.getLevel());
                editInfo.setAmount(String.valueOf(mData.getAmount()));
                editInfo.setFlag(mData.getFlag());
                // The edit screen is given the whole detail object, mData, to start from.
                LetterAddInfoActivity.startAction(mData, this, true);
                break;
            case R.id.tv_pay:
                //支付
                String amount = mLetterPayBatHelper.getPrice();
                if (!StringUtils.isEmpty(amount)) {
                    LetterReleaseInfo info = new LetterReleaseInfo();
                    info.setAmount(amount);
                    info.setRepayment(true);//重新支付
                    info.setReleaseId(mReleaseId);
                    bundle.putSerializable("info", info);
                    startActivity(LetterReleasePayActivity.class, bundle);
                }
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.online_phone_tv:
                showPhoneDialog();
                break;
            case R.id.online_message_tv:
                requestLaywerChat();
                break;
            case R.id.sure_complete_tv:
                // Asks the user to confirm receipt first. Only the right button sends the
                // service-end request, and its success comes back in showServiceSuccess, which
                // reloads the screen.
                new NormalAlertDialog.Builder(this)
                        .setTitleVisible(true)
                        .setWidth(0.65f)
                        .setContentText("确认收到？")
                        .setCanceledOnTouchOutside(true)
                        .setRightButtonTextColor(R.color.color_base_orange)
                        .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                            @Override
                            public void clickLeftButton(NormalAlertDialog dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(NormalAlertDialog dialog, View view) {
                                //提交服务完毕
                                mLetterDetailPresenter.sendRequestServiceEnd(mReleaseId);
                                dialog.dismiss();
                            }
                        }).build().show();

                break;
            case R.id.check_logistics_tv:
                //查看物流
                if (mLogisticList != null && mLogisticList.size() > 0) {
                    bundle.putSerializable("list", mLogisticList);
                    startActivity(LetterCheckLogisticActivity.class, bundle);
                } else {
                    showShortToast("暂无物流");
                }
                break;
        }
    }

    /**
     * Posts the release id and access token to cancel the refund. The result is shown as a toast,
     * and on success the screen reloads.
     */
    private void requestUnRefundData() {
        Request request = new Request();
        request.setUrl("https://api.example/api/user/cancelRefund.do");
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response
                    response) {
                // A code of 0 means success and triggers refresh. Any other code shows the
                // server's message instead.
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("提交成功");
                    refresh();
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

    @Override
    public void showLoading() {
        // A new loading dialog is created each time this is called and stored in mDialog.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // If the load came from pull-to-refresh, the spinner is ended here as well as the loading
        // dialog being dismissed.
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
        dismiss();
    }

    @Override
    public void showError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void successLogistics(ArrayList<LogisticsBean.Wuliu> list) {
        // The list is cleared first so that repeated refreshes do not pile up old entries. A null
        // or empty result leaves the list empty, and the button then shows its toast.
        mLogisticList.clear();
        if (list != null && list.size() > 0) {
            String logisticsUrl;
            for (LogisticsBean.Wuliu item : list) {
                // Each shipment becomes one tracking URL built from its company code and waybill
                // number. Two shipments give two URLs, in the order they were received.
                logisticsUrl = "https://m.kuaidi100.com/index_all.html?type=" + item.getExpressCom() + "&postid="
                        + item.getExpressInfo();
                mLogisticList.add(logisticsUrl);
            }
        }
    }

    @Override
    public void successDetailData(LetterDetailBean.DataBean item) {
        // mData is stored before the helpers run, so every click handler from now on sees this
        // order.
        mData = item;
        mLetterOrderStatusHelper.showInfo(item);
        mLetterLaywerInfoHelper.showInfo(item);
        mLetterInfoHelper.showInfo(item);
        mLetterOrderInfoHelper.showInfo(item);
        mLetterEvaluateHelper.showStauts(item);
        mLetterPayBatHelper.showInfo(item);
        mLetterOperationHelper.showInfo(item);
        //获取评价
        if (item.getStatus() == LetterStatus.STATUS_FINISHED) {
            //完成，获取评价内容
            mLetterDetailPresenter.requestAppraiseData(mReleaseId);
        }
        // The lawyer id from the detail replaces the one taken from the intent.
        mLawyerId = item.getLawyerId();
        //状态为1时可修改或删除订单
        if (item.getStatus() == 1) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.drawable.ic_more_black);
            mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MenuPopupWindow pop = new MenuPopupWindow(LetterDetailActivity.this);
                    pop.showAsDropDown(mIvRight, new MenuPopupWindow.OnPopupWindowLisener() {
                        @Override
                        public void onEditOrder() {
                            LetterReleaseActivity.startAction(LetterDetailActivity.this, mData);
                        }

                        @Override
                        public void onDeleteOrder() {
                            showDeleteDialog();
                        }
                    });
                }
            });
        } else {
            mIvRight.setVisibility(View.GONE);
        }
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void showAppraiseContent(String appraiseContent, int appraiseStar) {
        // The current mData goes along with the review text and star count so the helper can
        // render them together.
        mLetterEvaluateHelper.show(appraiseContent, appraiseStar, mData);
    }

    @Override
    public void showAppraiseSuccess(String s) {
        showShortToast(s);
        startActivity(LetterEvulateSuccessActivity.class);
    }

    @Override
    public void showServiceSuccess(String s) {
        // After receipt is confirmed, the screen reloads so the new order status is shown.
        showShortToast(s);
        refresh();
    }

    @Override
    public void showReceiverList(List<ReceiverData> list) {
        mLetterInfoHelper.updateList(list);
    }

    @Override
    public void callPhone(String phone) {
        // The call starts only when the CALL_PHONE permission is already granted; otherwise
        // nothing happens and no request is made. A device with no dialer raises
        // ActivityNotFoundException, which is caught here.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager
                    .PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelOrder() {
    }

    /**
     * Runs on the main thread. Any Refresh that is not null reloads the screen, whatever its flag
     * is set to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        if (refresh != null) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLetterOrderStatusHelper.destory();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the same four steps as initData. It does nothing until initData has created the
     * presenter.
     */
    private void refresh() {
        if (mLetterDetailPresenter != null) {
            mLetterDetailPresenter.initialized();
            mLetterDetailPresenter.requestOrderLogistics(mReleaseId);
            mLetterDetailPresenter.requestLetterDetail(mReleaseId);
            mLetterDetailPresenter.getReceiverList(String.valueOf(mReleaseId));
        }
    }
    //评价
    protected void showRatingDialog() {
        final RatingDialog dialog = new RatingDialog(this);
        dialog.setOnRatingformClickListener(new RatingDialog.OnRatingformClick() {
            @Override
            public void onRatingClick(int id) {
                switch (id) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.release_tv:
                        // The rating from the dialog is cast to int, so any fractional part is
                        // dropped.
                        int count = (int) dialog.getCount();
                        String des = dialog.getDes();
                        // If the review text is empty, a toast is shown and the method returns
                        // without dismissing the dialog, so the user can finish typing.
                        if (StringUtils.isEmpty(des)) {
                            showShortToast("请输入评价内容");
                            return;
                        }
                        // Success comes back in showAppraiseSuccess, which opens the evaluation
                        // success screen.
                        mLetterDetailPresenter.sendRequestAppraise(des, count, mReleaseId);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Deletion happens only after the user confirms. The left button just closes the dialog.
     */
    private void showDeleteDialog() {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setWidth(0.65f)
                .setContentText("确定删除此订单？")
                .setCanceledOnTouchOutside(true)
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        //删除订单
                        sendDelOrderRequest(mReleaseId);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * 删除订单
     */
    public void sendDelOrderRequest(int releaseId) {
        // Posts releaseStatus 4 with the access token and the release id given as an argument.
        Request request = new Request();
        request.setUrl("https://api.example/api/user/userOperateRelease.do");
        request.put("releaseStatus", 4);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response
 response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                // On success a Refresh event is posted so that registered subscribers reload, and
                // then this screen closes. On failure the server's message is shown.
                if (outBean.getCode() == 0) {
                    Refresh refresh = new Refresh();
                    refresh.setRefresh(true);
                    EventBus.getDefault().post(refresh);
                    finish();
                } else {
                    ToastUitl.showShort(outBean.getMessage());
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

    @Override
    public void sendCallRequestData() {
        // The lawyer's mobile from mData is passed through DatasUtil.entryString before dialing.
        String phone = DatasUtil.entryString(mData.getLawyerMobile());
        callPhone(phone);
    }
}
