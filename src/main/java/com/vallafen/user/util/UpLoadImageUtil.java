/*
 * Uploads a local image file to Qiniu cloud storage, then reports its public URL to the backend,
 * which records it as the user's logo. uploadImage builds a one-off UploadManager and puts the
 * file under a time-prefixed key using the caller's upload token. On success, the completion
 * handler reads the stored key back from the response and calls sendRequest. sendRequest posts the
 * access token and URL, and on code 0 caches the URL in shared preferences. Failures only log or
 * toast; nothing is retried or returned to the caller.
 */
package com.vallafen.user.util;

import android.support.annotation.Nullable;
import android.util.Log;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.user.common.baseapp.BaseApplication;
import com.vallafen.user.common.commonutil.SPUtil;
import com.vallafen.user.common.commonutil.ToastUitl;
import com.vallafen.user.common.constants.SPKey;
import com.vallafen.user.okhttp.HttpUtils;
import com.vallafen.user.okhttp.Request;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.File;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片到七牛的工具类(主要用于上传头像)
 */
public class UpLoadImageUtil {

    /**
     * The object key is the time before the file name, so each upload gets its own key.
     */
    public void uploadImage(String path, String token){
        final File file = new File(path);
        // Only the file name, not its directory, goes into the key; for example, /sdcard/a.jpg at
        // time 1234 gives 1234_a.jpg.
        final String key = System.currentTimeMillis() + "_" + file.getName();
        // Files over 512 KB go up in 256 KB chunks, so a 1 MB image takes four chunks; smaller
        // files are sent whole. The connection waits up to 10 s and the response up to 60 s.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，单位秒
                .responseTimeout(60) // 服务器响应超时，单位秒
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, key, token,
            new UpCompletionHandler() {
                @Override
                public void complete(String k, ResponseInfo info, JSONObject res) {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if(info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        /**
                         * 上传成功后,通知后台图片url
                         */
                        try {
                            // Uses the key the server echoes back in res rather than the local
                            // key. If res lacks it, the JSONException is printed and the backend
                            // is never notified.
                            sendRequest(res.getString("key"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed upload is only logged; the user sees no message.
                        Log.i("qiniu", "Upload Fail");
                    }
                    LogUtils.i("qiniu", info);
                }
            }, null);
    }



    /**
     * 上传成功后通知后台
     */
    private void sendRequest(final String key) {
        Request<String> request = new Request<>();
        request.setUrl("https://user.app.example/api/user/logo/upload.do");
        request.put("accessToken",BaseApplication.getAccessToken());
        // The URL sent is the public image domain plus the key. The same string is cached on
        // success below, so the two must stay in step.
        request.put("filePath","http://pic.app.example/"+key);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // Only code 0 caches the URL as the user's logo; otherwise the server's message is shown.
                try {
                    // A body that is not JSON, or that lacks code or message, only prints the
                    // exception and shows no toast.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        SPUtil.put (BaseApplication.getAppContext(), SPKey.USER_INFO_LOGO,"http://pic.app.example/"+key);
                        ToastUitl.showShort("上传头像成功");
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HttpUtils.post(request);
    }
}
