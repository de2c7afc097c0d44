/*
 * Shows a paged list of lawyers from a search endpoint and routes a tap on a lawyer by a launch
 * mode read from the FROM_WHERE extra. initView reads that mode, and in mode 2 it also reads fixed
 * price and level filters and hides the dropdown. initUIData wires the title bar, the recycler,
 * the load-more footer, the filter menu, an optional header and the item listeners. Each filter
 * pick, refresh or load-more goes through sendRequestData, whose response either replaces or
 * appends list data depending on the base class's isLoadMore flag. A failed request rolls the page
 * index back. A result returned from the detail screen is passed on to this screen's caller.
 */
package com.vallafen.user.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.consult.graphicconsult.GraphicConsultReleaseActivity;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.adapter.PrivateLawyerDropMenuAdapter;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.bean.LawyerInfo;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PrivateLawyerActivity extends BaseListActivity implements OnFilterDoneListener, View.OnClickListener {
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.iv_favorite)
    ImageView mIvFavorite;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;
    @Bind(R.id.ll_contractual_service)
    LinearLayout mLlContractualService;
    /**
     * Interest-type code set by onFilterDone: 0 for the title 类别 and 1 to 13 for the named fields.
     * It is always sent as interestType.
     */
    private int mType;
    /**
     * Starts at 99, so the first request uses the "all" gender value. onFilterDone sets it to 1 or
     * 0 for a male or female pick.
     */
    private int mSex = 99;
    /**
     * Level code for the dropdown. 律师等级 gives 0, 钻石律师 gives 1, 金牌律师 gives 2 and 银牌律师 gives 3. It
     * is sent in every mode except 2.
     */
    private int mLawyerLevel = 0;
    /**
     * Level string passed in by the caller in mode 2. It is sent as lawyerLevel only when it is
     * non-empty, in place of mLawyerLevel.
     */
    private String mLawyerLevel1;
    /**
     * Price bounds from the extras in mode 2. Each one is sent only when it is non-empty.
     */
    private String mMinPrice;
    private String mMaxPrice;
    /**
     * Extra key the launching screen uses to pass the mode read into mTypeSource.
     */
    public static String FROM_WHERE = "from_where";
    /**
     * Bundle.getInt returns 0 when the key is absent, so a launch without FROM_WHERE falls into
     * the buy-service branch.
     */
    private int mTypeSource;  //1、2进入律师详情并等待返回结果，3表示图文咨询选择律师，其他进入购买专属律师服务

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_lawyer;
    }

    /**
     * Runs super first, then reads the extras. getListAdapter passes mTypeSource to
     * FindLawyerAdapter, so the adapter sees the right mode only if it is built after this method
     * has set the value.
     */
    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTypeSource = bundle.getInt(FROM_WHERE);
            // Mode 2 swaps the dropdown for the contract-service panel. Its filters come only from
            // the extras, so mType and mSex keep their defaults of 0 and 99.
            if (mTypeSource == 2) {   //签约服务的默认
                mDropDownMenu.setVisibility(View.GONE);
                mLlContractualService.setVisibility(View.VISIBLE);
                mLawyerLevel1 = bundle.getString("lawyerLevel");
                mMinPrice = bundle.getString("minPrice");
                mMaxPrice = bundle.getString("maxPrice");
            }
        }
    }

    @Override
    protected void initUIData() {

        mTvTitle.setText("选择律师");
        mLeftIv.setVisibility(View.VISIBLE);
        mIvFavorite.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        mLeftIv.setOnClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        initFilterDropDownView();
        // Mode 3 adds a header whose button starts a graphic consult with a lawyer entry built
        // locally from fixed text. That entry has no id from the server.
        if (mTypeSource == 3) {
            View lawyerView = LayoutInflater.from(this).inflate(R.layout.graphic_consult_header, null);
            lawyerView.findViewById(R.id.tv_select_lawyer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LawyerBean.DataBean dataBean = new LawyerBean.DataBean();
                    dataBean.setLawyerOffice("安和平台官方律师");
                    dataBean.setFastPrice("9.9");
                    dataBean.setCity("广州");
                    dataBean.setRealName("爱心律师");
                    startGraphicRelease(dataBean);
                }
            });
            mAdapter.addHeaderView(lawyerView);
        }
        // A row tap goes to a different screen for each mode. Modes 1 and 2 expect a result, mode
        // 3 opens the detail screen carrying the whole item, and any other mode opens the
        // buy-service screen.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LawyerBean.DataBean item = (LawyerBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                //根据传过来的type决定跳转到哪个页面
                if (mTypeSource == 1) {
                    bundle.putInt("find_lawyer_detail", item.getId());
                    bundle.putInt("type", 1);
                    // Request codes 666 and 888 are never checked in onActivityResult, so both
                    // modes return through the same path.
                    startActivityForResult(FindLawyerDetailActivity.class, bundle, 666);
                } else if (mTypeSource == 2) {
                    bundle.putInt("find_lawyer_detail", item.getId());
                    bundle.putInt("type", 2);
                    startActivityForResult(FindLawyerDetailActivity.class, bundle,888);
                }else if(mTypeSource == 3){
                    bundle.putInt("find_lawyer_detail", item.getId());
                    bundle.putInt("type", 3);
                    bundle.putSerializable("key_serializable",item);
                    startActivity(FindLawyerDetailActivity.class, bundle);
                } else { //购买专属律师服务
                    BuyPrivateLawyerServiceActivity.startAction(PrivateLawyerActivity.this, item.getId(),
                            item.getLawyerLevel(), item.getRealName(), item.getLawyerLogo(), item.getLawyerOffice());
                }
            }

            // A tap on the row's tv_select_lawyer child starts a graphic consult with that row's
            // lawyer, but only in mode 3. In other modes the tap is ignored.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                LawyerBean.DataBean item = (LawyerBean.DataBean) adapter.getItem(position);
                int id = view.getId();
                switch (id) {
                    case R.id.tv_select_lawyer:
                        if (mTypeSource == 3) {
                            startGraphicRelease(item);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The dialog is shown here and dismissed by both the success and the error callback of
        // sendRequestData.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    /**
     * Passes the chosen lawyer to the graphic consult screen under key_serializable.
     */
    private void startGraphicRelease(LawyerBean.DataBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_serializable", item);
        startActivity(GraphicConsultReleaseActivity.class, bundle);
    }

    /**
     * The three titles name the level, field and gender menus. The adapter gets this activity as
     * its listener, so a pick in any menu ends in onFilterDone.
     */
    private void initFilterDropDownView() {
        String[] mTitleList = {"律师等级", "擅长领域", "性别"};
        PrivateLawyerDropMenuAdapter adapter = new PrivateLawyerDropMenuAdapter(this, mTitleList, this);
        mDropDownMenu.setMenuAdapter(adapter);
    }

    @Override
    protected FindLawyerAdapter getListAdapter() {
        return new FindLawyerAdapter(mTypeSource);
    }

    /**
     * One chain serves all three menus because their titles are distinct. A pick changes only its
     * own field; for example, choosing 女 sets mSex to 0 and keeps mType and mLawyerLevel. A title
     * that matches nothing changes no field but still reloads page 1.
     */
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        if (positionTitle.equals("类别")) {
            mType = 0;
        } else if (positionTitle.equals("劳动人事")) {
            mType = 1;
        } else if (positionTitle.equals("婚姻家庭")) {
            mType = 2;
        } else if (positionTitle.equals("债权债务")) {
            mType = 3;
        } else if (positionTitle.equals("房产土地")) {
            mType = 4;
        } else if (positionTitle.equals("行政纠纷")) {
            mType = 5;
        } else if (positionTitle.equals("刑事纠纷")) {
            mType = 6;
        } else if (positionTitle.equals("交通事故")) {
            mType = 7;
        } else if (positionTitle.equals("医疗纠纷")) {
            mType = 8;
        } else if (positionTitle.equals("知识产权")) {
            mType = 9;
        } else if (positionTitle.equals("合同纠纷")) {
            mType = 10;
        } else if (positionTitle.equals("公司法务")) {
            mType = 11;
        } else if (positionTitle.equals("个人维权")) {
            mType = 12;
        } else if (positionTitle.equals("其他")) {
            mType = 13;
        } else if (positionTitle.equals("男")) {
            mSex = 1;
        } else if (positionTitle.equals("女")) {
            mSex = 0;
        } else if (positionTitle.equals("全部")) {
            mSex = 99;
        } else if (positionTitle.equals("律师等级")) {
            mLawyerLevel = 0;
        } else if (positionTitle.equals("银牌律师")) {
            mLawyerLevel = 3;
        } else if (positionTitle.equals("金牌律师")) {
            mLawyerLevel = 2;
        } else if (positionTitle.equals("钻石律师")) {
            mLawyerLevel = 1;
        }
        // The menu is closed and the page index reset before the request, so a new filter always
        // starts from page 1 and replaces the list.
        mDropDownMenu.close();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every request sends the page, a page size of 10, interestType and gender. The mode then
     * decides isOpenPrivate and the level source. For example, mode 2 with minPrice "100" and an
     * empty maxPrice sends isOpenPrivate 6 and minPrice 100, and sends neither maxPrice nor
     * lawyerLevel.
     */
    @Override
    protected void sendRequestData() {
        // gender 性别0女1男99全部 interestType 擅长领域 lawyerLevel 律师等级
        Request request = new Request();
        request.setUrl("https://user.service.example/api/search/findLawyers.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("interestType", mType);
        request.put("gender", mSex);
        if (mTypeSource == 1) {
            request.put("lawyerLevel", mLawyerLevel);
            request.put("isOpenPrivate", 5);
        } else if(mTypeSource == 2){
            request.put("isOpenPrivate", 6);
            if (!TextUtils.isEmpty(mMinPrice)) {
                request.put("minPrice", mMinPrice);
            }
            if (!TextUtils.isEmpty(mMaxPrice)) {
                request.put("maxPrice", mMaxPrice);
            }
            if (!TextUtils.isEmpty(mLawyerLevel1)) {
                request.put("lawyerLevel", mLawyerLevel1);
            }
        }else if(mTypeSource == 3){
            request.put("isOpenPrivate", 2);
            request.put("lawyerLevel", mLawyerLevel);
        }else {
            request.put("isOpenPrivate", 1);
            request.put("lawyerLevel", mLawyerLevel);
        }
        post(request, new StringCallback() {
            // Code 0 counts as success. A total of 0 shows the no-data layout and any other total
            // hides it. A non-zero code shows the server message and takes the same failure path
            // as a network error.
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                if (lawyerBean.getCode() == 0) {
                    List<LawyerBean.DataBean> data = lawyerBean.getData();
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(data);
                } else {
                    showShortToast(lawyerBean.getMessage());
                    onRequestFailed();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                onRequestFailed();
                mDialog.dismiss();
            }
        });
    }

    /**
     * On load-more the page is appended, and the footer ends once the loaded count reaches the
     * total. With a total of 23, the third page brings the count to 23 and loadMoreEnd fires.
     * Otherwise the list is replaced and a running refresh spinner is stopped.
     */
    private void processData(List<LawyerBean.DataBean> data) {
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    /**
     * Only a failed load-more steps the page back. If page 3 fails, mPageIndex returns to 2, so
     * the next load-more asks for page 3 again. loadMoreFail runs in every case.
     */
    private void onRequestFailed() {
        if (isLoadMore) {
            isLoadMore = false;
            mPageIndex--;
        }
        mAdapter.loadMoreFail();
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    /**
     * Resets to page 1 after the base refresh and refetches with the current filters.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging continues only when the total exceeds one page of 10. Otherwise the footer ends
        // at once and the flag is cleared, so the next response replaces the list. The page index
        // grows here, steps back when the request fails, and goes back to 1 only on refresh or a
        // filter change.
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
    /**
     * Any request code with RESULT_OK and data forwards the LawyerInfo.DataBean from the data
     * extra as this screen's own result, then closes the list. Other results leave the screen
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            LawyerInfo.DataBean dataBean = (LawyerInfo.DataBean) data.getSerializableExtra("data");
            Intent intent = new Intent();
            intent.putExtra("data", dataBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
