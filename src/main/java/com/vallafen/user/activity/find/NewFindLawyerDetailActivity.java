/*
 * Shows one lawyer's home page: a header with profile and a pager of paid services, a card that
 * switches between gift records and reviews, and a short list below them. On start it loads the
 * lawyer profile; once that succeeds, it builds the service pager and asks whether the user
 * already bought text consultation. The reward and review requests both feed one list adapter, and
 * mMoreType records which of the two the card shows. The pager page sets mCurrentType, which later
 * decides what the buy button opens. Following the lawyer and entering paid services need a login;
 * without one the login screen opens.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.letter.LetterReleaseActivity;
import com.vallafen.user.adapter.LawyerAppraiseAdapter;
import com.vallafen.user.bean.CollectData;
import com.vallafen.user.bean.IsBuyLawyerBean;
import com.vallafen.user.bean.LawyerCommentBean;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.bean.RewardBean;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.easechat.ChatActivity;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.FindLawyerDetailFooterView;
import com.vallafen.user.view.FindLawyerDetailHeaderView;
import com.vallafen.user.view.lawyer_shop.TubatuAdapter;
import com.vallafen.user.view.lawyer_shop.ViewBean;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:律师主页
 */

public class NewFindLawyerDetailActivity extends BaseListActivity {

    /**
     * Intent extra key for the lawyer id; startAction writes it and initView reads it.
     */
    public  static  final  String PRIVATE_LAWYER_ID_KEY = "find_lawyer_detail";
    /**
     * Optional int extra; the value 1 puts the page in picker mode, handled in initView.
     */
    public  static  final  String TYPE = "type";
    /**
     * Key for the lawyer data, used both in the picker result intent and in the bundle for the
     * letter screen.
     */
    public static final String DATA="data";
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mRewardTv;
    private int mLawyerId;
    /**
     * Local follow state; only a successful type-4 request in requestIncreateData flips it, and it
     * starts as false.
     */
    private boolean mIsCollection;
    private int mType;

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private LinearLayout mRewardCardViewLL;
    @Bind(R.id.title_ntb)
    LinearLayout mTitleNtb;
    @Bind(R.id.right_iv)
    ImageView mRightIv;
    private LawyerInfo.DataBean mData;
    @Bind(R.id.iv_attention)
    ImageView mIvAttention;
    @Bind(R.id.tv_choose_lawyer)
    TextView mTvChooseLawyer;
    @Bind(R.id.tv_buy_service)
    TextView mTvBuyService;
    @Bind(R.id.ll_lawyer_info)
    LinearLayout mLlLawyerInfo;
    /**
     * Service type of the selected pager page; the initial value is the type of page 0 in mList,
     * so the buy button works before any swipe.
     */
    private  String mCurrentType = "图文咨询";
    private FindLawyerDetailHeaderView mFindLawyerDetailHeaderView;
    private FindLawyerDetailFooterView mFindLawyerDetailFooterView;
    private View mLawyerView;
    /**
     * 1 means the reward list is shown and 2 means the review list is shown; this picks what
     * onRefresh reloads and which detail screen "more" opens.
     */
    private  int mMoreType=1;//默认点击更多时 触发送心意界面
    /**
     * Stays null until a reward response with at least one record arrives; reFreshData then
     * replaces it with a new list.
     */
    private List<LawyerCommentBean.DataBean> rewardData;
    /**
     * Cached review page; sendRequestData refills it whichever tab is shown, so switching to
     * reviews can display it at once.
     */
    private List<LawyerCommentBean.DataBean> evaluateData=new ArrayList<>();

    /**
     * The new-task flag lets a non-activity context start this screen. TYPE is not set here, so
     * pages opened this way are never in picker mode.
     */
    public static void startAction(Context context, int privateLawyerId) {
        Intent intent = new Intent(context, NewFindLawyerDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PRIVATE_LAWYER_ID_KEY, privateLawyerId);
        context.startActivity(intent);
    }

