/*
 * Lists the user's invoiceable items page by page and lets the user tick single items or tick all.
 * It keeps a running two-decimal total in the price text. The pay button passes the selected ids
 * and that total to the billing-details screen once the total reaches 100. Loading runs through
 * sendRequestData: pull-to-refresh and billing events request page 1, load-more requests the next
 * page, and processData either replaces or appends the adapter's data. The page index, load-more
 * flag, total size and list widgets are inherited state shared by these methods, and the price
 * text doubles as the stored total that the pay button parses back.
 */
package com.vallafen.user.activity.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.WebViewActivity;
import com.vallafen.user.adapter.VoiceAdapter;
import com.vallafen.user.bean.BillingEvent;
import com.vallafen.user.bean.Invoice;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.fragment.base.BaseListActivity;
import com.vallafen.user.okhttp.Request;
import com.vallafen.user.util.AnalysisUtil;
import com.vallafen.user.view.CustomLoadMoreView;
import com.vallafen.user.view.EmptyLayout;
import com.vallafen.user.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawingActivity extends BaseListActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Bind(R.id.tv_select_all)
    TextView mTvSelectAll;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    /**
     * Holds only the most recently parsed page; the adapter holds the full list on screen.
     */
    private ArrayList<Invoice> mDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drawing;
    }


    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so billing events reach onUIUpdataEvent
        // only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("开具发票");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleNtb.setRightTitleColor(getResources().getColor(R.color.color_666666));
        mTitleNtb.setRightTitle("开票历史");
        // The right-hand title text opens the invoice history screen.
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(InvoiceHistoryActivity.class);
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Makes this activity the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's selection flag. The total is then rebuilt from every
                // loaded item rather than adjusted by the tapped amount.
                Invoice invoice = (Invoice) mAdapter.getItem(position);
                invoice.setSlected(!invoice.isSlected());
                int size = mAdapter.getData().size();
                // Redraws the rows so the flipped selection shows before the totals are worked
                // out.
                mAdapter.notifyDataSetChanged();
                double total = 0d;

                for (int i = 0; i < size; i++) {
                    invoice = (Invoice) mAdapter.getItem(i);
                    boolean select = invoice.isSlected();
                    if (select) {
                        double money = invoice.getAmount();
                        total += money;
                    }
                }
                // Locale.US keeps a dot as the decimal separator, which the pay button relies on
                // when it parses this text with Double.valueOf. For example, selected amounts 12.5
                // and 90 give "102.50".
                String result = String.format(Locale.US, "%.2f", total);
                mPriceTv.setText(result + "");
                // "select all" is highlighted only when every item is selected
                for (int i = 0; i < size; i++) {
                    invoice = (Invoice) mAdapter.getItem(i);
                    boolean select = invoice.isSlected();
                    if (!select) {
                        mTvSelectAll.setSelected(false);
                        return;
                    }
                }
                mTvSelectAll.setSelected(true);
            }
        });


        DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
        double d1 = 3.23656;
        String p = df.format(d1);
        double j = Double.valueOf(p);
        LogUtils.d("aabcde", "json==" + p);
        LogUtils.d("aabcde", "json==" + j);

    }


    @Override
    protected void sendRequestData() {
        // Each call posts the current mPageIndex with a page size of 10. The isLoadMore flag then
        // decides whether the page replaces the list or is appended to it.
        Request request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.setUrl("https://user.vendor.example/api/user/findInvoiceListByUserId.do");
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int code = jsonObject.getInt("code");
                    // A code of 0 is success; any other code shows the server's message and undoes
                    // the paging state below.
                    if (code == 0) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        mDataList = AnalysisUtil.parseInvoceList(data);
                        JSONObject page = jsonObject.getJSONObject("page");
                        // totalSize drives the empty state, the end-of-list check in processData,
                        // and the check in onLoadMoreRequested that skips requests when it is 10
                        // or less.
                        mTotalSize = page.getInt("totalSize");
                        // 3: empty state, 4: hide the error layout
                        if (mTotalSize == 0) {
                            mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        } else {
                            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                        processData(mDataList);
                    } else {
                        showShortToast(jsonObject.getString("message"));
                        if (isLoadMore) {
                            // onLoadMoreRequested advanced the page index before the request, so a
                            // failed page is rolled back and the next scroll asks for the same
                            // page again. For example, a failed page 3 leaves the index at 2.
                            mPageIndex--;
                            isLoadMore = false;
                            mAdapter.loadMoreFail();
                        }
                        // processData is not reached on failure, so a running refresh spinner has
                        // to be stopped here.
                        if (mRefreshSwipe.isRefreshing()) {
                            setSwipeRefreshLoadedState();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key lands here and is handled like a server
                    // error.
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                    if (isLoadMore) {
                        mPageIndex--;
                        isLoadMore = false;
                        mAdapter.loadMoreFail();
                    }
                    if (mRefreshSwipe.isRefreshing()) {
                        setSwipeRefreshLoadedState();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure gets the same rollback of the page index and the same spinner
                // stop as a server error.
                showShortToast(getString(R.string.no_net));
                if (isLoadMore) {
                    mPageIndex--;
                    isLoadMore = false;
                    mAdapter.loadMoreFail();
                }
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * Appends the page during load-more and otherwise replaces the whole list. For example, with
     * totalSize 23 and pages of 10, appending page 3 brings the count to 23, so loadMoreEnd stops
     * further requests.
     */
    private void processData(ArrayList<Invoice> list) {

        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
            // The newly appended items are unselected, so not every item is selected any more and
            // the select-all indicator is cleared.
            mTvSelectAll.setSelected(false);
        } else {
            // Replacing the list brings in fresh items, so the select-all state is cleared as
            // well.
            mAdapter.setNewData(list);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
            mTvSelectAll.setSelected(false);
        }

    }


    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new VoiceAdapter();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh always restarts from page 1.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request so the response appends instead of replacing. The
        // index advanced here is rolled back if the request fails.
        isLoadMore = true;
        mPageIndex++;
        // With 10 or fewer items in total, one page already holds everything, so no request is
        // sent and load-more is ended.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }


    @OnClick({R.id.tv_select_all, R.id.tv_pay, R.id.tv_go_see_order})
    public void onViewClicked(View view) {
        // Every loop below covers only the items loaded so far, not the server's full total.
        int size = mAdapter.getData().size();
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_select_all:
                // The state before the tap decides the action. If select-all was off, every item
                // is selected and the total becomes the sum of all amounts. If it was on, every
                // item is cleared and the price shows "0".
                boolean select = mTvSelectAll.isSelected();
                mTvSelectAll.setSelected(!select);

                for (int i = 0; i < size; i++) {
                    Invoice invoice = (Invoice) mAdapter.getItem(i);
                    invoice.setSlected(!select);
                }
                mAdapter.notifyDataSetChanged();

                if (!select) {
                    double total = 0d;

                    for (int i = 0; i < size; i++) {
                        Invoice invoice = (Invoice) mAdapter.getItem(i);
                        double money = invoice.getAmount();
                        total += money;
                    }
                    String result = String.format(Locale.US, "%.2f", total);
                    mPriceTv.setText(result + "");
                } else {
                    mPriceTv.setText("0");
                }
                break;
            case R.id.tv_pay:
                // Paying first requires at least one selected item; otherwise a toast is shown and
                // nothing else happens.
                boolean isSel = false;
                for (int i = 0; i < size; i++) {
                    Invoice invoice = (Invoice) mAdapter.getItem(i);
                    boolean select2 = invoice.isSlected();
                    if (select2) {
                        isSel = true;
                        break;
                    }
                }
                if (!isSel) {
                    showShortToast("请选择需要开票的订单");
                    return;
                }
                // Collects the ids of the selected items, separated by commas, for the releaseIds
                // extra.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    Invoice invoice = (Invoice) mAdapter.getItem(i);

                    boolean select2 = invoice.isSlected();
                    if (select2) {
                        String releaseId = invoice.getId() + (i == mAdapter.getData().size() ? "" : ",");
                        stringBuffer.append(releaseId);
                    }
                }
                // The total is read back from the price text rather than recomputed, so it
                // reflects the last row or select-all tap. Totals below 100 are refused: "99.90"
                // shows a toast, while "102.50" opens the billing-details screen with the ids and
                // 102.5.
                if (!TextUtils.isEmpty(mPriceTv.getText())) {
                    String priceStr = mPriceTv.getText().toString();
                    double money = Double.valueOf(priceStr);
                    if (money >= 100) {
                        bundle = new Bundle();
                        bundle.putString("releaseIds", stringBuffer.toString());
                        bundle.putDouble("invoiceAmount", money);
                        startActivity(CommitBillingDetailsActivity.class, bundle);
                    } else {
                        showShortToast("金额小于一百不能开具发票");
                    }
                }

                break;

            case R.id.tv_go_see_order:
                // Opens the invoicing notes page in the in-app web view with a title.
                bundle = new Bundle();
                bundle.putString("TITLE", "开票须知");
                bundle.putString("web_url", "http://www.vendor.example/appExplain/index.html#/invoiceIntro");
                startActivity(WebViewActivity.class, bundle);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(BillingEvent event) {
        // A billing event resets the shown total to "0" and requests page 1 again. The reloaded
        // items then replace the list through processData, which also clears select-all.
        if (event != null) {
            mPriceTv.setText("0");
            mPageIndex = 1;
            sendRequestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
