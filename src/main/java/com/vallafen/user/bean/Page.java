/*
 * Holds the total item count shared by the paged responses; it reads 0 when absent.
 */
package com.vallafen.user.bean;

public class Page {

    private int totalSize;

    public int getTotalSize() {
        return totalSize;
    }
}