    /**
     * True once the server reports that the user bought text consultation with this lawyer; it
     * lets the user enter chat without the open and price checks.
     */
    private boolean mIsBuyFast;
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_lawyer_detail;
    }

    @Override
    protected void initUIData() {
        SetTranslanteBar();
        mTvTitle.setTextColor(Color.WHITE);
        mLeftIv.setImageResource(R.drawable.banck);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The loading dialog is shown here and dismissed by the profile callback and the review
        // callback, on success or on error.
        mDialog=new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...",true);
        mDialog.show();
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLinearLayoutManager);
        // Both lists are requested with a page size of 2 and load-more is off, so the page shows a
        // short preview; the full list is reached through the "more" button.
        mAdapter.setEnableLoadMore(false);
        // The header views are added in order: the profile header first, then the reward card from
        // initRewardView, and then the footer.
        mFindLawyerDetailHeaderView = new FindLawyerDetailHeaderView(getApplicationContext());
        mAdapter.addHeaderView(mFindLawyerDetailHeaderView);
        initRewardView();
        mFindLawyerDetailFooterView = new FindLawyerDetailFooterView(getApplicationContext());
        mAdapter.addFooterView(mFindLawyerDetailFooterView);
        mFindLawyerDetailHeaderView.setOnClickInfoListern(new FindLawyerDetailHeaderView.ILawyerInfoListern() {
            @Override
            public void onClickLawyerInfo(int id) {
                // Ignores header clicks until the profile response has set mData, because every
                // clickLawyerInfo branch reads it.
                if(mData!=null){
                    clickLawyerInfo(id);
                }
            }
        });
        //律师信息头部列表图文,电话,私人等
        requestLawyerInfoData();
        //请求送心意数据
        requestLawyerRawardData();
        //添加关注
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the login screen opens; otherwise a type-4 request toggles the
                // follow state.
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    requestIncreateData(4);
                }

            }
        });
    }

    private TubatuAdapter mPagerAdapter;
    private List<ViewBean>  mList;
    /**
     * Builds the five pager pages from the profile flags. A flag of "0" marks the service closed
     * and replaces its price with the not-open label. When mData is null nothing is built and
     * mList keeps its old value.
     */
    private void initDataBean(Context mContext) {
        if(mData!=null){
            mPagerAdapter=new TubatuAdapter(mContext);
            mList = new ArrayList<>();
            ViewBean viewBean = new ViewBean();
            viewBean.setImageId(R.drawable.show_fast_selector);
            viewBean.setType("图文咨询");
            // Example: a fast flag of "1" with a price of "30" gives an open page priced
            // "30/24小时"; a flag of "0" gives a closed page.
            viewBean.setOpen("0".equals(mData.getFastIsOpen())?false:true);
            viewBean.setPrice("0".equals(mData.getFastIsOpen())?"尚未开通":mData.getFastPrice()+"/24小时");
            ViewBean viewBean2 = new ViewBean();
            viewBean2.setImageId(R.drawable.show_letter_selector);
            viewBean2.setType("律师函件");
            // The letter flag is compared as an int, while the other flags are compared as the
            // string "0".
            viewBean2.setOpen(mData.getLetterIsOpen() != 0);
            viewBean2.setPrice(mData.getLetterIsOpen() == 0?"尚未开通":mData.getLetterPrice()+"/份");
            ViewBean viewBean3 = new ViewBean();
            viewBean3.setImageId(R.drawable.show_private_selector);
            viewBean3.setType("私人律师");
            viewBean3.setOpen("0".equals(mData.getPrivateLawyerIsOpen())?false:true);
            viewBean3.setPrice("0".equals(mData.getPrivateLawyerIsOpen())?"尚未开通":mData.getPrivateLawyerPrice()+"/周");
            ViewBean viewBean4 = new ViewBean();
            viewBean4.setImageId(R.drawable.show_pay_selector);
            viewBean4.setOpen(true);
            viewBean4.setPrice("");
            viewBean4.setType("支付律师费");
            ViewBean viewBean5 = new ViewBean();
            viewBean5.setImageId(R.drawable.show_phone_selector);
            viewBean5.setType("电话咨询");
            viewBean5.setOpen("0".equals(mData.getTelIsOpen()) ? false : true);
            viewBean5.setPrice("0".equals(mData.getTelIsOpen())?"尚未开通":mData.getTelPrice()+"/分钟");
            // The add order sets the page positions: 0 text, 1 phone, 2 private lawyer, 3 letter,
            // 4 pay fee. onPageSelected indexes mList by these positions.
            mList.add(viewBean);
            mList.add(viewBean5);
            mList.add(viewBean3);
            mList.add(viewBean2);
            mList.add(viewBean4);
            mPagerAdapter.addAll(mList);
        }
    }

    //请求律师的头部数据
    private void requestLawyerInfoData() {
        // Loads the profile for mLawyerId, the id that initView reads from the launching intent;
        // it is 0 when the extra is missing.
        Request request = new Request();
        request.put("lawyerId", mLawyerId);
        request.setUrl("https://service.example/api/getLawyerInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerInfo mLawyerInfo = GsonTools.changeGsonToBean(s, LawyerInfo.class);
                // A code of 0 means success; any other code shows the server message and leaves
                // mData unchanged.
                if (mLawyerInfo.getCode() == 0) {
                    mData = mLawyerInfo.getData();
                    //律师名字
                    mTvTitle.setText(mData.getRealName());
                    //电话图文信息
                    if(mFindLawyerDetailHeaderView!=null){
                        mFindLawyerDetailHeaderView.setLawyerBean(mData);
                        mFindLawyerDetailHeaderView.initData();
                        //顶部viewpaer
                           initViewpagerData();
                    }

                    if(mFindLawyerDetailFooterView!=null){
                        mFindLawyerDetailFooterView.setLawyerBean(mData);
                        mFindLawyerDetailFooterView.initData();
                    }
                    // The purchase check uses the id from the response, not mLawyerId, and starts
                    // only after a successful profile load.
                    requestBuyMessage(mLawyerInfo.getData().getId());
                } else {
                    showShortToast(mLawyerInfo.getMessage());
                }
                // Dismisses the loading dialog on both the success and the failure code.
                dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /***
     * 底部默认 导航为 图文咨询
     */
    private void initViewpagerData() {
        // Fills mPagerAdapter and mList first, since the listener below and the page count passed
        // to the header both read mList.
        initDataBean(this);
        mFindLawyerDetailHeaderView.initViewPager(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
               // Example: selecting position 4 gets the pay-fee page, so the button shows that
               // label; any other position restores the generic buy label.
               ViewBean mViewBean=mList.get(position);
                mCurrentType = mViewBean.getType();
                if("支付律师费".equals(mCurrentType)){
                    mTvBuyService.setText(mViewBean.getType());
                }else{
                    mTvBuyService.setText("购买服务");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        },mPagerAdapter,mList.size());
    }

    /**
     * Asks whether the user already bought text consultation with this lawyer and sends the access
     * token for that. A non-zero code or a network error leaves mIsBuyFast as it was.
     */
    private void requestBuyMessage(int id) {
        Request request=new Request();
        request.put("accessToken",BaseApplication.getAccessToken());
        request.put("lawyerId", id);
        request.setUrl("https://service.example/api/user/isBuyStoreFast.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                IsBuyLawyerBean buyLawyerBean = GsonTools.changeGsonToBean(s, IsBuyLawyerBean.class);
                if (buyLawyerBean.getCode() == 0) {
                    // An isBuy of "0" means not bought. Any other number marks it bought and shows
                    // an extra element in the header.
                    if (Integer.parseInt(buyLawyerBean.getData().getIsBuy()) == 0) {
                        mIsBuyFast = false;
                    } else {
                        mIsBuyFast = true;
                        if(mFindLawyerDetailHeaderView!=null){
                            mFindLawyerDetailHeaderView.setVisible();
                        }
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Handles clicks that come up from the header view; the caller runs it only when mData is
     * non-null.
     */
    private void clickLawyerInfo(int viewId) {
        switch (viewId){
            case R.id.right_iv:
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    requestIncreateData(4);
                }
                break;
                //图文
            case R.id.fast_fl:
                // Text consultation checks the login first. A user who has not bought it still
                // enters chat when a price is set and the open flag is not zero; otherwise nothing
                // happens.
                if (DatasUtil.isLogin()) {
                    if(mIsBuyFast){
                        enterChat();
                    }else{
                        if (!StringUtils.isEmpty(mData.getFastPrice()) && Integer.parseInt(mData.getFastIsOpen()) != 0) {
                            enterChat();
                        }
                    }
                } else {
                    startActivity(NewLoginActivity.class);
                }
                break;
                //电话
            case R.id.phone_fl:
                // Phone consultation checks that the service is open before checking the login, so
                // a closed service ignores the click even for a user who is not logged in.
                if (!StringUtils.isEmpty(mData.getTelPrice()) && Integer.parseInt(mData.getTelIsOpen()) != 0) {
                    if (DatasUtil.isLogin()) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("lawyerName", mData.getRealName());
                        mBundle.putString("serviceCount", mData.getServiceCount());
                        mBundle.putString("lawyerPhoto", mData.getLawyerLogo());
                        mBundle.putString("lawyerLevel", mData.getLawyerLevel());
                        mBundle.putString("lawyerPrice", mData.getTelPrice());
                        mBundle.putInt("lawyerId", mData.getId());
                        mBundle.putString("lawyerMobile",DatasUtil.entryString(mData.getMobile()));
                        startActivity(PhoneConsultActivity.class, mBundle);
                    } else {
                        startActivity(NewLoginActivity.class);
                    }
                }
                break;
            case R.id.private_lawyer_fl:
                // The private-lawyer screen gets the lawyer id from the intent, plus level, name,
                // logo and office from the profile.
                if (mData!=null&&!StringUtils.isEmpty(mData.getPrivateLawyerPrice()) &&  Integer.parseInt(mData.getPrivateLawyerIsOpen()) != 0) {
                    if(DatasUtil.isLogin()){
                        BuyPrivateLawyerServiceActivity.startAction(this,mLawyerId,mData.getLawyerLevel(),mData.getRealName(),mData.getLawyerLogo(),mData.getLawyerOffice());
                    }else{
                        startActivity(NewLoginActivity.class);
                    }
                }
                break;
                case  R.id.left_iv:
                    finish();
                break;
            default:
                    break;
        }
    }

    /****
     * 初始化打赏view
     */
    private void initRewardView() {
        // The reward card is inflated without a parent, because the adapter adds it as a list
        // header below the profile header.
        mLawyerView = LayoutInflater.from(this).inflate(R.layout.lawyer_header_reward_layout, null);
        mRewardTv = (TextView) mLawyerView.findViewById(R.id.tv_reward);
        mRewardCardViewLL= (LinearLayout) mLawyerView.findViewById(R.id.reward_des_ll);
        TextView mTvLawyerEvalute = (TextView) mLawyerView.findViewById(R.id.tv_lawyer_evaluate);
        TextView mTvLawyerReward = (TextView) mLawyerView.findViewById(R.id.tv_lawyer_reward);
        TextView mTvMore = (TextView) mLawyerView.findViewById(R.id.tv_more);
        mTvLawyerEvalute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review tab hides the reward summary row and shows the cached review page.
                mRewardCardViewLL.setVisibility(View.GONE);
                mMoreType=2;
                mAdapter.setNewData(evaluateData);
            }
        });
        mTvLawyerReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward tab shows the summary row and the converted reward rows again; if no
                // reward records have loaded, rewardData is still null.
                mRewardCardViewLL.setVisibility(View.VISIBLE);
                mMoreType=1;
                mAdapter.setNewData(rewardData);
            }
        });
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("lawyerId", String.valueOf(mLawyerId));
                // The lawyer id goes to the detail screen as a String, and mMoreType picks the
                // reward or the review detail screen.
                startActivity(mMoreType==1?LawyerRewardDetailActivity.class:LawyerEvaluateDetailActivity.class, mBundle);
            }
        });
        mAdapter.addHeaderView(mLawyerView);
    }

    /**
     * Opens chat with the lawyer; the chat user id is the lawyer's mobile passed through
     * DatasUtil.entryString, along with the logo and name for display.
     */
    private void enterChat() {
        Bundle mBundle = new Bundle();
        mBundle.putString("userId", DatasUtil.entryString(mData.getMobile()));
        mBundle.putString("real_logo", mData.getLawyerLogo());
        mBundle.putString("real_name", mData.getRealName());
        mBundle.putBoolean("has_order_status", false);
        startActivity(ChatActivity.class, mBundle);
    }

    /**
     *
     * 请求评价
     */

    @Override
    protected void sendRequestData() {
        // Loads one review page, with mPageIndex from the base list class and a page size of 2.
        Request request=new Request();
        request.setUrl("https://service.example/api/getAppraiseListByLawyerId.do");
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 2);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerCommentBean responGson = GsonTools.changeGsonToBean(s, LawyerCommentBean.class);
                if (responGson.getCode() == 0) {
                    // Clearing before addAll makes evaluateData hold only the latest page rather
                    // than a growing list.
                    evaluateData.clear();
                    evaluateData.addAll(responGson.getData());
                    mTotalSize=responGson.getPage().getTotalSize();
                    if (mFindLawyerDetailHeaderView != null) {

                    }
                    // The adapter is updated only while the review tab is active, so a review
                    // response does not replace the reward rows.
                    if(mMoreType==2){
                        processData(evaluateData);
                    }
                } else {
                    showShortToast(responGson.getMessage());
                }
                dismiss();

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                dismiss();
            }
        });

    }

    /**
     * Shows the reviews and ends the pull-to-refresh spinner if a refresh started this load.
     */
    private void processData(List<LawyerCommentBean.DataBean> data) {
        mAdapter.setNewData(data);
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the launch extras; without extras the id stays 0 and the page stays in normal
        // mode.
        Intent mIntent = getIntent();
        Bundle extras = mIntent.getExtras();
        if(extras!=null){
            mLawyerId = extras.getInt(PRIVATE_LAWYER_ID_KEY);
            mType = extras.getInt(TYPE, 0);
            // In picker mode the choose button appears and the lawyer info bar is hidden; choosing
            // returns mData through onViewClicked.
            if(mType==1){
                mTvChooseLawyer.setVisibility(View.VISIBLE);
                mLlLawyerInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // One adapter renders both reviews and reward records, which is why reFreshData converts
        // rewards into review beans.
        return new LawyerAppraiseAdapter();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to page 1 and reloads only the list of the active tab.
        mPageIndex=1;
        if(mMoreType==1){
            requestLawyerRawardData();
        }else{
            sendRequestData();
        }
    }
    /*****
     *   收藏律师
     * @param type 类型 3查询是否收藏了 4点击收藏按钮
     */
    public void requestIncreateData(final int type) {
        // Type 3 checks the follow state and type 4 toggles it; any other type leaves the request
        // without a URL.
        Request request=new Request();
        request.put("accessToken",BaseApplication.getAccessToken());
        request.put("lawyerId", mLawyerId);
        if (type == 3) {
            request.setUrl("https://service.example/api/user/checkUserCareLawyer.do");
        } else if (type == 4) {
            request.setUrl("https://service.example/api/user/saveOrCancelUserCareLawyer.do");
        }
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CollectData mCollectData = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                if (mCollectData.getCode() == 0) {
                    if (type == 3) {
                        if (mCollectData.getData().equals("no")) {
                        } else if (mCollectData.getData().equals("yes")) {
                        }
                    } else if (type == 4) {
                        // The server toggles the state, and the screen mirrors it by flipping
                        // mIsCollection. Starting from false, the first success marks the lawyer
                        // as followed, selects the icon and raises the header's follower count;
                        // the next success reverses all three.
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
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /*******
     * 律师送心意的请求数据
     */
    private void requestLawyerRawardData() {
        // Always requests page 1 with a size of 2, so the reward card lists at most the first two
        // records.
        Request request = new Request();
        request.put("lawyerId", mLawyerId);
        request.put("pageIndex", 1);
        request.put("pageSize", 2);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://service.example/api/user/getRewardRecordPage.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcdef",s);
                RewardBean mRewardBean=GsonTools.changeGsonToBean(s,RewardBean.class);
                if (mRewardBean.getCode() == 0) {
                    // This local mData hides the field of the same name, so the profile data is
                    // not touched here.
                    List<RewardBean.DataBean>  mData= mRewardBean.getData();
                    // Example: a total of 5 and a first record with a total amount of 120 give the
                    // text "5  人送心意，金额合计： 120 元". The sum is read from the first record, so at
                    // least one record is assumed whenever the total is above 0.
                    if (mRewardBean.getPage().getTotalSize()>0) {
                        mRewardTv.setText(mRewardBean.getPage().getTotalSize() + "  人送心意，金额合计： " + mData.get(0).getTotalAmount() + " 元");
                        // This replaces the adapter data even while the review tab is selected.
                        reFreshData(mData);
                    }else{
                        mRewardTv.setText("暂无用户送心意");
                    }
                }else{
                    mRewardTv.setText("暂无用户送心意");
                }
                // The refresh spinner is cleared on success, on a failure code and on a network
                // error, so a pull-to-refresh never stays stuck.
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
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

    private void reFreshData(List<RewardBean.DataBean> data) {
        // Copies each reward record into a review bean so the review adapter can show it: the
        // reward words become the content, the amount goes into the star field, and each row gets
        // a releaseId of "-1".
        int jsonArrayLength=data.size();
        rewardData=new ArrayList<>();
        rewardData.clear();
        for (int i = 0; i < jsonArrayLength; i++) {
            LawyerCommentBean.DataBean mLawyerCommentBean=new LawyerCommentBean.DataBean();
             RewardBean.DataBean mRewardBean = data.get(i);
            mLawyerCommentBean.setUserName(mRewardBean.getUserName());
            mLawyerCommentBean.setUserLogo(mRewardBean.getUserLogo());
            mLawyerCommentBean.setCreateTime(mRewardBean.getCreateTime());
            mLawyerCommentBean.setAppraiseContent(mRewardBean.getRewardWord());
            mLawyerCommentBean.setAppraiseStar(mRewardBean.getRewardAmount());
            mLawyerCommentBean.setReleaseId("-1");
            rewardData.add(mLawyerCommentBean);
        }
        // Replaces the adapter data with the new list and drops the earlier rows.
        mAdapter.setNewData(rewardData);
    }

    @OnClick({R.id.iv_attention, R.id.tv_choose_lawyer, R.id.tv_buy_service,R.id.iv_return_home})
    public void onViewClicked(View view) {

        // The ViewBinder routes these four ids here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.iv_attention:
                requestIncreateData(4);
                break;
            case R.id.tv_choose_lawyer:
                Intent intent = new Intent();
                // Returns the loaded profile to the caller as RESULT_OK; if the profile has not
                // loaded yet, mData is null.
                intent.putExtra(DATA,mData);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_buy_service:
                buyService();
                break;
            case  R.id.iv_return_home:
                finish();
                break;
            default:
                break;
        }
    }

    /***
     * 购买当前的服务
     */
    private void buyService() {
        // Dispatches on the type of the selected pager page, so what the button does depends on
        // the last onPageSelected call.
        Bundle mBundle = new Bundle();
        // Phone purchase uses the same open-then-login order and the same bundle as the phone
        // branch of clickLawyerInfo.
        if ("电话咨询".equals(mCurrentType)) {
            if (!StringUtils.isEmpty(mData.getTelPrice()) && Integer.parseInt(mData.getTelIsOpen()) != 0) {
                if (DatasUtil.isLogin()) {
                    mBundle.putString("lawyerName", mData.getRealName());
                    mBundle.putString("serviceCount", mData.getServiceCount());
                    mBundle.putString("lawyerPhoto", mData.getLawyerLogo());
                    mBundle.putString("lawyerLevel", mData.getLawyerLevel());
                    mBundle.putString("lawyerPrice", mData.getTelPrice());
                    mBundle.putInt("lawyerId", mData.getId());
                    mBundle.putString("lawyerMobile",DatasUtil.entryString(mData.getMobile()));
                    startActivity(PhoneConsultActivity.class, mBundle);
                } else {
                    startActivity(NewLoginActivity.class);
                }
            }
        } else if ("图文咨询".equals(mCurrentType)) {
            if (DatasUtil.isLogin()) {
                if(mIsBuyFast){
                    enterChat();
                }else{
                    if (mData!=null&&!StringUtils.isEmpty(mData.getFastPrice()) && Integer.parseInt(mData.getFastIsOpen()) != 0) {
                        enterChat();
                    }
                }
            } else {
                startActivity(NewLoginActivity.class);
            }
        } else if ("支付律师费".equals(mCurrentType)) {
              // The pay-fee page only shows a toast and starts no screen.
              showShortToast("支付律师费");
        } else if ("律师函件".equals(mCurrentType)) {
            // The letter screen gets the profile as a Serializable under DATA.
            mBundle.putSerializable(DATA,mData);
            startActivity(LetterReleaseActivity.class, mBundle);
        } else if ("私人律师".equals(mCurrentType)) {
            // Same checks and arguments as the private-lawyer branch of clickLawyerInfo.
            if (mData!=null&&!StringUtils.isEmpty(mData.getPrivateLawyerPrice()) && Integer.parseInt(mData.getPrivateLawyerIsOpen()) != 0) {
                if(DatasUtil.isLogin()){
                    BuyPrivateLawyerServiceActivity.startAction(this,mLawyerId,mData.getLawyerLevel(),mData.getRealName(),mData.getLawyerLogo(),mData.getLawyerOffice());
                }else{
                    startActivity(NewLoginActivity.class);
                }
            }
        } else if ("合同审核".equals(mCurrentType)) {
            showShortToast("尚未开通");
        }
    }
}
