/*
 * Holds one past invoice request with every field a string: creation time, detail and province
 * addresses, id, amount, head, type, mobile, order count, receiver and tax number, all read
 * through getters only.
 */
package com.vallafen.user.bean;

public class InvoiceHistory {

    /**
     * createTime is a string here, unlike the long times in other beans.
     */
    private String createTime;
    private String detailAddress;
    private String id;
    /**
     * invoiceAmount and orderCount are strings, so totals or counts need parsing before
     * arithmetic.
     */
    private String invoiceAmount;
    private String invoiceHead;
    private String invoiceType;
    private String mobile;
    private String orderCount;
    private String provinceAddress;
    private String receiver;
    private String taxNo;

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getProvinceAddress() {
        return provinceAddress;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getTaxNo() {
        return taxNo;
    }
}
