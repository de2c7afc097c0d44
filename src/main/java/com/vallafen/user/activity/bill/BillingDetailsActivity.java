/*
 * Shows the details of one invoice request. initData sets up the title bar, creates the presenter
 * and asks it for the record whose id came in the launching intent. The presenter answers through
 * successData, which stores the record and fills the text views. The stored record is shared with
 * onViewClicked, which opens BillingDetailsOrdersActivity with the record's id, so that tap does
 * nothing until data has arrived.
 */
package com.vallafen.user.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.user.R;
import com.vallafen.user.bean.InvoiceHistory;
import com.vallafen.user.common.base.BaseSwipeBackCompatActivity;
import com.vallafen.user.common.commonutil.TimeUtil;
import com.vallafen.user.mvp.presenter.impl.bill.BillDetailPresenterImpl;
import com.vallafen.user.mvp.view.bill.BillDetailView;
import com.vallafen.user.view.NormalTitleBar;

public class BillingDetailsActivity extends BaseSwipeBackCompatActivity implements BillDetailView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_details;
    }

    @Bind(R.id.title_ntb)
    NormalTitleBar titleNtb;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.ttv_suihao)
    TextView ttvSuihao;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_accpet_people)
    TextView tvAccpetPeople;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_tax_type_name)
    TextView mTvTaxTypeName;

    private InvoiceHistory mInvoiceHistory;
    private String mId;

    @Override
    public void initData() {
        titleNtb.setTitleText("开票详情");
        titleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingDetailsActivity.this.finish();
            }
        });
        mPresenter = new BillDetailPresenterImpl(this);
        mPresenter.initialized();
        // Without extras, mId stays null and is still passed to requestData.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
        }
        mPresenter.requestData(mId);

    }

    @OnClick(R.id.see_order_ll)
    public void onViewClicked() {
        // Ignores taps made before successData has stored a record.
        if (mInvoiceHistory == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The record's id goes out as a string under the same "id" key that this screen reads its
        // own id from.
        bundle.putString("id", String.valueOf(mInvoiceHistory.getId()));
        startActivity(BillingDetailsOrdersActivity.class, bundle);
    }

    @Override
    public void successData(InvoiceHistory result) {
        mInvoiceHistory = result;
        // Only an invoice type of exactly "0" picks the individual labels
        // (individual/non-enterprise, ID number); any other value, null included, picks the
        // enterprise and tax-number labels.
        tvType.setText("0".equals(mInvoiceHistory.getInvoiceType()) ? "个人/非企业单位" : "企业单位");
        mTvTaxTypeName.setText("0".equals(mInvoiceHistory.getInvoiceType()) ? "身份证号" : "税号");
        tvCompany.setText(mInvoiceHistory.getInvoiceHead());
        ttvSuihao.setText(mInvoiceHistory.getTaxNo());
        tvMoney.setText(mInvoiceHistory.getInvoiceAmount());
        tvAccpetPeople.setText(mInvoiceHistory.getReceiver());
        tvNumber.setText(mInvoiceHistory.getMobile());
        tvLocation.setText(mInvoiceHistory.getProvinceAddress());
        tvAddress.setText(mInvoiceHistory.getDetailAddress());
        // For example, an order count of 3 shows as 包含3个订单.
        tvOrderNumber.setText("包含" + mInvoiceHistory.getOrderCount() + "个订单");
        tvTime.setText("申请时间    " + TimeUtil.formatData(TimeUtil.dateFormat, Long.valueOf(mInvoiceHistory.getCreateTime())));


    }


    BillDetailPresenterImpl mPresenter;

}
