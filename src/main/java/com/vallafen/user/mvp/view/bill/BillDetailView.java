/*
 * Receives the parsed invoice history detail that BillDetailPresenterImpl delivers on a code-0
 * reply.
 */
package com.vallafen.user.mvp.view.bill;

import com.vallafen.user.bean.InvoiceHistory;
import com.vallafen.user.mvp.view.base.BaseView;

public interface BillDetailView extends BaseView {
    void successData(InvoiceHistory bean);
}
