package com.vallafen.user.bean;

public class Invoice {

    private double amount;
    private String id;
    private String orderNo;
    private String payTimestamp;
    private String typeName;
    private boolean slected;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTimestamp() {
        return payTimestamp;
    }

    public void setPayTimestamp(String payTimestamp) {
        this.payTimestamp = payTimestamp;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSlected() {
        return slected;
    }

    public void setSlected(boolean slected) {
        this.slected = slected;
    }
}
