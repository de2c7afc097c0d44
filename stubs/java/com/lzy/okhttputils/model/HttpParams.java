// Stand-in for okhttp-utils 1.x (com.lzy.okhttputils): model.HttpParams, the request's text and file parameters.
package com.lzy.okhttputils.model;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpParams implements Serializable {

    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }
}
