/*
 * Shows the user's order summary. On load it posts the access token to a count endpoint, parses
 * the JSON reply into NewStoreList, and uses the counts to decide which of three sections, and
 * which rows within them, are visible, with a number shown beside some rows. Tapping a row opens a
 * list or detail screen. Paired rows share a target screen and are told apart by an order_type
 * string or order_category int in a Bundle. The views must be bound before a reply reaches
 * updateView.
 */
package com.vallafen.user.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.R;
import com.vallafen.user.activity.LawyerStoreOrderDetailActivity;
import com.vallafen.user.activity.engage.EngageLawsuitListActivity;
import com.vallafen.user.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.user.activity.orderlist.ConsultOrderActivity;
import com.vallafen.user.activity.orderlist.ContractOrderListActivity;
import com.vallafen.user.activity.orderlist.FreeConsultListActivity;
import com.vallafen.user.activity.orderlist.LetterOrderActivity;
import com.vallafen.user.bean.NewStoreList;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.GsonTools;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen state lives only in the bound views. No counts are kept between requests.
 */
public class MyOrderActivity extends BaseSwipeBackCompatActivity {
    /**
     * Filled by MyOrderActivity$$ViewBinder and nulled by its unbind. Each bound field must stay
     * non-private for that direct assignment.
     */
    @Bind(R.id.top_tv_dianhuazixun)
    TextView mTopTvDHZX;
    @Bind(R.id.top_tv_tuwenzixun)
    TextView mTopTvTWZX;
    @Bind(R.id.top_tv_lvshihanjian)
    TextView mTopTvLSH;
    @Bind(R.id.top_tv_daguansi)
    TextView mTopTvDGS;
    @Bind(R.id.top_ll_dianhuazixun)
    LinearLayout mTopLLDHZX;
    @Bind(R.id.top_ll_tuwenzixun)
    LinearLayout mTopLLTWZX;
    @Bind(R.id.top_ll_lvshihanjian)
    LinearLayout mTopLlLSH;
    @Bind(R.id.top_ll_daguansi)
    LinearLayout mTopLlDGS;
    /**
     * Section container, hidden when every count that belongs to its section is "0".
     */
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.middle_tv_mianfeizicun)
    TextView mMiddleTvMFZX;
    @Bind(R.id.middle_ll_mianfeizixun)
    LinearLayout mMiddleLlMFZX;
    @Bind(R.id.middle_tv_zhuanyezixun)
    TextView mMiddleTvZYZX;
    @Bind(R.id.middle_ll_zhuanyezixun)
    LinearLayout mMiddleLlZYZX;
    @Bind(R.id.ll_middle)
    LinearLayout mLlMiddle;
    @Bind(R.id.bottom_ll_dianhuazixun)
    LinearLayout mBottomLlDHZX;
    @Bind(R.id.bottom_tv_tuwenzixun)
    TextView mBottomTvTWZX;
    @Bind(R.id.bottom_ll_tuwenzixun)
    LinearLayout mBottomLlTWZX;
    @Bind(R.id.bottom_tv_lvshihanjian)
    TextView mBottomTvLSH;
    @Bind(R.id.bottom_ll_lvshihanjian)
    LinearLayout mBottomLlLSH;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.bottom_tv_hetongfuwu)
    TextView mBottomTvHetongfuwu;
    @Bind(R.id.bottom_ll_hetongfuwu)
    LinearLayout mBottomLlHetongfuwu;

    /**
     * Every bound id is required, so this layout must define all of them or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_lawyer_store_order;
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的订单");
    }

    @Override
    public void initData() {
        requestData();
    }

    /**
     * On code 0 the parsed data drives updateView; any other code shows the server's message as a
     * short toast. On a network error only the parent callback's handling runs, so the screen
     * keeps the layout's starting visibility.
     */
    private void requestData() {
        Request request = new Request();
        request.setUrl("https://user.app.example/api/user/seatsLawyerCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean fromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Counts arrive as strings, so the checks below compare against the literal "0"
                // rather than numbers.
                NewStoreList newStoreList = GsonTools.changeGsonToBean(s, NewStoreList.class);
                if (newStoreList.getCode() == 0) {
                    NewStoreList.DataBean data = newStoreList.getData();
                    updateView(data);
                } else {
                    showShortToast(newStoreList.getMessage());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);
    }

    /**
     * All listed ids route here and the switch picks the destination. Top rows send order_type
     * "1", "3" and "5", and bottom rows send "2", "4" and "6"; for example bottom_ll_tuwenzixun
     * sends "4" to LawyerStoreOrderDetailActivity. An id with no case does nothing.
     */
    @OnClick({R.id.top_ll_dianhuazixun, R.id.top_ll_tuwenzixun, R.id.top_ll_lvshihanjian, R.id.top_ll_daguansi, R.id.left_iv, R.id.middle_ll_mianfeizixun, R.id.middle_ll_zhuanyezixun, R.id.bottom_ll_dianhuazixun, R.id.bottom_ll_tuwenzixun,R.id.bottom_ll_lvshihanjian,R.id.bottom_ll_hetongfuwu})
    public void onViewClicked(View view) {
        // A new Bundle is made for each click, so extras from an earlier tap never carry over.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            //顶部点击实现跳转；
            case R.id.top_ll_dianhuazixun:
                bundle.putString("order_type", "1");
                startActivity(StoreOrderPhoneDetailActivity.class,bundle);
                break;
            case R.id.top_ll_tuwenzixun:
                bundle.putString("order_type", "3");
                startActivity(LawyerStoreOrderDetailActivity.class,bundle);
                break;
            case R.id.top_ll_lvshihanjian:
                bundle.putString("order_type", "5");
                startActivity(LetterOrderActivity.class,bundle);
                break;
            case R.id.top_ll_daguansi:
                // This row needs no extras, so the overload without a Bundle is used.
                startActivity(EngageLawsuitListActivity.class);
                break;

            //中间的点击
            case R.id.middle_ll_mianfeizixun:
                // The middle rows pass an int category, not the order_type string the other rows
                // use.
                bundle.putInt("order_category", 1);
                startActivity(FreeConsultListActivity.class,bundle);
                break;
            case R.id.middle_ll_zhuanyezixun:
                bundle.putInt("order_category", 2);
                startActivity(ConsultOrderActivity.class,bundle);
                break;

            //底部
            case R.id.bottom_ll_dianhuazixun:
                bundle.putString("order_type", "2");
                startActivity(StoreOrderPhoneDetailActivity.class,bundle);
                break;
            case R.id.bottom_ll_tuwenzixun:
                bundle.putString("order_type", "4");
                startActivity(LawyerStoreOrderDetailActivity.class,bundle);
                break;
            case R.id.bottom_ll_lvshihanjian:
                bundle.putString("order_type", "6");
                startActivity(LetterOrderActivity.class,bundle);
                break;
            case R.id.bottom_ll_hetongfuwu:
                // The bundle passed here is empty.
                startActivity(ContractOrderListActivity.class,bundle);
                break;
            case R.id.left_iv:
                // The back control closes this screen instead of opening another.
                finish();
                break;

        }
    }

    /**
     * Each section is hidden when all its counts are "0" and shown otherwise. Rows inside a
     * section are revealed only when their own count is non-zero. Nothing here hides a row, so a
     * row's hidden state depends on how the layout starts.
     */
    private void updateView(NewStoreList.DataBean data) {

        // 订单顶部
        if ("0".equals(data.getSeatsTelCount()) && "0".equals(data.getSeatsFastCount()) && "0".equals(data.getSeatsLetterCount()) && "0".equals(data.getEntrustCount())) {
            mLlTop.setVisibility(View.GONE);
        } else {
            mLlTop.setVisibility(View.VISIBLE);
            //电话
            if (!"0".equals(data.getSeatsTelCount())) {
                setLLandTvVisibility(mTopLLDHZX, mTopTvDHZX, data.getSeatsTelInService());
            }
            //图文
            if (!"0".equals(data.getSeatsFastCount())) {
                setLLandTvVisibility(mTopLLTWZX, mTopTvTWZX, data.getSeatsFastInService());
            }
            //律师函件
            if (!"0".equals(data.getSeatsLetterCount())) {
                setLLandTvVisibility(mTopLlLSH, mTopTvLSH, data.getSeatsLetterInService());
            }
            //打官司
            if (!"0".equals(data.getEntrustCount())) {
                setLLandTvVisibility(mTopLlDGS, mTopTvDGS, data.getEntrustStatus1());
            }
        }

        //中间订单
        if ("0".equals(data.getFreeCount()) && "0".equals(data.getMajorCount())) {
            mLlMiddle.setVisibility(View.GONE);
        } else {
            mLlMiddle.setVisibility(View.VISIBLE);
            //免费咨询
            if (!"0".equals(data.getFreeCount())) {
                // Passing "0" reveals only the row; the text view keeps whatever visibility and
                // text the layout gives it.
                setLLandTvVisibility(mMiddleLlMFZX, mMiddleTvMFZX, "0");
            }
            //专业咨询
            if (!"0".equals(data.getMajorCount())) {
                // The row appears when its count is non-zero, but its text shows a separate figure
                // from getMajor.
                setLLandTvVisibility(mMiddleLlZYZX, mMiddleTvZYZX, data.getMajor());
            }
        }
        //底部
        //判断合同服务显示
        boolean isShowHetongfuwu;
        // The contract row counts as present when any of its four counts is non-zero.
        if ("0".equals(data.getOrderCount()) && "0".equals(data.getAuditCount()) && "0".equals(data.getStoreContractOrderCount()) && "0".equals(data.getStoreContractAuditCount())) {
            isShowHetongfuwu = false;
        } else {
            isShowHetongfuwu = true;
        }
        // The bottom section hides only when the phone, fast and both letter counts are "0" and
        // the contract row is off. For example, if all are zero except AuditCount = "2", the
        // section stays visible for the contract row alone.
        if ("0".equals(data.getStoreTelCount()) && "0".equals(data.getStoreFastCount()) && "0".equals(data.getStoreLetterInService()) && "0".equals(data.getStoreLetterCount()) && !isShowHetongfuwu) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
            if (!"0".equals(data.getStoreTelCount())) {
                // This row has no text view, so only the row itself is revealed.
                mBottomLlDHZX.setVisibility(View.VISIBLE);
            }
            if (!"0".equals(data.getStoreFastCount())) {
                setLLandTvVisibility(mBottomLlTWZX, mBottomTvTWZX, data.getFast());
            }

            // The letter row appears when either its in-service count or its total count is
            // non-zero, and its text shows the in-service figure.
            if (!("0".equals(data.getStoreLetterInService()) && "0".equals(data.getStoreLetterCount()))) {
                setLLandTvVisibility(mBottomLlLSH, mBottomTvLSH, data.getStoreLetterInService());
            }
            if (isShowHetongfuwu) {
                String storeContractOrderService = data.getStoreContractOrderService();
                String storeContractOrderCount = data.getRewardOrder();
                String storeContractAuditCount = data.getRewardAduit();
                // Each of the three strings must be a decimal integer, or Integer.valueOf throws.
                // For example "1", "2" and "0" sum to 3, which is shown as "3". A sum of 0 reveals
                // the row without text.
                int num = Integer.valueOf(storeContractAuditCount) + Integer.valueOf(storeContractOrderService) + Integer.valueOf(storeContractOrderCount);
                setLLandTvVisibility(mBottomLlHetongfuwu, mBottomTvHetongfuwu, num + "");
            }
        }
    }

    /**
     * Always makes the row visible. When str is not "0", it shows the text view with str. A "0"
     * leaves the text view's visibility and text unchanged. A null str does not equal "0", so the
     * text view is shown and null is passed to setText.
     */
    private void setLLandTvVisibility(LinearLayout ll, TextView tv, String str) {
        ll.setVisibility(View.VISIBLE);
        if (!"0".equals(str)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        }

    }

}
