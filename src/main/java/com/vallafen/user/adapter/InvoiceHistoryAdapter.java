/*
 * Binds invoice history rows: the invoice head, the amount, the kind of payer and the creation
 * time.
 */
package com.vallafen.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.user.R;
import com.vallafen.user.bean.InvoiceHistory;
import com.vallafen.user.common.commonutil.TimeUtil;

/**
 * 发票明细
 */
public class InvoiceHistoryAdapter extends BaseQuickAdapter<InvoiceHistory,BaseViewHolder> {


    public InvoiceHistoryAdapter() {
        super(R.layout.item_list_invoicing_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceHistory item) {
        if (item != null) {
            helper.setText(R.id.tv_company, ""+item.getInvoiceHead());
            helper.setText(R.id.tv_money,item.getInvoiceAmount());
            String invoiceType = item.getInvoiceType();
            // Only the exact string "1" shows "企业单位". Any other value, including null, shows the
            // personal label.
            helper.setText(R.id.tv_office,"1".equals(invoiceType)?"企业单位":"个人/非企业单位");
            // createTime is a string that Long.valueOf must parse; a null or non-numeric value
            // throws NumberFormatException.
            helper.setText(R.id.tv_time,TimeUtil.formatData(TimeUtil.dateFormat,Long.valueOf(item.getCreateTime())));
        }
    }
}
