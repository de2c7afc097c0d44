/*
 * Turns a Request into an okhttputils GET or POST and adds a "sign" parameter computed over the
 * request's parameters plus BaseApplication.requestSignKey. getParams drops null values and hashes
 * the rest in key order, so both verbs sign the same way. post also attaches the file parameters
 * and the cache key.
 */
package com.vallafen.user.okhttp;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.vallafen.user.common.baseapp.BaseApplication;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public class HttpUtils {

    public static void get(Request mRequest) {
        GetRequest req = OkHttpUtils.get(mRequest.getUrl()).params(getParams(mRequest.getParams()));
        req.execute(mRequest.getCallback());
    }


    public static void post(Request mRequest) {
        HttpParams params = getParams(mRequest.getParams());
        // Files are added after getParams has built the signature, so they are sent but never part
        // of the signed string.
        params.put(mRequest.getFileParams());
        PostRequest postRequest = OkHttpUtils.post(mRequest.getUrl());
        PostRequest tPostRequest = postRequest.params(params);
        tPostRequest.cacheKey(mRequest.getCacheKey());
        postRequest.execute(mRequest.getCallback());
    }

    public static HttpParams getParams(SortedMap<String, Object> params) {
        HttpParams mHttpParams = new HttpParams();
        StringBuilder result = new StringBuilder();
        Set<Map.Entry<String, Object>> set = params.entrySet();
        // The map is a TreeMap, so entries arrive in ascending key order: accessToken=a, id=7 and
        // pageIndex=1 give the string "accessToken=a&id=7&pageIndex=1&key=" followed by the sign
        // key, and the lowercase MD5 of that string becomes sign.
        for (Map.Entry<String, Object> entrySet : set) {
            if (entrySet.getValue() == null)
                continue;
            mHttpParams.put(entrySet.getKey(), entrySet.getValue().toString());
            result.append(entrySet.getKey()).append("=").append(entrySet.getValue().toString()).append("&");
        }
        result.append("key=" + BaseApplication.requestSignKey);
        String sign = MD5Util.getMD5(result.toString()).toLowerCase();
        mHttpParams.put("sign", sign);
        return mHttpParams;
    }
}
