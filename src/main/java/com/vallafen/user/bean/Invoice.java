/*
 * Holds one payable item: a double amount, string id, order number, pay timestamp and type name,
 * plus a slected flag, the only field with a setter.
 */
package com.vallafen.user.bean;

public class Invoice {

    private double amount;
    private String id;
    private String orderNo;
    private String payTimestamp;
    private String typeName;
    /**
     * slected starts false on each new object until setSlected changes it.
     */
    private boolean slected;

    public double getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTimestamp() {
        return payTimestamp;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSlected() {
        return slected;
    }

    public void setSlected(boolean slected) {
        this.slected = slected;
    }
}
