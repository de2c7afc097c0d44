/*
 * Shows one lawyer's detail page: a profile header with a swipeable list of services, a
 * reward/appraisal list, and a bottom bar to buy the selected service, follow the lawyer or choose
 * them. initUIData builds the list headers and footer, then fires the profile, reward and
 * follow-state requests. The profile answer fills mData, which the service actions read, and
 * chains the fast-consult purchase check. The selected pager page sets mCurrentType, which
 * buyService uses to pick a flow. The lawyer-fee flow opens a pay popup that leads to WXPay,
 * Alipay or a wallet-balance request.
 */
package com.vallafen.user.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.vallafen.user.activity.consult.graphicconsult.GraphicConsultReleaseActivity;
import com.vallafen.user.activity.contract.ContractualServicesActivity;
import com.vallafen.user.activity.letter.LetterReleaseActivity;
import com.vallafen.user.adapter.LawyerAppraiseAdapter;
import com.vallafen.user.alipay.client.Alipay;
import com.vallafen.user.bean.Code;
import com.vallafen.user.bean.CollectData;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.LawyerCommentBean;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.OutBean;
import com.vallafen.user.bean.PayInfo;
import com.vallafen.user.bean.RewardBean;
import com.vallafen.user.bean.WetPayInfo;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.KeyBordUtil;
import com.vallafen.user.common.commonutil.RescourseUtils;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.LoadingUtil;
import com.vallafen.user.util.SimpleTextWatcher;
import com.vallafen.user.view.CustomPopWindow;
import com.vallafen.user.view.FindLawyerDetailFooterView;
import com.vallafen.user.view.FindLawyerDetailHeaderView;
import com.vallafen.user.view.lawyer_shop.TubatuAdapter;
import com.vallafen.user.view.lawyer_shop.ViewBean;
import com.vallafen.user.weixin.WXPay;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 找律师 - 律师详情
 */
