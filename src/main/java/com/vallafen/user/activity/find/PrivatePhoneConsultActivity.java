/*
 * Shows one lawyer's page: a swipeable strip of service tabs, a list that switches between rewards
 * and evaluations, a follow toggle, and a bottom button whose action follows the selected tab.
 * initUIData builds the list headers and footer, then sends separate requests for lawyer info,
 * follow status and rewards. The info response fills mData, which the header, footer, tab pages
 * and most actions read. The selected page sets mCurrentType, which onViewClicked maps to chat, a
 * server-brokered call, call records, letter or contract screens, or a fee popup paying by WeChat,
 * Alipay or balance.
 */
package com.vallafen.user.activity.find;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.RechargeActivity;
import com.vallafen.user.activity.contract.ContractualServicesActivity;
import com.vallafen.user.activity.letter.LetterReleaseActivity;
import com.vallafen.user.adapter.LawyerAppraiseAdapter;
import com.vallafen.user.adapter.RewardAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.CollectData;
import com.vallafen.user.bean.LawyerCommentBean;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.PhoneBean;
import com.vallafen.user.bean.RewardBean;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.DisplayUtil;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.dialog.DialogInterface;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.dialog.NormalAlertDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.CustomPopWindow;
import com.vallafen.user.view.FindLawyerDetailFooterView;
import com.vallafen.user.view.PrivateLawyerDetailHeaderView;
import com.vallafen.user.view.lawyer_shop.TubatuAdapter;
import com.vallafen.user.view.lawyer_shop.ViewBean;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 私人电话咨询
 */
