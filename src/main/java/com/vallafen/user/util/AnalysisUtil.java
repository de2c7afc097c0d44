/*
 * Each method passes the JSON text of a reply's data to a new Gson instance, which fills beans by
 * matching JSON keys to field names. The list methods describe the generic ArrayList type with an
 * anonymous TypeToken, so Gson knows the element class.
 */
package com.vallafen.user.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallafen.user.bean.Coupon;
import com.vallafen.user.bean.Invoice;
import com.vallafen.user.bean.InvoiceHistory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the data array or object of a server reply into beans; the JSON names are the beans'
 * field names.
 */
public class AnalysisUtil {

    public static ArrayList<Coupon> parseMyCouponList(JSONArray data) {
        return new Gson().fromJson(data.toString(), new TypeToken<ArrayList<Coupon>>() {
        }.getType());
    }

    public static ArrayList<Invoice> parseInvoceList(JSONArray data) {
        return new Gson().fromJson(data.toString(), new TypeToken<ArrayList<Invoice>>() {
        }.getType());
    }

    public static ArrayList<InvoiceHistory> parseInvoceHistoryList(JSONArray data) {
        return new Gson().fromJson(data.toString(), new TypeToken<ArrayList<InvoiceHistory>>() {
        }.getType());
    }

    /**
     * A single object needs only the class literal, not a TypeToken.
     */
    public static InvoiceHistory parseInvoceHistoryDetail(JSONObject data) {
        return new Gson().fromJson(data.toString(), InvoiceHistory.class);
    }
}
