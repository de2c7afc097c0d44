/*
 * Builds the home screen as one paged list of MixBean items, with four header views stacked above
 * it in the order they are added: banner, function grid, "my orders" list and lawyer category
 * header. Network work goes to HomePresenterImpl, which answers through the HomeView callbacks:
 * successData for the main list, successLawyerData, successOrderData, successToken,
 * buyNoCard/buyYesCard and successApk. Paging state is shared with BaseListFragment through
 * mPageIndex, isLoadMore and mTotalSize, and mCatetroy picks the category sent with each page
 * request. The fragment registers with EventBus in initView and unregisters in onDestroy; while
 * registered, Refresh and User events reload or clear the order list.
 */
package com.vallafen.user.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.EventTypeActivity;
import com.vallafen.user.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.user.activity.ListActivity;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.consult.ConsultDetailActivity;
import com.vallafen.user.activity.consult.graphicconsult.GraphicConsultActivity;
import com.vallafen.user.activity.contract.ContractInRewardActivity;
import com.vallafen.user.activity.contract.ContractOrderReleaseActivity;
import com.vallafen.user.activity.contract.ContractualServiceDetailActivity;
import com.vallafen.user.activity.contract.ContractualServicesActivity;
import com.vallafen.user.activity.engage.EngageLawsuitActivity;
import com.vallafen.user.activity.find.FindLawyerActivity;
import com.vallafen.user.activity.find.FindLawyerDetailActivity;
import com.vallafen.user.activity.find.PrivatePhoneConsultActivity;
import com.vallafen.user.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.user.activity.letter.LetterDetailActivity;
import com.vallafen.user.activity.letter.LetterReleaseActivity;
import com.vallafen.user.activity.me.PrivateLawyerActivity;
import com.vallafen.user.activity.phone.PhoneConsultActivity;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.adapter.MyOrderAdapter;
import com.vallafen.user.adapter.home.FreeConsultAdapter;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.MixBean;
import com.vallafen.user.bean.Page;
import com.vallafen.user.bean.Refresh;
import com.vallafen.user.bean.Result;
import com.vallafen.user.bean.UpdateBean;
import com.vallafen.user.bean.User;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.StringUtils;
import com.vallafen.user.easechat.EaseConversationListActivty;
import com.vallafen.user.fragment.base.BaseListFragment;
import com.vallafen.user.mvp.presenter.impl.HomePresenterImpl;
import com.vallafen.user.mvp.view.HomeView;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.util.SharePrefUtil;
import com.vallafen.user.util.UpdateManager;
import com.vallafen.user.view.BannerView;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.CustomPopWindow;
import com.vallafen.user.view.FunctionView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseListFragment implements HomeView, OnClickListener {

    @Bind(R.id.title_ntb)
    LinearLayout mTitleNtb;

    @Bind(R.id.tv_location)
    TextView mTvLocation;

    @Bind(R.id.iv_message)
    ImageView mIvMessage;//消息

    @Bind(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;//消息数量

    @Bind(R.id.tv_title)
    TextView mTvTitle;//title

    private BannerView mBannerView;
    /**
     * Index of the selected category tab, 0 to 13, set in onClick and sent with every page
     * request; it starts at 0, matching setSelected(0) in initCategroyView.
     */
    private int mCatetroy;//分类Tag值
    /**
     * Container whose children are the category tabs; setSelected addresses them by child index,
     * so the tab order in the layout must match the indices used in onClick.
     */
    private LinearLayout mCategoryLL;
    private HomePresenterImpl mHomePresenter;
    private FindLawyerAdapter mHomeFindLawyerAdapter;//首页名律师列表
    private MyOrderAdapter mOrderAdapter;//首页我的订单列表


    @Override
    protected int getLayoutResource() {
        return R.layout.fragement_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here is paired with unregister in onDestroy; the two @Subscribe methods
        // receive events only between these calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUIData() {
        // The presenter is created before any request below, because every HomeView callback and
        // sendRequestData go through it.
        mHomePresenter = new HomePresenterImpl(this);
        //init adapter
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more events come back to onLoadMoreRequested, which advances mPageIndex.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        //add header view
        mBannerView = new BannerView(BaseApplication.getAppContext(), new ArrayList<String>(), DatasUtil.getImageUrls());
        mBannerView.setOnClickBannerViewListern(new BannerView.IBannerViewListern() {
            @Override
            public void onClickBannerView(int count) {
                //点击轮播图
                startActivity(EaseConversationListActivty.class);
            }
        });
        // Headers appear in the order added: banner, function grid, my-order list, then the lawyer
        // category header.
        mAdapter.addHeaderView(mBannerView);
        FunctionView functionView = new FunctionView(BaseApplication.getAppContext());
        mAdapter.addHeaderView(functionView);
        //我的订单View
        initOrderView();
        functionView.setOnClickFunctionListern(new FunctionView.IFunctionListern() {
            @Override
            public void onClickFunction(int type) {
                clickFunction(type);
            }
        });
        initCategroyView();
        // Clicks on the main list only open a detail page for items tagged 1 or 2; any other tag
        // just shows a toast.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获得 身份id,用来获得订单详情
                MixBean item = (MixBean) adapter.getItem(position);
                int tag = item.getTag();
                if (tag == 1 || tag == 2) {
                    ConsultDetailActivity.startAction(HomeFragment.this.getActivity(), item);
                } else {
                    showShortToast("改订单不是广场订单的数据");
                }
            }
        });
        // The requests that follow fire once at setup. The order list is not requested here; it is
        // loaded only after refreshToken succeeds and successToken calls requestMyOrderData.
        mHomePresenter.initialized();
        //升级检测接口
        mHomePresenter.requestUpdateAPK();
        //名律师接口,所有用户都获得名律师列表
        mHomePresenter.requestLawyerData();
        mHomePresenter.refreshToken();
    }

    private void checkIsNewUser() {
        // Runs on every onResume. The coupon request is sent only while isNew is "1", and it is
        // flipped to "0" locally after a successful reply so later resumes skip the request.
        User bean = BaseApplication.getUserInfo();
        String isNew = bean.getIsNew();
        if ("1".equals(isNew)) {
            Request mRequest = new Request();
            mRequest.put("accessToken", BaseApplication.getAccessToken());
            mRequest.setUrl("https://user.app.example/api/user/saveUserCoupon.do");
            post(mRequest, new StringCallback() {
                @Override
                public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int code = object.getInt("code");
                        // Only code 0 shows the coupon dialog. Other codes do nothing, and a body
                        // that fails to parse is only printed.
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            String couponAmount = data.getString("couponAmount");
                            BaseApplication.getUserInfo().setIsNew("0");
                            showSaveCouponDailog(couponAmount);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showSaveCouponDailog(String money) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon, null);
        // mUnreadMsgNumber serves only as the anchor view for centering the popup on screen.
        final CustomPopWindow mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(mUnreadMsgNumber, Gravity.CENTER, 0, 0);
        TextView tvIntro = (TextView) contentView.findViewById(R.id.tv_coupon_intro);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tv_coupon_money);
        View closeView = contentView.findViewById(R.id.view_close);
        View seeView = contentView.findViewById(R.id.view_select);
        // Random count in [1000, 9999]: Math.random() in [0,1) times 9 plus 1 gives [1,10), times
        // 1000 and truncated, e.g. 0.5 gives 5500.
        int num = (int) (1000 * (1 + Math.random() * (10 - 1)));
        tvIntro.setText("已有" + num + "用户使用优惠券");
        tvMoney.setText(money);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dissmiss();
            }
        });
        seeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ListActivity; this listener does not dismiss the popup.
                startActivity(ListActivity.class);
            }
        });

    }

    //初始化我的订单
    private void initOrderView() {
        // The order list is a separate RecyclerView nested inside a header of the main list, fed
        // by mOrderAdapter through successOrderData.
        View orderHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.home_lawyer_order_layout, null);
        RecyclerView photoRecycler = (RecyclerView) orderHeaderView.findViewById(R.id.order_recycler);
        photoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new MyOrderAdapter();
        photoRecycler.setAdapter(mOrderAdapter);
        mAdapter.addHeaderView(orderHeaderView);
        photoRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                //获得 身份id,用来获得订单详情
                final MixBean item = (MixBean) adapter.getItem(position);
                // Routing to the detail page depends on the item's tag and status; see infoStatus.
                infoStatus(item);
            }
        });
    }

    //初始化名律师
    private void initCategroyView() {
        View categroyHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.home_lawyer_header_layout, null);
        RecyclerView photoRecycler = (RecyclerView) categroyHeaderView.findViewById(R.id.photo_recycler);
        // Must be assigned before setSelected(0) below, which walks its children.
        mCategoryLL = (LinearLayout) categroyHeaderView.findViewById(R.id.category_type_ll);
        categroyHeaderView.findViewById(R.id.more_example_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EventTypeActivity.class);
            }
        });
        categroyHeaderView.findViewById(R.id.more_lawyer_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FindLawyerActivity.class);
            }
        });
        categroyHeaderView.findViewById(R.id.category_01_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_02_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_03_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_04_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_05_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_06_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_07_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_08_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_09_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_10_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_11_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_12_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_13_tv).setOnClickListener(this);
        categroyHeaderView.findViewById(R.id.category_14_tv).setOnClickListener(this);
        photoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeFindLawyerAdapter = new FindLawyerAdapter();
        photoRecycler.setAdapter(mHomeFindLawyerAdapter);
        // Highlights the first tab to match the initial mCatetroy of 0.
        setSelected(0);
        mAdapter.addHeaderView(categroyHeaderView);
        photoRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerBean.DataBean item = (LawyerBean.DataBean) adapter.getItem(position);
                // The presenter checks whether this lawyer was already bought and replies through
                // buyNoCard or buyYesCard with the same id.
                mHomePresenter.requestBuyMessage(item.getId());
            }
        });
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Supplies the adapter for the main list; the inherited mAdapter used throughout this
        // class is presumably created from this.
        return new FreeConsultAdapter();
    }

    /**
     * Maps a function-grid view id to a screen. Several entries send logged-out users to
     * NewLoginActivity instead of their target. Both contract entries open
     * ContractOrderReleaseActivity, told apart by the tag extra: 5 for custom, 6 for review.
     * Unknown ids do nothing.
     */
    private void clickFunction(int id) {
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.best_consult_ll: //精品列表
                EventTypeActivity.startAction(getActivity(), 2);
                break;

            case R.id.custom_contract_ll: //定制
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    bundle.putInt("tag", 5);
                    startActivity(ContractOrderReleaseActivity.class, bundle);
                }
                break;
            case R.id.engage_lawsuit_ll: //来打诉讼
                startActivity(ContractualServicesActivity.class);
                break;
            case R.id.fast_constrult:  //找律网紧急
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    startActivity(GraphicConsultActivity.class);
                }
                break;
            case R.id.free_consult_ll: //免费法律咨询
                EventTypeActivity.startAction(getActivity(), 1);
                break;
            case R.id.iv_daguansi: //大官司
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    startActivity(EngageLawsuitActivity.class);
                }
                break;

            case R.id.lawyer_constrult: //私人律师咨询
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    startActivity(LetterReleaseActivity.class);
                }
                break;
            case R.id.phone_constrult: //电话咨询
                startActivity(PhoneConsultActivity.class);
                break;
            case R.id.review_contract_ll: //审合同
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    bundle.putInt("tag", 6);
                    startActivity(ContractOrderReleaseActivity.class, bundle);
                }
                break;
            case R.id.store_fast_ll: //快速咨询
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    startActivity(GraphicConsultActivity.class);
                }
                break;
            case R.id.store_letter_ll: //律师函
                if (!DatasUtil.isLogin()) {
                    startActivity(NewLoginActivity.class);
                } else {
                    startActivity(LetterReleaseActivity.class);
                }
                break;
            case R.id.store_phone_ll: //电话
                startActivity(PhoneConsultActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.category_01_tv:
                setSelected(0);
                mCatetroy = 0;
                break;
            case R.id.category_02_tv:
                setSelected(1);
                mCatetroy = 1;
                break;
            case R.id.category_03_tv:
                setSelected(2);
                mCatetroy = 2;
                break;
            case R.id.category_04_tv:
                setSelected(3);
                mCatetroy = 3;
                break;
            case R.id.category_05_tv:
                setSelected(4);
                mCatetroy = 4;
                break;
            case R.id.category_06_tv:
                setSelected(5);
                mCatetroy = 5;
                break;
            case R.id.category_07_tv:
                setSelected(6);
                mCatetroy = 6;
                break;
            case R.id.category_08_tv:
                setSelected(7);
                mCatetroy = 7;
                break;
            case R.id.category_09_tv:
                setSelected(8);
                mCatetroy = 8;
                break;
            case R.id.category_10_tv:
                setSelected(9);
                mCatetroy = 9;
                break;
            case R.id.category_11_tv:
                setSelected(10);
                mCatetroy = 10;
                break;
            case R.id.category_12_tv:
                setSelected(11);
                mCatetroy = 11;
                break;
            case R.id.category_13_tv:
                setSelected(12);
                mCatetroy = 12;
                break;
            case R.id.category_14_tv:
                setSelected(13);
                mCatetroy = 13;
                break;
        }
        mPageIndex = 1;
        mRefreshSwipe.setRefreshing(true);
        sendRequestData();
    }

    /**
     * Marks only the child at index as selected and clears all others; an index outside the child
     * range clears every tab.
     */
    public void setSelected(int index) {
        for (int i = 0; i < mCategoryLL.getChildCount(); i++) {
            if (i == index) {
                mCategoryLL.getChildAt(i).setSelected(true);
            } else {
                mCategoryLL.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected void sendRequestData() {
        // Requests page mPageIndex of category mCatetroy; the result arrives in successData, or in
        // one of the showError methods on failure.
        mHomePresenter.requestData(mPageIndex, mCatetroy);
    }

    /**
     * A load-more result is appended to the list; any other result replaces it. Loading more ends
     * once the list holds mTotalSize items. For example, with a total of 25 and 20 items loaded,
     * appending 5 more reaches 25 and calls loadMoreEnd.
     */
    private void processData(List<MixBean> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
            // The spinner is reset only if a pull-to-refresh or a tab click started it.
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh goes back to page 1 and reloads the banner, the main list, the lawyers
        // and the orders together.
        mPageIndex = 1;
        //请求轮播图数据
        if (mBannerView != null) mBannerView.requestBannerData();
        sendRequestData();
        mHomePresenter.requestLawyerData();
        mHomePresenter.requestMyOrderData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // More pages are requested only when the server total exceeds 10. Otherwise load-more is
        // ended at once and isLoadMore is cleared, so processData does not treat the next result
        // as an append.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void successApk(UpdateBean.DataBean data) {
        // The version number, notes and download URL are stored in preferences before
        // UpdateManager is created and its check is started.
        SharePrefUtil.saveString("version_code", data.getVersionNo());
        SharePrefUtil.saveString("version_des", data.getRemark());
        SharePrefUtil.saveString("version_url", data.getAppUrl());
        UpdateManager mUpdateManager = new UpdateManager(getActivity());
        mUpdateManager.checkUpdate(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkIsNewUser();
    }

    @Override
    public void successData(Result result) {
        List<MixBean> list = (List<MixBean>) result.data;
        Page page = result.page;
        // mTotalSize is updated before processData so its end-of-list check uses the new total.
        mTotalSize = page.getTotalSize();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_layout, null);
        //表示没有加载数据的空的view
        if (mTotalSize == 0) {
            mAdapter.removeAllFooterView();
            mAdapter.addFooterView(view);
        } else {
            mAdapter.removeAllFooterView();
        }
        processData(list);
    }

    @Override
    public void showError() {
        // A failed first-page load shows the no-network toast. A failed load-more rolls mPageIndex
        // back so the next attempt asks for the same page again.
        if (!isLoadMore) {
            showShortToast(getString(R.string.no_net));
        } else {
            mPageIndex--;
            isLoadMore = false;
        }
        mAdapter.loadMoreFail();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Same rollback as showError(), after the base class handles the message.
        if (isLoadMore) {
            mPageIndex--;
            isLoadMore = false;
        }
        mAdapter.loadMoreFail();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void successLawyerData(List<LawyerBean.DataBean> data) {
        // Null checks guard against replies that arrive before the header adapters exist.
        if (mHomeFindLawyerAdapter != null) mHomeFindLawyerAdapter.setNewData(data);
    }

    @Override
    public void successOrderData(List<MixBean> data) {
        if (mOrderAdapter != null) {
            mOrderAdapter.setNewData(data);
        }
    }

    @Override
    public void successToken() {
        //成功刷新 token,获得订单数据
        mHomePresenter.requestMyOrderData();
    }

    @Override
    public void buyNoCard(int lawyerId) {
        // Lawyer not yet bought: open the lawyer's detail page.
        FindLawyerDetailActivity.startAction(getContext(), lawyerId);
    }

    @Override
    public void buyYesCard(int lawyerId) {
        //已经购买
        PrivatePhoneConsultActivity.startAction(getContext(), lawyerId);
    }


    //根据订单类型跳转到对应的详情页
    private void infoStatus(MixBean item) {
        // Tag to screen: 1 or 2 opens consult detail; 5, 6, 10 or 14 opens a contract page with
        // the orderId extra; 4, 11 or 17 opens a letter; 9 or 15 opens phone detail with
        // order_type "1"; 12 opens PrivateLawyerActivity with an empty bundle; 13 or 16 opens
        // phone detail with order_type "3". Any other tag does nothing.
        int hasEngageLawyer = item.getTag();
        Bundle bundle = new Bundle();
        //咨询
        if (hasEngageLawyer == 1 || hasEngageLawyer == 2) {
            ConsultDetailActivity.startAction(getActivity(), item);
        }
        //审合同 or  经济合同
        else if (hasEngageLawyer == 5 || hasEngageLawyer == 6 || hasEngageLawyer == 10 || hasEngageLawyer == 14) {
            bundle.putString("orderId", item.getId() + "");
            //审核合同(审核中,反馈中)
            if (item.getTag() == 5 && item.getStatus() == 5 || item.getTag() == 6 && item.getStatus() == 5) {
                startActivity(ContractInRewardActivity.class, bundle);
            } else if (item.getTag() == 5 && item.getStatus() == 6 || item.getTag() == 6 && item.getStatus() == 6) {
                //悬赏中(反馈中)
                startActivity(ContractInRewardActivity.class, bundle);
            } else {
                //定制和审核合同(除反馈中,审核中)
                startActivity(ContractualServiceDetailActivity.class, bundle);
            }
        }
        //信函
        else if (hasEngageLawyer == 4 || hasEngageLawyer == 11 || hasEngageLawyer == 17) {
            // The item's id is copied into releaseId before it is passed on to the letter detail.
            item.setReleaseId(item.getId());
            LetterDetailActivity.startAction(getActivity(), item);
        }
        //电话咨询
        else if (hasEngageLawyer == 9 || hasEngageLawyer == 15) {
            bundle.putString("order_type", "1");
            startActivity(StoreOrderPhoneDetailActivity.class, bundle);
        }
        //大官司
        else if (hasEngageLawyer == 12) {
            startActivity(PrivateLawyerActivity.class, bundle);
        }
        //急速电话
        else if (hasEngageLawyer == 13 || hasEngageLawyer == 16) {
            bundle.putString("order_type", "3");
            startActivity(LawyerStoreOrderDetailActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(Refresh refresh) {
        // Only a Refresh event with isRefresh true reloads the order list; it is delivered on the
        // main thread.
        if (refresh != null && refresh.isRefresh()) {
            mHomePresenter.requestMyOrderData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(User user) {
        // A user with a non-empty username reloads the orders. A null user or empty username
        // clears the order list, so no orders stay visible once there is no user name.
        if (user != null && !StringUtils.isEmpty(user.getUsername())) {
            mHomePresenter.requestMyOrderData();
        } else {
            if (mOrderAdapter != null) {
                mOrderAdapter.setNewData(new ArrayList<MixBean>());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the EventBus delivery that began in initView.
        EventBus.getDefault().unregister(this);
    }
}