public class FindLawyerDetailActivity extends BaseListActivity {
    /**
     * Intent extra key carrying the lawyer id. startAction writes it and initView reads it back,
     * giving 0 when it is absent.
     */
    public static final String PRIVATE_LAWYER_ID_KEY = "find_lawyer_detail";
    /**
     * Values 1, 2 and 3 swap the bottom bar for the choose button and hide the service pager. Any
     * other value, including the default 0, keeps the normal purchase layout.
     */
    public static final String TYPE = "type";//判断是从哪个界面跳转过来的
    /**
     * Key used both for returning mData as the activity result and for passing mData to the letter
     * and contract screens.
     */
    public static final String DATA = "data";

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.title_ntb)
    LinearLayout mTitleNtb;
    @Bind(R.id.right_iv)
    ImageView mRightIv;
    @Bind(R.id.iv_attention)
    ImageView mIvAttention;
    @Bind(R.id.ll_lawyer_info)
    LinearLayout mLlLawyerInfo;
    @Bind(R.id.tv_choose_lawyer)
    TextView mTvChooseLawyer;
    @Bind(R.id.tv_buy_service)
    TextView mTvBuyService;

    /**
     * Stays the graphic-consult type until onPageSelected replaces it, so a buy tap before any
     * page selection follows the graphic-consult branch of buyService.
     */
    private String mCurrentType = "图文咨询";
    private int mLawyerId;
    /**
     * Null until the profile request succeeds. The header click listener checks it, and most
     * service actions read it.
     */
    private LawyerInfo.DataBean mData;//详情页数据传递
    private FindLawyerDetailFooterView mFindLawyerDetailFooterView;
    private FindLawyerDetailHeaderView mFindLawyerDetailHeaderView;
    /**
     * Set by requestBuyMessage. When it is true, a graphic-consult tap opens the chat directly and
     * skips the price and open checks.
     */
    private boolean mIsBuyFast; //是否已经购买快速咨询
    private TubatuAdapter mPagerAdapter;//顶部轮播图
    private CustomPopWindow mPopWindow;//支付弹窗
    /**
     * Wallet balance as text from the server, null until the popup's balance request first
     * succeeds. The balance checks parse it with Double.valueOf.
     */
    private String mWalletAmount;//余额
    private TextView mRewardTv;
    private LinearLayout mRewardCardViewLL, mMoreExampleLl;
    /**
     * Set from the type 3 check and flipped locally after each successful type 4 request.
     */
    private boolean mIsCollection;//是否已经收藏
    /**
     * Reward/appraisal header inflated in initRewardView. It is also the view handed to
     * KeyBordUtil when the keyboard is shown or hidden.
     */
    private View mLawyerView;
    /**
     * Service entries behind the pager. onPageSelected indexes it by position, so it must be the
     * same list the pager adapter was filled from.
     */
    private List<ViewBean> mList = new ArrayList<>();

    /**
     * Entry source read from the TYPE extra in initView. It decides the bottom bar layout, whether
     * the pager is built, and what the choose button does.
     */
    private int mType;
    /**
     * Object handed in under key_serializable. It is only forwarded, when mType is 3 and the
     * choose button is tapped.
     */
    private LawyerBean.DataBean bean;
    /**
     * Reward records converted into comment beans by reFreshData. It stays null until a reward
     * answer reports at least one record.
     */
    private List<LawyerCommentBean.DataBean> rewardData;
    private int mMoreType = 1;//更多：1为打赏 2为评价
    /**
     * Current page of appraisals. sendRequestData clears and refills it in place, and the
     * appraisal tab hands this same instance to the adapter.
     */
    private List<LawyerCommentBean.DataBean> evaluateData = new ArrayList<>();
    /**
     * True only after a reward answer reports a total above zero. processData hides the reward
     * summary and the more link while it is false.
     */
    boolean isHasUserReward = false;//是否有人打赏
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_lawyer_detail;
    }

    /**
     * Opens the page for a lawyer id. NEW_TASK lets a non-activity context start it; no TYPE extra
     * is set, so mType stays 0.
     */
    public static void startAction(Context context, int id) {
        Intent in = new Intent(context, FindLawyerDetailActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra(PRIVATE_LAWYER_ID_KEY, id);
        context.startActivity(in);
    }

    /**
     * The profile header is added before initRewardView adds the reward header, so the profile
     * sits above the reward tabs, and the footer follows the list rows.
     */
    @Override
    protected void initUIData() {
        SetTranslanteBar();
        mTvTitle.setTextColor(Color.WHITE);
        mLeftIv.setImageResource(R.drawable.banck);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shown before the requests below start. The profile and appraisal callbacks call
        // dismiss() on both success and failure.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
        mLinearLayoutManager = new LinearLayoutManager(FindLawyerDetailActivity.this);
        mRecycler.setLayoutManager(mLinearLayoutManager);
        // Load-more is off. Both requests here ask for two-item pages, and the more link opens the
        // full lists on other screens.
        mAdapter.setEnableLoadMore(false);

        //初始化HeaderView
        mFindLawyerDetailHeaderView = new FindLawyerDetailHeaderView(getApplicationContext());
        mAdapter.addHeaderView(mFindLawyerDetailHeaderView);


        initRewardView();//打赏与评价

        //初始化footerView
        mFindLawyerDetailFooterView = new FindLawyerDetailFooterView(getApplicationContext());
        mAdapter.addFooterView(mFindLawyerDetailFooterView);

        mFindLawyerDetailHeaderView.setOnClickInfoListern(new FindLawyerDetailHeaderView.ILawyerInfoListern() {
            @Override
            public void onClickLawyerInfo(int which) {
                // Taps that arrive before the profile loads are ignored, because clickLawyerInfo
                // reads mData in its service branches.
                if (mData != null) {
                    clickLawyerInfo(which);
                }
            }
        });
        // The three requests run at the same time and their answers may arrive in any order. Only
        // the profile answer chains a further request.
        requestLawyerInfoData();//请求律师详情数据
        requestLawyerRawardData();//请求打赏
        requestIncreateData(3);//是否已关注

        // Same login gate and follow toggle as the attention icon in onViewClicked.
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
    }

    /**
     * 根据律师数据生成服务轮播列表
     */
    private void initDataBean(Context context) {
        // Does nothing when mData is null, leaving mPagerAdapter and mList as they were.
        if (mData != null) {
            mPagerAdapter = new TubatuAdapter(context);
            // mList is replaced by the list DatasUtil builds from mData and then fed to the
            // adapter, so pager positions and mList indices line up.
            mList = DatasUtil.getLawyerService(mData);
            mPagerAdapter.addAll(mList);
        }
    }

    /**
     * 请求律师详情数据
     */
    private void requestLawyerInfoData() {
        // Posts the lawyer id. A code 0 answer stores the profile in mData, sets the title, fills
        // the header and footer, then asks about the fast-consult purchase using the id from the
        // response rather than mLawyerId. Any other code shows the server message.
        Request<LawyerInfo> request = new Request<LawyerInfo>();
        request.put("lawyerId", mLawyerId);
        request.setUrl("https://user.lawapp.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerInfo infoBean = GsonTools.changeGsonToBean(s, LawyerInfo.class);
                if (infoBean.getCode() == 0) {
                    mData = infoBean.getData();
                    mTvTitle.setText(mData.getRealName());
                    if (mFindLawyerDetailHeaderView != null) {
                        mFindLawyerDetailHeaderView.setLawyerBean(mData);
                        mFindLawyerDetailHeaderView.initData();
                        //mType 为 1、2、3 时隐藏服务区域，否则显示服务轮播
                        if (mType == 1 || mType == 2 || mType == 3) {
                            mFindLawyerDetailHeaderView.hidServicell();
                        } else {
                            initViewpagerData();
                        }
                    }

                    if (mFindLawyerDetailFooterView != null) {
                        mFindLawyerDetailFooterView.setLawyerBean(mData);
                        mFindLawyerDetailFooterView.initData();
                    }

                    //查询是否购买过快速咨询
                    requestBuyMessage(infoBean.getData().getId());
                } else {
                    showShortToast(infoBean.getMessage());
                }
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure the no-network text is shown and the dialog is still
                // dismissed; mData stays null.
                showShortToast(getString(R.string.no_net));
                dismiss();
            }
        });
        HttpUtils.post(request);
    }

    //初始化轮播图
    private void initViewpagerData() {
        // The service list is built first so the pager receives the adapter and the item count of
        // the same mList.
        initDataBean(this);
        mFindLawyerDetailHeaderView.initViewPager(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ViewBean bean = mList.get(position);
                mCurrentType = bean.getType();
                // Only the lawyer-fee page relabels the button; every other page shows the generic
                // buy label. The background turns orange for an open service and grey for a closed
                // one, but the button stays clickable, and buyService makes its own open checks.
                if ("支付律师费".equals(mCurrentType)) {
                    mTvBuyService.setText("支付律师费");
                } else {
                    mTvBuyService.setText("购买服务");
                }
                mTvBuyService.setBackgroundColor(bean.isOpen() ? RescourseUtils.getColor(R.color.color_base_orange) : RescourseUtils.getColor(R.color.color_999999));
                mFindLawyerDetailHeaderView.changeServiceIntro(position);//变更服务介绍
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }, mPagerAdapter, mList.size());
    }

    //查询是否已购买快速咨询
    private void requestBuyMessage(int id) {
        // Sends the token and lawyer id. isBuy arrives as text and is parsed: 0 means not bought,
        // and any other number means bought and also calls setVisible on the header. A non-zero
        // response code leaves mIsBuyFast unchanged.
        Request<IsBuyLawyerBean> request = new Request<IsBuyLawyerBean>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", id);
        request.setUrl("https://user.lawapp.example/api/user/isBuyStoreFast.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IsBuyLawyerBean dataBean = GsonTools.changeGsonToBean(s, IsBuyLawyerBean.class);
                if (dataBean.getCode() == 0) {
                    int isBuy = Integer.parseInt(dataBean.getData().getIsBuy());
                    if (isBuy == 0) { //没有购买
                        mIsBuyFast = false;
                    } else { //购买过
                        mIsBuyFast = true;
                        if (mFindLawyerDetailHeaderView != null) {
                            mFindLawyerDetailHeaderView.setVisible();
                        }
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 点击服务项目
     */
    private void clickLawyerInfo(int which) {
        // Handles taps on the header's service items; the shared bundle is filled only in the
        // phone branch.
        Bundle bundle = new Bundle();
        switch (which) {
            case R.id.fast_fl: //图文咨询
                // For graphic consult the login check runs first. A bought consult then opens the
                // chat at once; otherwise the chat opens only when a fast price exists and
                // fastIsOpen parses to a non-zero number. Unpriced or closed services do nothing
                // and show no message.
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                    return;
                }
                if (mIsBuyFast) { //购买过直接进入聊天界面
                    enterChat();
                    return;
                }

                if (!StringUtils.isEmpty(mData.getFastPrice())) {
                    if (Integer.parseInt(mData.getFastIsOpen()) != 0) {
                        enterChat();
                    }
                }
                break;
            case R.id.left_iv: //返回
                finish();
                break;

            case R.id.phone_fl: //电话咨询
                // For phone consult the price and open checks run before the login check, so an
                // unavailable service never sends the user to the login screen.
                if (StringUtils.isEmpty(mData.getTelPrice()))
                    return;
                if (Integer.parseInt(mData.getTelIsOpen()) == 0)
                    return;
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                    return;
                }

                bundle.putString("lawyerName", mData.getRealName());
                bundle.putString("serviceCount", mData.getServiceCount());
                bundle.putString("lawyerPhoto", mData.getLawyerLogo());
                bundle.putString("lawyerLevel", mData.getLawyerLevel());
                bundle.putString("lawyerPrice", mData.getTelPrice());
                bundle.putInt("lawyerId", mData.getId());
                // The mobile number goes through DatasUtil.entryString before it is passed on, the
                // same as in enterChat.
                bundle.putString("lawyerMobile", DatasUtil.entryString(mData.getMobile()));
                startActivity(PhoneConsultActivity.class, bundle);
                break;

            case R.id.private_lawyer_fl: //私人律师
                if (mData == null) return;
                if (StringUtils.isEmpty(mData.getPrivateLawyerPrice()))
                    return;
                if (Integer.parseInt(mData.getPrivateLawyerIsOpen()) == 0)
                    return;
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                    return;
                }
                // Passes mLawyerId from the intent, not mData.getId().
                BuyPrivateLawyerServiceActivity.startAction(this, mLawyerId,
                        mData.getLawyerLevel(), mData.getRealName(), mData.getLawyerLogo(), mData.getLawyerOffice());
                break;
            case R.id.right_iv: //我的关注
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                    return;
                }
                requestIncreateData(4);
                break;
        }
    }

    /**
     * 添加打赏控件
     */
    private void initRewardView() {

        // Inflated with a null parent, so the XML root's layout params are not applied. The view
        // is attached later as the second adapter header.
        mLawyerView = LayoutInflater.from(this).inflate(R.layout.lawyer_header_reward_layout, null);
        mRewardTv = (TextView) mLawyerView.findViewById(R.id.tv_reward);
        mRewardCardViewLL = (LinearLayout) mLawyerView.findViewById(R.id.reward_des_ll);
        mMoreExampleLl = (LinearLayout) mLawyerView.findViewById(R.id.more_example_ll);


        final TextView tvLawyerEvalute = (TextView) mLawyerView.findViewById(R.id.tv_lawyer_evaluate);
        final TextView tvLawyerReward = (TextView) mLawyerView.findViewById(R.id.tv_lawyer_reward);
        final TextView tvMore = (TextView) mLawyerView.findViewById(R.id.tv_more);
        // Switching tabs recolours both labels, shows or hides the reward summary, sets mMoreType
        // and swaps the adapter to that tab's cached list without sending a new request.
        tvLawyerEvalute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLawyerEvalute.setTextColor(getResources().getColor(R.color.color_999999));
                tvLawyerReward.setTextColor(getResources().getColor(R.color.color_333333));
                mRewardCardViewLL.setVisibility(View.GONE);
                mMoreType = 2;
                // evaluateData stays empty until a sendRequestData answer succeeds.
                mAdapter.setNewData(evaluateData);

            }
        });

        tvLawyerReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLawyerReward.setTextColor(getResources().getColor(R.color.color_999999));
                tvLawyerEvalute.setTextColor(getResources().getColor(R.color.color_333333));
                mRewardCardViewLL.setVisibility(View.VISIBLE);
                mMoreType = 1;
                mAdapter.setNewData(rewardData);
            }
        });

        // Opens the full reward list when mMoreType is 1 and the full appraisal list otherwise,
        // passing the lawyer id as a string.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("lawyerId", String.valueOf(mLawyerId));
                startActivity(mMoreType == 1 ? LawyerRewardDetailActivity.class : LawyerEvaluateDetailActivity.class, bundle);
            }
        });

        // Added after the profile header, so it appears below it.
        mAdapter.addHeaderView(mLawyerView);
    }

    //进入聊天界面
    private void enterChat() {
        // Opens the chat keyed by the lawyer's mobile number after DatasUtil.entryString, and
        // passes the logo and name. has_order_status is always false from this screen.
        Bundle bundle = new Bundle();
        bundle.putString("userId", DatasUtil.entryString(mData.getMobile()));
        bundle.putString("real_logo", mData.getLawyerLogo());
        bundle.putString("real_name", mData.getRealName());
        bundle.putBoolean("has_order_status", false);
        startActivity(ChatActivity.class, bundle);
    }

    /**
     * 请求律师评价页面
     */
    @Override
    protected void sendRequestData() {
        // Fetches a two-item appraisal page for mPageIndex. A code 0 answer replaces evaluateData
        // and records the total size, but repaints the list only when the appraisal tab is active,
        // so a late answer does not overwrite the reward rows.
        Request<LawyerCommentBean> request = new Request<LawyerCommentBean>();
        request.setUrl("https://user.lawapp.example/api/getAppraiseListByLawyerId.do");
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 2);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerCommentBean bean = GsonTools.changeGsonToBean(s, LawyerCommentBean.class);
                if (bean.getCode() == 0) { //成功
                    evaluateData.clear();
                    evaluateData.addAll(bean.getData());
                    mTotalSize = bean.getPage().getTotalSize();

                    if (mFindLawyerDetailHeaderView != null) {
                    }
                    if (mMoreType == 2) {
                        processData(evaluateData);
                    }
                } else {
                    showShortToast(bean.getMessage());
                }
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                dismiss();
                // On failure the adapter gets an empty list while the appraisal tab is active.
                if (mMoreType == 2) {
                    processData(new ArrayList<LawyerCommentBean.DataBean>());
                }
            }
        });
    }

    /**
     * Sets the list, ends a running pull-to-refresh, and hides the reward summary and more link
     * when no reward exists. It only hides them and never shows them.
     */
    private void processData(List<LawyerCommentBean.DataBean> list) {
        mAdapter.setNewData(list);
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }

        //没有打赏时隐藏打赏区域
        if (!isHasUserReward) {
            mRewardCardViewLL.setVisibility(View.GONE);
            mMoreExampleLl.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the extras after the base setup. With no extras at all, mLawyerId, mType and bean keep
     * their defaults of 0, 0 and null.
     */
    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mLawyerId = bundle.getInt(PRIVATE_LAWYER_ID_KEY);
            mType = bundle.getInt(TYPE, 0);//是从哪里跳转进来的
            bean = (LawyerBean.DataBean) bundle.getSerializable("key_serializable");
            if (mType == 1 || mType == 2 || mType == 3) { //显示选择律师按钮，不显示下方的咨询和支付
                mTvChooseLawyer.setVisibility(View.VISIBLE);
                mLlLawyerInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One adapter serves both tabs, because reward records are converted into the comment bean
     * type before display.
     */
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LawyerAppraiseAdapter();
    }

    /**
     * Pull-to-refresh reloads only the active tab: rewards for mMoreType 1, or appraisal page 1
     * for mMoreType 2.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        if (mMoreType == 1) {
            requestLawyerRawardData();
        } else {
            sendRequestData();
        }
    }

    /**
     * @param type 3.判断是否收藏律师
     *             4.收藏律师
     */
    public void requestIncreateData(final int type) {
        // Both types send the token and lawyer id; a type other than 3 or 4 sets no URL. For type
        // 4 the new state comes from the previous mIsCollection, not from the response data, and
        // the header's follower count moves by one in the same direction.
        Request<CollectData> request = new Request<CollectData>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerId", mLawyerId);
        if (type == 3) request.setUrl("https://user.lawapp.example/api/user/checkUserCareLawyer.do");
        else if (type == 4) request.setUrl("https://user.lawapp.example/api/user/saveOrCancelUserCareLawyer.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CollectData collectData = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                // A type 3 answer sets the state the page opens with; type 4 answers flip it.
                if (collectData.getCode() == 0 && type == 3) {
                    // A data value of "yes" selects the icon; any other value, including null,
                    // clears it.
                    mIsCollection = "yes".equals(collectData.getData());
                    mIvAttention.setSelected(mIsCollection);
                } else if (collectData.getCode() == 0 && type == 4) {
                    if (mIsCollection) {
                        mIsCollection = false;
                        ToastUitl.showShort("已取消");
                        mIvAttention.setSelected(false);
                        mFindLawyerDetailHeaderView.reduceIncreateNum();
                    } else {
                        mIsCollection = true;
                        mIvAttention.setSelected(true);
                        ToastUitl.showShort("已关注");
                        mFindLawyerDetailHeaderView.addIncreateNum();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failure only shows a toast, so mIsCollection and the icon keep their previous
                // state.
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    //请求打赏
    private void requestLawyerRawardData() {
        // Always asks for page 1 with two records, whatever mPageIndex holds.
        Request<RewardBean> request = new Request<RewardBean>();
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", 1);
        request.put("pageSize", 2);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.lawapp.example/api/user/getRewardRecordPage.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                RewardBean bindBean = GsonTools.changeGsonToBean(s, RewardBean.class);
                //初始化打赏
                if (bindBean.getCode() == 0) {
                    List<RewardBean.DataBean> data = bindBean.getData();
                    if (bindBean.getPage().getTotalSize() > 0) {
                        // For example, totalSize 5 and a first record with totalAmount 120 give "5
                        // 人送心意，金额合计：120 元". The amount is read from the first record only.
                        mRewardTv.setText(bindBean.getPage().getTotalSize() + "  人送心意，金额合计：" + data.get(0).getTotalAmount() + " 元");
                        // Replaces the adapter's list with reward rows whichever tab is active.
                        reFreshData(data);
                        LogUtils.d("sadad", "data==" + data.size());
                        // isHasUserReward is read only by processData, so it takes effect at the
                        // next appraisal repaint.
                        isHasUserReward = true;
                    } else {
                        isHasUserReward = false;
                        mRewardTv.setText("暂无用户送心意");
                    }
                } else {
                    isHasUserReward = false;
                    mRewardTv.setText("暂无用户送心意");
                }
                // Ends pull-to-refresh on every response path, because onRefresh sends the reward
                // tab here.
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                // A failed request clears isHasUserReward, so the next processData hides the
                // reward area.
                isHasUserReward = false;
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
        HttpUtils.post(request);
    }

    //绑定打赏数据
    private void reFreshData(List<RewardBean.DataBean> data) {
        // Converts each reward into a comment bean: rewardWord becomes the content, rewardAmount
        // the star value, and every row gets releaseId "-1". A fresh list replaces rewardData, so
        // earlier rows are not kept.
        int min = data.size();
        rewardData = new ArrayList<LawyerCommentBean.DataBean>();
        rewardData.clear();
        for (int i = 0; i < min; i++) {
            LawyerCommentBean.DataBean bindBean = new LawyerCommentBean.DataBean();
            RewardBean.DataBean dataBean = data.get(i);
            bindBean.setUserName(dataBean.getUserName());
            bindBean.setUserLogo(dataBean.getUserLogo());
            bindBean.setCreateTime(dataBean.getCreateTime());
            bindBean.setAppraiseContent(dataBean.getRewardWord());
            bindBean.setAppraiseStar(dataBean.getRewardAmount());
            bindBean.setReleaseId("-1");
            rewardData.add(bindBean);
        }
        mAdapter.setNewData(rewardData);
    }

    /**
     * Single handler for the four views the binder wires; the switch separates them by view id.
     */
    @OnClick({R.id.tv_choose_lawyer, R.id.tv_buy_service, R.id.iv_attention, R.id.iv_return_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_lawyer: //选择律师
                // mType 3 forwards bean to the graphic-consult release screen and leaves this page
                // open, and nothing happens when bean is null. Every other type returns mData
                // under DATA with RESULT_OK and closes the page.
                if (mType == 3) {
                    Bundle bundle = new Bundle();
                    if (bean != null) {
                        bundle.putSerializable("key_serializable", bean);
                        startActivity(GraphicConsultReleaseActivity.class, bundle);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(DATA, mData);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_buy_service: //购买服务
                buyService();
                break;
            case R.id.iv_attention: //收藏律师 关注
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                    return;
                }
                requestIncreateData(4);
                break;
            case R.id.iv_return_home:
                finish();
                break;
        }
    }

    /**
     * 电话咨询 图文咨询 支付律师费 律师函件 私人律师 合同服务
     */
    private void buyService() {
        // Routes the bottom buy button by mCurrentType. Unlike clickLawyerInfo, unpriced or closed
        // services show a toast here. The letter and contract branches close this page after
        // opening the next one.
        if (!DatasUtil.isLogin()) {
            startActivity(NewLoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        if ("电话咨询".equals(mCurrentType)) { //电话咨询
            if (StringUtils.isEmpty(mData.getTelPrice())) {
                showShortToast("尚未开通该服务");
                return;
            }
            if (Integer.parseInt(mData.getTelIsOpen()) == 0) {
                showShortToast("尚未开通该服务");
                return;
            }
            bundle.putString("lawyerName", mData.getRealName());
            bundle.putString("serviceCount", mData.getServiceCount());
            bundle.putString("lawyerPhoto", mData.getLawyerLogo());
            bundle.putString("lawyerLevel", mData.getLawyerLevel());
            bundle.putString("lawyerPrice", mData.getTelPrice());
            bundle.putInt("lawyerId", mData.getId());
            bundle.putString("lawyerMobile", DatasUtil.entryString(mData.getMobile()));
            startActivity(PhoneConsultActivity.class, bundle);
        } else if ("图文咨询".equals(mCurrentType)) { //图文咨询
            if (!DatasUtil.isLogin()) {
                startActivity(NewLoginActivity.class);
                return;
            }
            if (mData == null) return;

            if (mIsBuyFast) { //购买过直接进入聊天界面
                enterChat();
                return;
            }

            if (!StringUtils.isEmpty(mData.getFastPrice())) {
                if (Integer.parseInt(mData.getFastIsOpen()) != 0) {
                    enterChat();
                } else {
                    showShortToast("尚未开通该服务");
                }
            } else {
                showShortToast("尚未开通该服务");
            }
        } else if ("支付律师费".equals(mCurrentType)) {//支付律师费
            showPayLawyerMoneyDialog();
        } else if ("律师函件".equals(mCurrentType)) {
            if (!StringUtils.isEmpty(mData.getLetterPrice())) {
                // getLetterIsOpen is compared as a number, while the other open flags are parsed
                // from strings.
                if (mData.getLetterIsOpen() != 0) {
                    bundle.putSerializable(DATA, mData);
                    startActivity(LetterReleaseActivity.class, bundle);
                    finish();
                } else {
                    showShortToast("尚未开通该服务");
                }
            } else {
                showShortToast("尚未开通该服务");
            }
        } else if ("私人律师".equals(mCurrentType)) {
            if (mData != null) {
                if (StringUtils.isEmpty(mData.getPrivateLawyerPrice())) {
                    showShortToast("尚未开通该服务");
                    return;
                }

                if (Integer.parseInt(mData.getPrivateLawyerIsOpen()) == 0) {
                    showShortToast("尚未开通该服务");
                    return;
                }

                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    BuyPrivateLawyerServiceActivity.startAction(this, mLawyerId,
                            mData.getLawyerLevel(), mData.getRealName(), mData.getLawyerLogo(), mData.getLawyerOffice());
                }
            }
        } else if ("合同服务".equals(mCurrentType)) {
            // Only the exact string "0" counts as closed; null or any other value goes on to the
            // contract screen.
            if ("0".equals(mData.getProductIsOpen())) {
                showShortToast("尚未开通该服务");
                return;
            }
            bundle.putSerializable(DATA, mData);
            startActivity(ContractualServicesActivity.class, bundle);
            finish();
        }
    }

    /**
     * 显示支付费用对话框
     * 支付方式：1 微信，2 支付宝，4 余额
     */
    private void showPayLawyerMoneyDialog() {
        KeyBordUtil.showSoftKeyboard(mLawyerView);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();
        View contentView = LayoutInflater.from(FindLawyerDetailActivity.this).inflate(R.layout
                .pay_lawyer_view, null);
        // The popup is kept in mPopWindow so the recharge and pay handlers and onDestroy can
        // dismiss it.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(FindLawyerDetailActivity.this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mTvBuyService, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        RelativeLayout wetPayRl = (RelativeLayout) contentView.findViewById(R.id.wet_pay_rl);
        RelativeLayout payRl = (RelativeLayout) contentView.findViewById(R.id.pay_rl);
        RelativeLayout balancePayRl = (RelativeLayout) contentView.findViewById(R.id.balance_pay_rl);
        TextView rechargeTv = (TextView) contentView.findViewById(R.id.tv_wallet_recharge);
        final ImageView wetPayStateIv = (ImageView) contentView.findViewById(R.id.wet_pay_state_iv);
        final ImageView alipayStateIconIv = (ImageView) contentView.findViewById(R.id.alipay_state_icon_iv);
        final ImageView balanceStateIconIv = (ImageView) contentView.findViewById(R.id.balance_state_icon_iv);

        final EditText payMoney = (EditText) contentView.findViewById(R.id.edt_pay_money);
        final TextView priceTv = (TextView) contentView.findViewById(R.id.price_tv);
        final TextView tvPay = (TextView) contentView.findViewById(R.id.tv_pay);

        final TextView banacleRemain = (TextView) contentView.findViewById(R.id.tv_banacle_remain);
        // The icons start from the payWay already held, so reopening the popup keeps the last
        // chosen method.
        wetPayStateIv.setImageResource(payWay == 1 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        alipayStateIconIv.setImageResource(payWay == 2 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        balanceStateIconIv.setImageResource(payWay == 4 ? R.drawable.common_ic_pay_way_icon_selected : R.drawable.common_ic_pay_way_icon_normal);
        //余额
        Request<Object> request = new Request<Object>();
        // Fetches the balance while the popup is already showing. On code 0 it stores walletAmount
        // and shows it. Until then mWalletAmount keeps its earlier value, null the first time, and
        // the balance checks fall into their catch and show "数据有误".
        request.setUrl("https://user.lawapp.example/api/user/getWalletTotal.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject dataJo = jsonObject.getJSONObject("data");
                        mWalletAmount = dataJo.getString("walletAmount");
                        banacleRemain.setText("(" + mWalletAmount + "元）");
                        banacleRemain.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);


        // The typed amount is copied into priceTv, and the pay button reads priceTv rather than
        // the EditText.
        payMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString().trim();
                priceTv.setText(money);
            }
        });

        // Choosing a method marks its icon, sets payWay and restores the pay button's normal label
        // and colour. This undoes the grey shortfall state the balance option may have set.
        wetPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wetPayStateIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayStateIconIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                balanceStateIconIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 1;
                tvPay.setText("确认支付");
                tvPay.setBackgroundColor(getResources().getColor(R.color.color_base_orange));
            }
        });

        payRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayStateIconIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                wetPayStateIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                balanceStateIconIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 2;
                tvPay.setText("确认支付");
                tvPay.setBackgroundColor(getResources().getColor(R.color.color_base_orange));
            }
        });

        // Choosing balance also checks the typed amount against the balance straight away. For
        // example, amount 80 against balance 50.5 greys and relabels the button, which stays
        // clickable, and tvPay repeats the check.
        balancePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balanceStateIconIv.setImageResource(R.drawable.common_ic_pay_way_icon_selected);
                alipayStateIconIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                wetPayStateIv.setImageResource(R.drawable.common_ic_pay_way_icon_normal);
                payWay = 4;
                String money = payMoney.getText().toString();
                LogUtils.d("dasadwcsa", "money===" + money);
                if (TextUtils.isEmpty(money)) {
                    showShortToast("请输入金额");
                } else {
                    try {
                        double payMiney = Double.valueOf(money);
                        double banacleMoney = Double.valueOf(mWalletAmount);
                        if (banacleMoney < payMiney) {
                            showShortToast("余额不足，请充值");
                            tvPay.setText("余额不足，请充值");
                            tvPay.setBackgroundColor(getResources().getColor(R.color.gray));

                        }
                    } catch (final Exception e) {
                        showShortToast("数据有误");
                    }
                }
            }
        });

        // Closes the popup before opening recharge; the balance is fetched again only when the
        // popup is reopened.
        rechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dissmiss();
                startActivity(RechargeActivity.class);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, "50" becomes 50 and goes to sendRequest for methods 1 and 2 or to
                // gotoPay for balance. "0" and "abc" both become 0 and show the greater-than-zero
                // toast, and empty text shows the enter-amount toast.
                String text = priceTv.getText().toString();
                // Empty or non-numeric text counts as 0; the checks below tell empty apart from zero.
                double money = 0;
                try {
                    money = TextUtils.isEmpty(text) ? 0 : Double.valueOf(text);
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (!TextUtils.isEmpty(text)) {
                    // Balance payment checks the wallet again here. A shortfall returns early,
                    // which is the one path that leaves the popup open.
                    if (payWay == 4) {
                        try {
                            double payMiney = Double.valueOf(money);
                            double banacleMoney = Double.valueOf(mWalletAmount);
                            if (banacleMoney < payMiney) {
                                showShortToast("余额不足，请充值");
                                return;
                            }
                        } catch (final Exception e) {
                            showShortToast("数据有误");
                        }
                    }
                    // A payWay other than 1, 2 or 4 sends nothing but still closes the popup.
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

    //微信 / 支付宝支付
    private void sendRequest(int type, String money) {
        // Requests a payment order for the lawyer fee. Type 2 calls the Alipay endpoint and hands
        // the URL-decoded payInfo to pay; type 1 calls the WeChat endpoint and hands the data bean
        // to payWet. Each callback dismisses the loading indicator, and payType is 3 for every
        // order.
        LoadingUtil.showLoading(FindLawyerDetailActivity.this, false);
        Request<Object> request = new Request<Object>();
        request.put("subject", "支付律师费");
        request.put("totalFee", money);
        request.put("payType", 3);
        request.put("userId", mLawyerId);
        request.put("orderId", "" + BaseApplication.getUserInfo().getUserId());
        if (type == 2) {
            request.setUrl("https://pay.lawapp.example/appApi/ali/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    LogUtils.d("abcdef", "==支付宝打赏");
                    LogUtils.d("abcdef", s + "");
                    PayInfo payInfoBean = GsonTools.changeGsonToBean(s, PayInfo.class);
                    LoadingUtil.dismiss();
                    // Only a code that errorResult accepts leads on to the payment helper.
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        pay(URLDecoder.decode(payInfoBean.getData().getPayInfo()));
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    showShortToast(getString(R.string.net_error));
                    LoadingUtil.dismiss();
                }
            });
        } else if (type == 1) {
            request.setUrl("https://pay.lawapp.example/appApi/wechat/appPlayRechargePayment");
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                    LogUtils.d("abcdef", "==微信打赏");
                    LogUtils.d("abcdef", s);
                    LoadingUtil.dismiss();
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean dataBean = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (isSuccess) {
                        payWet(dataBean);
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


    /**
     * Pays the fee from the wallet and sends the amount as typed. The pay handler only calls it
     * with payWay 4. A code 0 answer shows a success toast and closes the page.
     */
    private void gotoPay(final int payWay, final String money) {
        LoadingUtil.showLoading(this, false);
        Request<Object> request = new Request<Object>();
        request.setUrl("https://user.lawapp.example/api/user/payForReWardAndLawyerByBalance.do");
        request.put("payway", 4);
        request.put("lawyerId", mLawyerId);
        request.put("userId", mLawyerId);
        request.put("orderId", BaseApplication.getUserInfo().getUserId());
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("orderType", "3");
        request.put("amount", money);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                LogUtils.d("abcdef", "payWay== " + payWay + "  json ==" + s);
                if (payWay == 1) {
                    WetPayInfo payInfoBean = GsonTools.changeGsonToBean(s, WetPayInfo.class);
                    WetPayInfo.DataBean dataBean = payInfoBean.getData();
                    boolean isSuccess = errorResult(payInfoBean.getCode(), payInfoBean.getMessage());
                    if (dataBean == null) {
                        showShortToast(getString(R.string.no_net));
                    } else if (isSuccess) {
                        payWet(dataBean);
                    }
                } else if (payWay == 2) {
                    PayInfo payInfo = GsonTools.changeGsonToBean(s, PayInfo.class);
                    boolean isSuccess = errorResult(payInfo.getCode(), payInfo.getMessage());
                    if (payInfo.getData() != null && isSuccess) {
                        pay(URLDecoder.decode(payInfo.getData().getPayInfo()));
                    } else {
                        showShortToast(getString(R.string.no_net));
                    }
                } else if (payWay == 4) {
                    // The balance endpoint's answer is read only for its code and message.
                    OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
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

    /**
     * Returns without paying when the app id is missing. Success, failure and cancel each only
     * show a toast and log; the page is not refreshed.
     */
    public void payWet(WetPayInfo.DataBean payTreasuresBean) {
        if (payTreasuresBean.getAppid() == null) return;
        WXPay.init(getApplicationContext(), payTreasuresBean.getAppid());//要在支付前调用
        WXPay.getInstance().doPay(payTreasuresBean, new WXPay.WXPayResultCallBack() {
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

    /**
     * 判断是否报错
     */
    private boolean errorResult(int code, String message) {
        // Turns a server code into go or stop. Code 0 returns true. RELOGIN or REFRESH opens the
        // login screen, any other code shows the message, and both of these return false.
        boolean ret = false;
        if (code == Code.RELOGIN || code == Code.REFRESH) {
            startActivity(NewLoginActivity.class);
        } else if (code == 0) {
            ret = true;
        } else {
            showShortToast(message);
        }
        return ret;
    }

    private void pay(String payInfo) {
        // The callbacks only log and show toasts; onDealing logs without telling the user
        // anything.
        Alipay alipay = new Alipay(FindLawyerDetailActivity.this, payInfo,
                new Alipay.AlipayResultCallBack() {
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
        // Dismisses a popup that is still showing so it does not outlive the activity's window.
        super.onDestroy();
        if (mPopWindow != null) {
            mPopWindow.dissmiss();
            mPopWindow = null;
        }
    }

    /**
     * On a finger-down, the keyboard is hidden when KeyBordUtil decides the touch falls outside
     * the focused view, then the event is dispatched normally. Other actions skip that check: they
     * go straight to the window and fall back to onTouchEvent when nothing consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBordUtil.isShouldHideInput(v, ev)) {
                KeyBordUtil.hideSoftKeyboard(mLawyerView);
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }
}
