/*
 * Holds a code and a list of Wuliu entries, each pairing expressCom with expressInfo as text.
 * There is no message or Page, and unset fields stay 0 or null.
 */
package com.vallafen.user.bean;

import java.util.ArrayList;

public class LogisticsBean {

    private int code;
    private ArrayList<Wuliu> data;

    public int getCode() {
        return code;
    }

    public ArrayList<Wuliu> getData() {
        return data;
    }

    public static class Wuliu {

        private String expressCom;
        private String expressInfo;

        public String getExpressCom() {
            return expressCom;
        }

        public String getExpressInfo() {
            return expressInfo;
        }
    }
}
