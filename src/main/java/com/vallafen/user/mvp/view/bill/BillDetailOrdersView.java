/*
 * Receives a parsed page of invoice orders together with the totalSize value read from the reply's
 * page object.
 */
package com.vallafen.user.mvp.view.bill;

import com.vallafen.user.bean.Invoice;
import com.vallafen.user.mvp.view.base.BaseView;

import java.util.ArrayList;

public interface BillDetailOrdersView extends BaseView {
    void successData(ArrayList<Invoice> invoices, int totalSize);
}
