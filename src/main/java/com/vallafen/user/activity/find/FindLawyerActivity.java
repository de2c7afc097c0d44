/*
 * Shows a paged, filterable list of lawyers. The drop-down menu with area, specialty and sort
 * headers reports each choice to onFilterDone. That method turns the chosen title into the city,
 * type and sort fields, resets to page one and calls sendRequestData. The request posts those
 * fields with the page index and a page size of 10. Its callback parses the reply and hands the
 * list to processData, which either replaces or appends adapter data. Refresh, load-more and the
 * filter all share the page index, the isLoadMore flag and the total size held by the base list
 * activity.
 */
package com.vallafen.user.activity.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.NewLoginActivity;
import com.vallafen.user.activity.me.MyAttentionActivity;
import com.vallafen.user.adapter.FindLawyerAdapter;
import com.vallafen.user.adapter.FindLawyerDropMenuAdapter;
import com.vallafen.user.bean.LawyerBean;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.dialog.LoadingDialog;
import com.vallafen.user.entity.FilterUrl;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.DatasUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.dropdownmenu.DropDownMenu;
import com.vallafen.user.view.dropdownmenu.interfaces.OnFilterDoneListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc 应用得再发现里得找律师
 */

public class FindLawyerActivity extends BaseListActivity implements OnFilterDoneListener,View.OnClickListener {


    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @Bind(R.id.left_iv)
    ImageView mLeftIv;

    @Bind(R.id.tv_title)
    TextView mTvTitle ;

    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Bind(R.id.iv_favorite)
    ImageView mIvFavoriteIv;

