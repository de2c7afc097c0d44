// Stand-in for okhttp-utils 1.x (com.lzy.okhttputils): request.BaseRequest. params adds to this request's parameters
// and returns it (cacheKey returns it unchanged: no cache mode is used); execute sends it asynchronously through okhttp3
// and delivers the callback on the main thread (4xx/5xx answers and parse failures go to onError; isFromCache is
// always false).
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    /** Builds the okhttp3 request for the url it really goes to. */
    protected abstract okhttp3.Request generateRequest(HttpUrl url);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        okhttp3.Request request = generateRequest(OkHttpUtils.resolve(url));
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (response.code() >= 400) {
                    response.close();
                    sendError(callback, call, response, null);
                    return;
                }
                final T t;
                try {
                    t = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    sendError(callback, call, response, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(false, t, call.request(), response);
                    }
                });
            }
        });
    }

    private static <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, call, response, e);
            }
        });
    }
}
