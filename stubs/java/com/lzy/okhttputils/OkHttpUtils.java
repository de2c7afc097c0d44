// Stand-in for okhttp-utils 1.x (com.lzy.okhttputils): entry point. Requests go out through okhttp3.
// The system property vallafen.server.url (e.g. http://127.0.0.1:PORT) sends every request to that scheme, host
// and port, keeping the request's own path and query; without it, requests go where the code says.
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    public static final String SERVER_URL_PROPERTY = "vallafen.server.url";

    private static Application context;
    private static OkHttpClient okHttpClient;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** The url the request really goes to: redirected to the server named by vallafen.server.url when it is set. */
    public static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null || server.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server);
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
