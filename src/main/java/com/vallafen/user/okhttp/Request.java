/*
 * Holds one call's URL, callback, cache key, plain parameters and file parameters for HttpUtils to
 * send. Plain values go into a TreeMap so HttpUtils can sign them in key order. Files go into a
 * separate HttpParams that the shown signing code never includes. The overloaded put uses the file
 * store only when the value's static type is File; any other object, including null, goes to the
 * signed map.
 */
package com.vallafen.user.okhttp;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 类说明：统一请求类
 */
public class Request<T> implements Serializable {

    private String url;
    private AbsCallback<?> callback;
    private String cacheKey;
    private SortedMap<String, Object> params = new TreeMap<>();
    private HttpParams fileParams = new HttpParams();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AbsCallback<?> getCallback() {
        return callback;
    }

    public void setCallback(AbsCallback<?> callback) {
        this.callback = callback;
    }

    public SortedMap<String, Object> getParams() {
        return params;
    }

    public HttpParams getFileParams() {
        return fileParams;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String key) {
        this.cacheKey = key;
    }
}
