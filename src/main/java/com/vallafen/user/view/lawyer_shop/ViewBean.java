package com.vallafen.user.view.lawyer_shop;

/**
 * One service card of a lawyer's shop: icon, open flag, service name, price text.
 */
public class ViewBean implements Comparable<ViewBean> {

    private int imageId;
    private boolean open;
    private String type;
    private String price;

    public ViewBean() {
    }

    public ViewBean(int imageId, boolean open, String type, String price) {
        this.imageId = imageId;
        this.open = open;
        this.type = type;
        this.price = price;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** Open services come before closed ones; otherwise the order is kept. */
    @Override
    public int compareTo(ViewBean other) {
        return Boolean.compare(!open, !other.open);
    }
}
