// Stand-in for okhttp-utils 1.x (com.lzy.okhttputils): request.GetRequest, the params as a URL-encoded query string.
package com.lzy.okhttputils.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(builder.build()).get().build();
    }
}