    /**
     * Specialty code sent as interestType. It stays 0 until a specialty title matches; for example
     * "婚姻家庭" sets 2.
     */
    private int mType;
    /**
     * City sent as cityName. It is null until the area menu is first used, and an empty string
     * once "全部地区" is chosen.
     */
    private String mCity;
    /**
     * Sort code sent as sort. It stays 0 until a sort title matches; for example "好评率（从高到低）" sets
     * 5.
     */
    private int mSort;
    /**
     * Copied from the launching intent's "isOpenPrivate" extra and passed unchanged with every
     * request. It stays null when the intent has no extras.
     */
    private String mIsOpenPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_lawyer;
    }


    @Override
    protected void initUIData() {

        // The intent may carry no extras at all, so the lookup is guarded.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            mIsOpenPrivate = extras.getString("isOpenPrivate");
        }
        mTvTitle.setText(getString(R.string.find_lawyer_title));
        mLeftIv.setVisibility(View.VISIBLE);
        mIvRight.setOnClickListener(this);
        mIvRight.setImageResource(R.drawable.search_icon);
        mLeftIv.setOnClickListener(this);
        mIvFavoriteIv.setOnClickListener(this);

        // Registering this activity as the load-more listener routes scroll-to-end events on the
        // recycler to onLoadMoreRequested.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this,mRecycler);
        initFilterDropDownView();
        // A tap casts the row's adapter item to LawyerBean.DataBean and opens the detail screen
        // with that lawyer's id.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,View view, int position) {
                LawyerBean.DataBean item = (LawyerBean.DataBean) adapter.getItem(position);
                FindLawyerDetailActivity.startAction(FindLawyerActivity.this,item.getId());
            }
        });

        // Both the response and the error callbacks dismiss this dialog, so it closes after the
        // first reply of either kind.
        mDialog = new LoadingDialog(this);
        mDialog.setTextContent("正在加载中...",true);
        mDialog.show();

    }

    /**
     * @desc 初始化头部菜单
     */
    private void initFilterDropDownView() {
        //add item headers
        String headers[] = {"区域", "擅长领域", "智能排序"};

        mDropDownMenu.setMenuAdapter(new FindLawyerDropMenuAdapter(this, headers,this));
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FindLawyerAdapter();
    }

    // 筛选菜单选择完成时
    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {

        //第一个菜单是区域，要做特殊处理
        if(position==0){
            // The area menu takes its value from the shared FilterUrl singleton, not from
            // positionTitle. "全部地区" clears the city, so an empty cityName is sent, and the header
            // indicator shows the chosen value.
            if(FilterUrl.instance().doubleListRight.equals("全部地区")){
                mCity = "";
            }else{
                mCity = FilterUrl.instance().doubleListRight;
            }
            // 当前选择的区域加入头部
            mDropDownMenu.setPositionIndicatorText(position, FilterUrl.instance().doubleListRight);

        }else{
            mDropDownMenu.setPositionIndicatorText(position, positionTitle);
        }

        // This title lookup runs for every menu position, including the area menu. A title
        // matching no entry leaves mType and mSort unchanged, so choices made earlier in other
        // menus persist. Specialty titles map to 0–13 and sort titles to 0–8, in list order.
        if(positionTitle.equals("类别")){
            mType = 0;

        }else if(positionTitle.equals("劳动人事")){
            mType = 1;
        }else if(positionTitle.equals("婚姻家庭")){
            mType = 2;
        }else if(positionTitle.equals("债权债务")){
            mType = 3;
        }else if(positionTitle.equals("房产土地")){
            mType = 4;
        }else if(positionTitle.equals("行政纠纷")){
            mType = 5;
        }else if(positionTitle.equals("刑事纠纷")){
            mType = 6;
        }else if(positionTitle.equals("交通事故")){
            mType = 7;
        }else if(positionTitle.equals("医疗纠纷")){
            mType = 8;
        }else if(positionTitle.equals("知识产权")){
            mType = 9;
        }else if(positionTitle.equals("合同纠纷")){
            mType = 10;
        }else if(positionTitle.equals("公司法务")){
            mType = 11;
        }else if(positionTitle.equals("个人维权")){
            mType = 12;
        }else if(positionTitle.equals("其他")){
            mType = 13;
        }else if(positionTitle.equals("智能排序")){
            mSort = 0;
        }else if(positionTitle.equals("律师级别（从高到低）")){
            mSort = 1;
        }else if(positionTitle.equals("律师级别（从低到高）")){
            mSort = 2;
        }else if(positionTitle.equals("服务次数（从高到低）")){
            mSort = 3;
        }else if(positionTitle.equals("服务次数（从低到高）")){
            mSort = 4;
        }else if(positionTitle.equals("好评率（从高到低）")){
            mSort = 5;
        }else if(positionTitle.equals("好评率（从低到高）")){
            mSort = 6;
        }else if(positionTitle.equals("男律师")){
            mSort = 7;
        }else if(positionTitle.equals("女律师")){
            mSort = 8;
        }
        // Closing the menu and going back to page 1 makes a new filter reload the list from its
        // start. Because this path does not set isLoadMore, processData replaces the list rather
        // than appending to it.
        mDropDownMenu.close();
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.iv_favorite:
                // The favorites screen needs a signed-in user, so a user who is not signed in is
                // sent to the login screen.
                if(DatasUtil.isLogin()){
                    startActivity(MyAttentionActivity.class);
                }else{
                    startActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_right:
                startActivity(LawyerSearchActivity.class);
                break;
            case R.id.left_iv:
                finish();
                break;
        }

    }

    @Override
    protected void sendRequestData() {
        // Each call builds a fresh request from the current filter fields and mPageIndex, with a
        // fixed page size of 10.
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/search/findLawyers.do");
        request.put("pageIndex",mPageIndex);
        request.put("pageSize",10);
        request.put("cityName",mCity);
        request.put("interestType",mType);
        request.put("sort",mSort);
        request.put("isOpenPrivate",mIsOpenPrivate);

        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerBean lawyerBean = GsonTools.changeGsonToBean(s, LawyerBean.class);
                // A code of 0 marks success. The total size then drives both the empty view and
                // the end-of-list check in processData.
                if(lawyerBean.getCode()==0){
                    List<LawyerBean.DataBean> dataBeanList = lawyerBean.getData();
                    mTotalSize = lawyerBean.getPage().getTotalSize();
                    // A total of 0 shows the no-data state, and any positive total hides the error
                    // layout.
                    if(mTotalSize==0) {
                        // 无数据
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }else{
                        // 隐藏错误布局
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    processData(dataBeanList);
                }else{
                    // On a failure code the server message is shown and a pending load-more is
                    // rolled back. The page index drops by one, so the next attempt asks for the
                    // same page again.
                    showShortToast(lawyerBean.getMessage());
                    if(isLoadMore){
                        isLoadMore = false;
                        mPageIndex--;
                    }
                    mAdapter.loadMoreFail();
                    if(mRefreshSwipe.isRefreshing()){
                        setSwipeRefreshLoadedState();
                    }
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure undoes the load-more page bump, stops the refresh spinner and
                // shows the no-network message.
                if(isLoadMore){
                    isLoadMore = false;
                    mPageIndex--;
                    mAdapter.loadMoreFail();
                }
                if(mRefreshSwipe.isRefreshing()){
                    setSwipeRefreshLoadedState();
                }
                showShortToast(getString(R.string.no_net));
                mDialog.dismiss();
            }
        });
    }

    /**
     * @desc 处理返回的数据
     * @param dataBeanList
     */
    private void processData( List<LawyerBean.DataBean> dataBeanList) {

        // Load-more appends to the list. For example, with mTotalSize 25, after pages 1–3 the
        // adapter holds 25 items; since 25 >= 25, loadMoreEnd stops further paging. Any other
        // reply replaces all data, as after a refresh or a new filter.
        if(isLoadMore){
            mAdapter.addData(dataBeanList);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if(mAdapter.getData().size() >= mTotalSize){
                mAdapter.loadMoreEnd();
            }
        }else{
            mAdapter.setNewData(dataBeanList);
            if(mRefreshSwipe.isRefreshing()){
                setSwipeRefreshLoadedState();
            }
        }
    }


    @Override
    public void onRefresh() {
       super.onRefresh();
        // Refresh restarts from page 1 after the base refresh handling.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page index is advanced before the check. A total of 10 or less fits on page 1, so no
        // request is sent and the footer is ended directly; for example, a total of 8 calls
        // loadMoreEnd(true).
        isLoadMore = true;
        mPageIndex++;
        if(mTotalSize >10){
            sendRequestData();
        }else{
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

}