public class PrivatePhoneConsultActivity extends BaseListActivity {
    static public final String PRIVATE_LAWYER_LEVEL_KEY = "private_lawyer_level";
    /**
     * Extra key under which startAction stores the lawyer id and initView reads it back as an int.
     */
    static public final String PRIVATE_LAWYER_ID_KEY = "private_lawyer_id";
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.title_ntb)
    LinearLayout mTitleNtb;
    @Bind(R.id.right_iv)
    ImageView mRightIv;
    @Bind(R.id.tv_buy_service)
    TextView mTvBuyService;

    /**
     * Lawyer id from the launching intent; it stays 0 when the intent carries no extras. Every
     * request on this page sends it.
     */
    private int mLawyerId;
    private LinearLayoutManager mLinearLayoutManager;
    private PrivateLawyerDetailHeaderView mPrivateLawyerDetailHeaderView;
    private FindLawyerDetailFooterView mFindLawyerDetailFooterView;
    /**
     * Lawyer details from the info response. It is null until that response arrives and is read by
     * the tab builder, the header click handler and buyService.
     */
    private LawyerInfo.DataBean mData;
    /**
     * Lawyer mobile after DatasUtil.entryString. It is the callee number of the brokered call and
     * is passed to the call-record screen.
     */
    private String mMobile;
    /**
     * Local follow flag. The status check sets it to true, and each successful toggle flips it,
     * which chooses both the toast and whether the header count goes up or down by one.
     */
    private boolean mIsCollection;
    private View mLawyerView;
    private TubatuAdapter mPagerAdapter;
    private LinearLayout mRewardDesLL;
    private LinearLayout mExampleLL;
    private LinearLayout mLinearLayout;
    /**
     * The fee-payment popup, kept so the pay and recharge buttons and onDestroy can dismiss it.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Tab beans in page order. onPageSelected indexes this list by page position, so its order
     * must match what the pager adapter received.
     */
    private List<ViewBean> mList;
    /**
     * Type of the selected tab. It starts at the first page's type so the bottom button has an
     * action before any swipe.
     */
    private String mCurrentType = "图文咨询";
    /**
     * Reward records converted to comment beans so the same LawyerAppraiseAdapter can show them;
     * it stays null until a reward response with entries arrives.
     */
    private List<LawyerCommentBean.DataBean> rewardData;
    /**
     * Which list the shared adapter shows: 1 for rewards, 2 for evaluations. It picks the request
     * in onRefresh and the target screen of the "more" link.
     */
    private int mMoreType = 1;
    private LinearLayout mRewardCardViewLL;
    private RewardAdapter mRewardAdapter;
    private TextView mRewardTv;
    /**
     * Latest page of evaluations. Each evaluation response replaces it, and it is shown when the
     * evaluation tab is tapped.
     */
    private List<LawyerCommentBean.DataBean> evaluateData = new ArrayList<>();
    /**
     * Set by the reward response. When false, processData hides the reward card and the example
     * section.
     */
    boolean isHasUserReward=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_phone;
    }

    /**
     * 启动本页面
     */
    public static void startAction(Context context, int lawyerId) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context, such as the
        // application, to start this page.
        Intent intent = new Intent(context, PrivatePhoneConsultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PRIVATE_LAWYER_ID_KEY, lawyerId);
        context.startActivity(intent);
    }

    @Override
    protected void initUIData() {
        SetTranslanteBar();
        mTvTitle.setText("我的私人律师");
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The lawyer-info callbacks close this dialog, so it stays up until that request succeeds
        // or fails.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLinearLayoutManager);
        // Paging is off: the list only shows the two-entry page fetched here, and the full lists
        // open on separate screens.
        mAdapter.setEnableLoadMore(false);
        mPrivateLawyerDetailHeaderView = new PrivateLawyerDetailHeaderView(getApplicationContext());
        // The lawyer header is added first, so the reward/evaluation header that initRewardView
        // adds later sits below it.
        mAdapter.addHeaderView(mPrivateLawyerDetailHeaderView);
        mFindLawyerDetailFooterView = new FindLawyerDetailFooterView(getApplicationContext());
        mAdapter.addFooterView(mFindLawyerDetailFooterView);
        // Header clicks need a login. When logged in, they are ignored until mData has loaded,
        // because clickLawyerInfo reads it.
        mPrivateLawyerDetailHeaderView.setOnClickInfoListern(new PrivateLawyerDetailHeaderView.ILawyerInfoListern() {
            @Override
            public void onClickLawyerInfo(int id) {
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    if (mData != null) {
                        clickLawyerInfo(id);
                    }
                }
            }
        });
        //获取律师详情数据
        requestLawyerInfoData();
        // Type 3 only queries the follow state, so that later type-4 toggles know which way to
        // flip.
        requestIncreateData(3);//是否已关注
        initRewardView();//初始化打赏信息View和 评价View
        // The title bar's right icon toggles the follow state with type 4, after a login check.
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    requestIncreateData(4);
                }
            }
        });
        // Rewards are fetched on entry because mMoreType starts at 1, the reward view.
        requestLawyerRawardData();//  打赏信息
    }

    /***
     * 获取律师详情数据
     */
    private void requestLawyerInfoData() {
        Request request = new Request();
        request.put("lawyerId", mLawyerId);
        request.setUrl("https://user.lawapp.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                // A code other than 0 shows the server message and leaves mData unchanged. The
                // loading dialog is dismissed on both paths.
                LawyerInfo lawyerInfo = GsonTools.changeGsonToBean(json, LawyerInfo.class);
                if (lawyerInfo.getCode() == 0) {
                    mData = lawyerInfo.getData();                                                        //律师信息
                    // The bound views can already be null when unbind has cleared them before this
                    // late response, hence the checks.
                    if (mTvTitle != null && mData != null) {
                        mTvTitle.setText(mData.getRealName());
                    }
                    if (mPrivateLawyerDetailHeaderView != null) {
                        mPrivateLawyerDetailHeaderView.setLawyerBean(mData);
                        mPrivateLawyerDetailHeaderView.initData();
                        // The tab pager is built only here, after the header has its data, because
                        // initDataBean needs mData for prices and open states.
                        initViewpagerData(); //初始化数据
                    }
                    if (mFindLawyerDetailFooterView != null) {
                        mFindLawyerDetailFooterView.setLawyerBean(mData);
                        mFindLawyerDetailFooterView.initData();
                    }
                    // Stored once here and reused by the call request and the call-record screen.
                    mMobile = DatasUtil.entryString(mData.getMobile());
                } else {
                    showShortToast(lawyerInfo.getMessage());
                }
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure the page keeps its empty header and only the loading dialog
                // is closed.
                showShortToast(getString(R.string.no_net));
                dismiss();
            }
        });
        HttpUtils.post(request);
    }

    private void initViewpagerData() {
        // Builds the tab beans first. The header then receives the pager adapter, the page count
        // and a listener that keeps mCurrentType and the bottom button label in step with the
        // visible page.
        initDataBean(this);
        mPrivateLawyerDetailHeaderView.initViewPager(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes mList directly. Each of the six types sets its own button
                // label, except that the letter and contract tabs share the same one.
                ViewBean viewBean = mList.get(position);
                mCurrentType = viewBean.getType();
                if ("图文咨询".equals(mCurrentType)) {
                    mTvBuyService.setText("咨询律师");
                } else if ("电话咨询".equals(mCurrentType)) {
                    mTvBuyService.setText("拨打律师电话");
                } else if ("通话记录".equals(mCurrentType)) {
                    mTvBuyService.setText("查看通话记录");
                } else if ("律师函件".equals(mCurrentType)) {
                    mTvBuyService.setText("购买服务");
                } else if ("合同服务".equals(mCurrentType)) {
                    mTvBuyService.setText("购买服务");
                } else if ("支付律师费".equals(mCurrentType)) {
                    mTvBuyService.setText("支付律师费");
                }
                // The header also swaps its service description to match the new tab.
                mPrivateLawyerDetailHeaderView.changeServiceIntro(mCurrentType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }, mPagerAdapter, mList.size());
    }

    private void initDataBean(Context context) {
        // Nothing is built when mData is null, which leaves mList and mPagerAdapter unset.
        if (mData != null) {
            mPagerAdapter = new TubatuAdapter(context);
            mList = new ArrayList<>();
            //图文解答初始化
            ViewBean viewBean = new ViewBean();
            viewBean.setImageId(R.drawable.show_fast_selector);
            viewBean.setType("图文咨询");
            viewBean.setOpen(true);
            viewBean.setPrice("会员免费咨询");

            //通话记录
            ViewBean viewBean6 = new ViewBean();
            viewBean6.setImageId(R.drawable.show_phone_selector);
            viewBean6.setType("通话记录");
            viewBean6.setOpen(true);
            //合同服务
            ViewBean viewBean1 = new ViewBean();
            viewBean1.setImageId(R.drawable.show_hetong_selector);
            // The contract tab is open unless getProductIsOpen is "0"; when closed it shows a
            // not-opened label instead of a price.
            viewBean1.setOpen(!"0".equals(mData.getProductIsOpen()));
            if("0".equals(mData.getProductIsOpen())){
                viewBean1.setPrice("尚未开通");
            }else{
                // Shows the lower of the two parsed prices. For example, an audit price of 300 and
                // an order price of 200 give "200元/份"; when they are equal, the audit price is
                // shown.
                String price = mData.getAuditPrise();
                int auditPrice = Integer.valueOf(price);
                int order = Integer.valueOf(mData.getOrderPrise());
                if (auditPrice > order) {
                    viewBean1.setPrice(order + "元/份");
                } else {
                    viewBean1.setPrice(auditPrice + "元/份");
                }
            }
            viewBean1.setType("合同服务");
            //律师函
            ViewBean viewBean2 = new ViewBean();
            viewBean2.setImageId(R.drawable.show_letter_selector);
            viewBean2.setType("律师函件");
            // The letter tab is open for any nonzero flag. A zero flag shows a not-opened label;
            // otherwise the letter price is shown with a per-copy suffix.
            viewBean2.setOpen(mData.getLetterIsOpen() != 0);
            viewBean2.setPrice(mData.getLetterIsOpen() == 0 ? "暂未开通" : mData.getLetterPrice() + "元/份");
            //支付律师费
            ViewBean viewBean3 = new ViewBean();
            viewBean3.setImageId(R.drawable.show_pay_selector);
            viewBean3.setOpen(true);
            viewBean3.setPrice("");
            viewBean3.setType("支付律师费");
            //电话咨询
            ViewBean viewBean5 = new ViewBean();
            viewBean5.setImageId(R.drawable.show_fast_selector);
            viewBean5.setType("电话咨询");
            viewBean5.setOpen(true);
            viewBean5.setPrice("拨打律师电话");
            // Page order is chat, phone, call records, letter, contract, fee payment. The variable
            // suffixes do not follow this order, but onViewClicked and buyService do.
            mList.add(viewBean);
            mList.add(viewBean5);
            mList.add(viewBean6);
            mList.add(viewBean2);
            mList.add(viewBean1);
            mList.add(viewBean3);
            mPagerAdapter.addAll(mList);

        }
    }

    private void setonScrolled() {
        // Ties the title-bar fade in selectItem to every scroll step of the list.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("测试-----------test", "状态改变 = " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                selectItem();
            }
        });
    }

    /**
     * 根据滑动距离调整标题栏透明度
     */
    public void selectItem() {
        // Within 150 dp of the top, the bar's alpha follows the scroll distance. Beyond that, it
        // is fully opaque and visible.
        if (getScollYDistance() <= DisplayUtil.dip2px(150)) {
            // postAtTime takes an absolute uptime in milliseconds, so 300 names a moment already
            // past. The runnable is queued on this thread's looper and runs on its next pass.
            new Handler().postAtTime(new Runnable() {
                public void run() {
                    // For example, if 150 dp is 450 px and the list is 225 px down, alpha is 0.5
                    // and the bar shows its colored background with the title.
                    float num = (float) getScollYDistance() / DisplayUtil.dip2px(150);
                    mTitleNtb.setAlpha(num);
                    com.yuyh.library.imgsel.utils.LogUtils.i("percentage" + num);
                    if (num > 0) {
                        mTitleNtb.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.VISIBLE);
                        mTitleNtb.setBackgroundColor(getResources().getColor(R.color.color_fc694c));
                    } else if (num == 0) {
                        mTitleNtb.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.INVISIBLE);
                        mTitleNtb.setBackgroundColor(getResources().getColor(R.color.transparent));
                        mTitleNtb.setAlpha(1);
                    } else {
                        mTitleNtb.setVisibility(View.GONE);
                    }
                }
            }, 300);
        } else {
            mTitleNtb.setAlpha(1);
            mTitleNtb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前RecyclerView 的滑动距离
     */
    public int getScollYDistance() {
        // Estimates the distance as the first visible position times that item's height, minus its
        // top. For example, position 2, height 300 px and top -50 give 650 px. Items above are
        // counted at the height of the first visible one.
        int position = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mLinearLayoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int firstTopDistance = firstVisiableChildView.getTop();
        return (position) * itemHeight - firstTopDistance;
    }

    /***
     * 处理律师信息头部的点击
     * @param id
     */
    private void clickLawyerInfo(int id) {
        Bundle bundle = new Bundle();
        // Maps header view ids to actions. The fast-chat and call-record cases match buyService
        // cases 1 and 3, the phone case opens the call dialog, and unknown ids do nothing.
        switch (id) {
            case R.id.fast_fl:
                // The chat screen is keyed by the lawyer's mobile after entryString, with logo and
                // name for its title and no order status.
                bundle.putString("userId", DatasUtil.entryString(mData.getMobile()));
                bundle.putString("real_logo", mData.getLawyerLogo());
                bundle.putString("real_name", mData.getRealName());
                bundle.putBoolean("has_order_status", false);
                startActivity(ChatActivity.class, bundle);
                break;
            case R.id.phone_fl:
                showCallDialog();
                break;
            case R.id.left_iv:
                finish();
                break;
            case R.id.phone_find_fl:
                bundle.putString("lawyerMobile", mMobile);
                startActivity(PrivateLawyerPhoneActivity.class, bundle);
                break;
            case R.id.right_iv:
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    requestIncreateData(4);
                }
                break;
            default:
                break;
        }
    }

    //请求评价列表
    @Override
    protected void sendRequestData() {
        // Loads a two-entry page of evaluations at mPageIndex. Each success refreshes evaluateData
        // and mTotalSize, but the adapter only switches to them while the evaluation view
        // (mMoreType 2) is active, so a load during the reward view leaves the list alone.
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/getAppraiseListByLawyerId.do");
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 2);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LawyerCommentBean lawyerCommentBean = GsonTools.changeGsonToBean(json, LawyerCommentBean.class);
                if (lawyerCommentBean.getCode() == 0) {
                    evaluateData.clear();
                    evaluateData.addAll(lawyerCommentBean.getData());
                    mTotalSize = lawyerCommentBean.getPage().getTotalSize();
                    if (mMoreType == 2) {
                        processData(evaluateData);
                    }

                }
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // On error the swipe spinner is stopped here; on success processData stops it, but
                // only in the evaluation view.
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                dismiss();
            }
        });
    }

    private void processData(List<LawyerCommentBean.DataBean> list) {
        // Replaces the list contents with the given evaluations, then stops a running refresh.
        mAdapter.setNewData(list);
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
        // With no rewards, the reward card and the example section are hidden even while
        // evaluations are listed.
        if (!isHasUserReward){
            mRewardCardViewLL.setVisibility(View.GONE);
            mExampleLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The requests sent from initUIData read mLawyerId, so it must be filled here before they
        // are posted.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mLawyerId = extras.getInt(PRIVATE_LAWYER_ID_KEY);
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // One adapter serves both lists; reward records are converted to its comment type by
        // reFreshData.
        return new LawyerAppraiseAdapter();
    }

    //刷新
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to the first page and reloads only the list currently shown. The reward request
        // always asks for page 1 regardless of mPageIndex.
        mPageIndex = 1;
        if (mMoreType == 1) {
            requestLawyerRawardData();
            //打赏排列
        } else {
            //评价排列
            sendRequestData();
        }
    }

    private void showCallDialog() {
        // Confirmation dialog before a call. The left button only closes it; the right button
        // checks the call permission and starts the brokered call.
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("即将与律师取得联系\n您是“示例法务年卡用户”")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setContentTextSize(13)
                .setContentTextCenter(17)
                .setWidth(0.75f)
                .setContentText2Visible(true)
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // Without CALL_PHONE, this branch only requests the permission with
                        // request code 0 and places no call, so the user taps call again after
                        // granting. The dialog closes in both branches.
                        if (ContextCompat.checkSelfPermission(PrivatePhoneConsultActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //没有拨号权限则申请
                            ActivityCompat.requestPermissions(PrivatePhoneConsultActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            sendCallRequestData();

                        }

                        dialog.dismiss();
                    }
                }).build().show();

    }

    /**
     * 打电话
     */
    private void sendCallRequestData() {
        // Asks the server to connect the user, identified by their username as caller, with
        // mMobile as callee. The server answers with a virtual number, which the phone then dials
        // directly.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        request.put("calleeNbr", mMobile);
        request.put("userType", "0");
        request.put("telCallType", "12");
        request.setUrl("https://user.lawapp.example/api/user/mikang/clickCallAdvisory.do");
        request.setCallback(new StringCallback() {
            // The call permission was checked in showCallDialog before this request was sent.
            @SuppressLint("MissingPermission")
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(json, PhoneBean.class);
                // Success needs both code 0 and a resultcode of "200". Any other answer shows the
                // server message, and an empty virtual number shows a busy message.
                if (phoneBean.getCode() == 0 && phoneBean.getData().getResultcode().equals("200")) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();
                    if(!StringUtils.isEmpty(virtualNumber)){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneBean.getData().getVirtualNumber()));
                        startActivity(intent);
                        // The call flag is saved only after the dial intent has been started.
                        SharePrefUtil.saveBoolean(SPKey.LAWYER_PHONE_CALL, true);
                    }else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    showShortToast(phoneBean.getMessage());
                }
                // The loading overlay is closed on every path, including errors.
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 关注，取消关注，查看是否关注
     *
     * @param type
     */
    public void requestIncreateData(final int type) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", mLawyerId);
        // Type 3 posts to the status check and type 4 to the toggle endpoint. Any other type sets
        // no URL.
        if (type == 3) {
            request.setUrl("https://user.lawapp.example/api/user/checkUserCareLawyer.do");
        } else if (type == 4) {
            request.setUrl("https://user.lawapp.example/api/user/saveOrCancelUserCareLawyer.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                CollectData collectData = GsonTools.changeGsonToBean(json, CollectData.class);
                LogUtils.i(json);
                if (collectData.getCode() == 0) {
                    if (type == 3) {
                        // "no" leaves the flag as it is; only "yes" sets it, so a status check
                        // never clears an earlier true.
                        if (collectData.getData().equals("no")) {

                        } else if (collectData.getData().equals("yes")) {
                            mIsCollection = true;
                        }
                    } else if (type == 4) {
                        // The toggle response does not carry the new state. The local flag is
                        // flipped and the header follower count is adjusted by -1 or +1 to match.
                        if (mIsCollection) {
                            mIsCollection = false;
                            ToastUitl.showShort("已取消");
                            mPrivateLawyerDetailHeaderView.setLawyerIncreate(-1);
                        } else {
                            mIsCollection = true;
                            ToastUitl.showShort("已关注");
                            mPrivateLawyerDetailHeaderView.setLawyerIncreate(1);
                        }
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });

        HttpUtils.post(request);
    }


    /**
     * 初始化打赏View
     * RecycleView 的Header布置信息
     */
    private void initRewardView() {
        // Inflates the list header that holds the reward summary, the reward/evaluation switch,
        // the "more" link and the evaluation row.
        mLawyerView = LayoutInflater.from(this).inflate(R.layout.lawyer_header_reward_layout, null);
        RecyclerView recyclerView = (RecyclerView) mLawyerView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRewardAdapter = new RewardAdapter();
        recyclerView.setAdapter(mRewardAdapter);
        mRewardTv = (TextView) mLawyerView.findViewById(R.id.tv_reward);
        mRewardDesLL = (LinearLayout) mLawyerView.findViewById(R.id.reward_des_ll);
        mExampleLL = (LinearLayout) mLawyerView.findViewById(R.id.more_example_ll);
        mLinearLayout = (LinearLayout) mLawyerView.findViewById(R.id.evaluate_ll);
        TextView tvLawyerEvalute = (TextView) mLawyerView.findViewById(R.id.tv_lawyer_evaluate);
        TextView tvLawyerReward = (TextView) mLawyerView.findViewById(R.id.tv_lawyer_reward);
        TextView tvMore = (TextView) mLawyerView.findViewById(R.id.tv_more);
        // Uses the same id as mRewardDesLL, so both fields refer to one view.
        mRewardCardViewLL = (LinearLayout) mLawyerView.findViewById(R.id.reward_des_ll);

        tvLawyerEvalute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The evaluation tab shows whatever evaluateData holds, without a new request, and
                // marks the evaluation view active.
                mRewardCardViewLL.setVisibility(View.GONE);
                mMoreType = 2;
                mAdapter.setNewData(evaluateData);
            }
        });
        tvLawyerReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward tab shows the converted reward list and marks the reward view active.
                mRewardCardViewLL.setVisibility(View.VISIBLE);
                mMoreType = 1;
                mAdapter.setNewData(rewardData);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("lawyerId", String.valueOf(mLawyerId));//律师id
                // Opens the reward or evaluation detail screen according to mMoreType, passing the
                // lawyer id as a string.
                startActivity(mMoreType == 1 ? LawyerRewardDetailActivity.class : LawyerEvaluateDetailActivity.class, bundle);
            }
        });
        // Added after the lawyer header, so this block sits between it and the list entries.
        mAdapter.addHeaderView(mLawyerView);


        // The evaluation row always opens the evaluation detail, whatever mMoreType is.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("lawyerId", String.valueOf(mLawyerId));//律师id
                startActivity(LawyerEvaluateDetailActivity.class, bundle);
            }
        });
    }


    //请求打赏列表
    private void requestLawyerRawardData() {

        // Fetches the first two rewards and the total count. The page index is fixed at 1.
        Request request = new Request();
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", 1);
        request.put("pageSize", 2);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawapp.example/api/user/getRewardRecordPage.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                RewardBean rewardBean = GsonTools.changeGsonToBean(json, RewardBean.class);
                // The refresh spinner is stopped before the result is inspected, so it ends even
                // on a non-zero code.
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
                if (rewardBean.getCode() == 0) {
                    List<RewardBean.DataBean> data = rewardBean.getData();
                    if (rewardBean.getPage().getTotalSize() > 0) {

                        // The count comes from the page total and the sum from the first record's
                        // getTotalAmount. For example, a total of 5 and an amount of 300 put 5 and
                        // 300 into the summary sentence.
                        mRewardTv.setText(rewardBean.getPage().getTotalSize() + "  " + "人送心意，金额合计：" + data.get(0).getTotalAmount() + " " + "元");
                        reFreshData(data);
                        LogUtils.d("sadad", "data==" + data.size());

                        // Read later by processData to decide whether the reward card stays
                        // visible.
                        isHasUserReward=true;
                    } else {
                        LogUtils.d("sadad", "data==" + "暂无用户送心意");
                        isHasUserReward=false;
                        mRewardTv.setText("暂无用户送心意");
                    }

                } else {
                    isHasUserReward=false;
                    mRewardTv.setText("暂无用户送心意");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
        HttpUtils.post(request);
    }

    //打赏数据转换为列表数据后刷新
    private void reFreshData(List<RewardBean.DataBean> data) {
        // Converts each reward into a comment bean. Name, logo and time copy across, the reward
        // message becomes the content, the amount goes into the star field, and releaseId is set
        // to "-1". The result replaces the adapter's data.
        int size = data.size();
        rewardData = new ArrayList<>();
        rewardData.clear();
        for (int i = 0; i < size; i++) {
            LawyerCommentBean.DataBean dataBean = new LawyerCommentBean.DataBean();
            RewardBean.DataBean dataBean1 = data.get(i);
            dataBean.setUserName(dataBean1.getUserName());
            dataBean.setUserLogo(dataBean1.getUserLogo());
            dataBean.setCreateTime(dataBean1.getCreateTime());
            dataBean.setAppraiseContent(dataBean1.getRewardWord());
            dataBean.setAppraiseStar(dataBean1.getRewardAmount());
            dataBean.setReleaseId("-1");
            rewardData.add(dataBean);
        }
        mAdapter.setNewData(rewardData);
    }

    @OnClick({R.id.iv_return_home, R.id.iv_attention, R.id.tv_buy_service})
    public void onViewClicked(View view) {
        // Return-home finishes the page and the attention icon toggles the follow state. The
        // bottom button maps mCurrentType to buyService codes 1 to 6 in page order; an unmatched
        // type does nothing.
        switch (view.getId()) {
            case R.id.iv_return_home:
                finish();
                break;
            case R.id.iv_attention:
                requestIncreateData(4);
                break;
            case R.id.tv_buy_service:
                if ("图文咨询".equals(mCurrentType)) {
                    buyService(1);
                } else if ("电话咨询".equals(mCurrentType)) {
                    buyService(2);
                } else if ("通话记录".equals(mCurrentType)) {
                    buyService(3);
                } else if ("律师函件".equals(mCurrentType)) {
                    buyService(4);
                } else if ("合同服务".equals(mCurrentType)) {
                    buyService(5);
                } else if ("支付律师费".equals(mCurrentType)) {
                    buyService(6);
                }
                break;
            default:
                break;
        }
    }

    private void buyService(int buyServiceType) {
        // Codes follow the tab order. Cases 4 and 5 pass the whole mData as a Serializable to the
        // letter or contract screen.
        Bundle bundle = new Bundle();
        switch (buyServiceType) {
            case 1:
                //图文解答
                bundle.putString("userId", DatasUtil.entryString(mData.getMobile()));
                bundle.putString("real_logo", mData.getLawyerLogo());
                bundle.putString("real_name", mData.getRealName());
                bundle.putBoolean("has_order_status", false);
                startActivity(ChatActivity.class, bundle);
                break;
            case 2:
                //电话拨打
                showCallDialog();
                break;
            case 3:
                //通话记录
                bundle.putString("lawyerMobile", mMobile);
                startActivity(PrivateLawyerPhoneActivity.class, bundle);
                break;
            case 4:
                //律师函
                bundle.putSerializable("data", mData);
                startActivity(LetterReleaseActivity.class, bundle);
                break;
            case 5:
                //合同生成
                bundle.putSerializable("data", mData);
                startActivity(ContractualServicesActivity.class, bundle);
                break;
            case 6:
                //支付律师费
                showPayLawyerMoneyDialog();
                break;
            default:
                break;
        }
    }

    private void showPayLawyerMoneyDialog() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();

        View contentView = LayoutInflater.from(this).inflate(R.layout.pay_lawyer_view, null);
        // Shows the payment popup anchored at the bottom of the screen, with the background dimmed
        // to alpha 0.7.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(mTvBuyService, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        RelativeLayout wechatPay = (RelativeLayout) contentView.findViewById(R.id.wet_pay_rl);
        RelativeLayout aliPay = (RelativeLayout) contentView.findViewById(R.id.pay_rl);
        RelativeLayout balancePay = (RelativeLayout) contentView.findViewById(R.id.balance_pay_rl);
        TextView tvRecharge = (TextView) contentView.findViewById(R.id.tv_wallet_recharge);
        ImageView wechatIv = (ImageView) contentView.findViewById(R.id.wet_pay_state_iv);
        ImageView alipayIv = (ImageView) contentView.findViewById(R.id.alipay_state_icon_iv);
        ImageView balanceIv = (ImageView) contentView.findViewById(R.id.balance_state_icon_iv);
        EditText edtPayMoney = (EditText) contentView.findViewById(R.id.edt_pay_money);
        TextView tvPrice = (TextView) contentView.findViewById(R.id.price_tv);
        TextView tvPay = (TextView) contentView.findViewById(R.id.tv_pay);
        // Mirrors the trimmed amount into the price label. The pay button reads that label, not
        // the edit text.
        edtPayMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString().trim();
                tvPrice.setText(money);
            }
        });
        // Each row marks its own icon as selected, resets the other two, and sets the shared
        // payWay: 1 for WeChat, 2 for Alipay, 4 for balance.
        wechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 1;
            }
        });

        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 2;
            }
        });

        balancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                wechatIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 4;
            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before opening the recharge screen.
                mPopWindow.dissmiss();
                startActivity(RechargeActivity.class);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "50" with payWay 2 calls sendRequest(2, "50"), "0" shows the
                // must-exceed-zero toast, and an empty label shows the enter-amount toast. The
                // popup is dismissed in every case.
                String text = tvPrice.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    int money = Integer.valueOf(text);
                    if (money > 0) {
                        if (payWay == 1) {
                            sendRequest(1, text);
                        } else if (payWay == 2) {
                            sendRequest(2, text);
                        } else if (payWay == 4) {
                            gotoPay(payWay, text);
                        }

                    } else {
                        showShortToast("输入金额必须大于0");
                    }
                } else {
                    showShortToast("请输入金额");
                }
                mPopWindow.dissmiss();
            }
        });

    }

    private void sendRequest(int payWay, String text) {
        // Creates a payment order: totalFee is the typed amount, payType 3, userId the lawyer id,
        // and orderId the current user's id. Only payWay 1 or 2 sets a URL and a callback.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.put("subject", "支付律师费");
        request.put("totalFee", text);
        request.put("payType", 3);
        request.put("userId", mLawyerId);
        request.put("orderId", BaseApplication.getUserInfo().getUserId() + "");
        if (payWay == 2) {
            request.setUrl("https://pay.lawapp.example/appApi/ali/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {

                    LogUtils.d("abcdef", "==支付宝打赏");
                    LogUtils.d("abcdef", "" + json);
                    // The Alipay order string arrives URL-encoded and is decoded before it is
                    // handed to pay().
                    PayInfo info = GsonTools.changeGsonToBean(json, PayInfo.class);
                    LoadingUtil.dismiss();
                    boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                    if (isSuccess) {
                        pay(URLDecoder.decode(info.getData().getPayInfo()));
                    }

                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        } else if (payWay == 1) {
            request.setUrl("https://pay.lawapp.example/appApi/wechat/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                    LogUtils.d("abcdef", "==微信打赏");
                    LogUtils.d("abcdef", json);
                    LoadingUtil.dismiss();
                    // The WeChat response data is passed to payWet only when errorResult accepts
                    // the code.
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        payWet(data);
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        }
        HttpUtils.post(request);
    }

    private void gotoPay(int payWay, String text) {

        // Pays from the wallet balance with payway 4 and orderType "3". It is called only from the
        // payWay-4 branch, so the response goes through the OutBean case.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/user/payForReWardAndLawyerByBalance.do");
        request.put("payway", 4);
        request.put("lawyerId", mLawyerId);                                     //律师id
        request.put("userId", mLawyerId);                                        //律师id
        request.put("orderId", BaseApplication.getUserInfo().getUserId());   //用户Id
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("orderType", "3");              //打赏还是付款字段
        request.put("amount", text);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                LogUtils.d("abcdef","payWay== "+payWay+"  json =="+json);
                // The other branches parse the answer as a WeChat or Alipay order and show a
                // network message when data is missing.
                if (payWay == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(json, WetPayInfo.class);
                    WetPayInfo.DataBean data = payInfoBean.getData();                             //微信打赏回调
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (data != null) {
                        if (isSuccess) {
                            payWet(data);
                        }
                    } else {
                        showShortToast(getString(R.string.no_net));
                    }
                } else if (payWay == 2) {
                    PayInfo info = GsonTools.changeGsonToBean(json, PayInfo.class);
                    boolean isSuccess = errorResult(info.getCode(), info.getMessage());
                    if (info.getData() != null && isSuccess) {
                        pay(URLDecoder.decode(info.getData().getPayInfo()));   //支付宝返回回调
                    } else {
                        showShortToast(getString(R.string.no_net));
                    }
                } else if (payWay == 4) {
                    OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                    // A successful balance payment shows a success toast and closes the page.
                    if (errorResult(outBean.getCode(), outBean.getMessage())) {
                        showToastWithImg("支付成功", R.drawable.ic_success);
                        finish();
                    }
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    public void payWet(WetPayInfo.DataBean dataBean) {

        // WXPay is initialised with the app id from each server response before paying. Without an
        // app id, nothing happens and no message is shown.
        if (dataBean.getAppid() != null) {
            WXPay.init(getApplicationContext(), dataBean.getAppid());
            WXPay.getInstance().doPay(dataBean, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    showShortToast(getString(R.string.send_success));
                    LogUtils.i("微信===", "支付成功");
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

    private boolean errorResult(int errorCode, String message) {
        // Returns true only for code 0. The re-login and refresh codes open the login screen, and
        // other codes show the message; both return false.
        if (errorCode == Code.RELOGIN || errorCode == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (errorCode == 0) {
            return true;
        } else {
            showShortToast(message);
        }
        return false;
    }

    private void pay(String decode) {
        // Runs the Alipay client with the decoded order string. Success, error and cancel each
        // show a toast, while onDealing only logs.
        Alipay alipay = new Alipay(this, decode, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i("支付宝===", "支付成功");
                showShortToast(getString(R.string.send_success));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so its window does not outlive the activity, and drops the
        // reference.
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
            mPopWindow = null;
        }
    }

}
