// Stand-in for okhttp-utils 1.x (com.lzy.okhttputils): callback.AbsCallback, the early 1.x callback shape.
// onBefore runs on the calling thread, parseNetworkResponse on OkHttp's thread, onResponse/onError on the main thread.
package com.lzy.okhttputils.callback;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public AbsCallback() {
    }

    public void onBefore(BaseRequest request) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, okhttp3.Request request, @Nullable Response response);

    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
    }
}
