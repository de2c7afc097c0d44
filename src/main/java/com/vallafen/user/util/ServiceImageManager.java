/*
 * Uploads a local file to Qiniu storage through one shared upload manager and reports either a
 * public address or a failure text through a callback. The singleton builds its configuration
 * once, and each upload call names the file by path and needs an upload token from the caller.
 */
package com.vallafen.user.util;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceImageManager {

    private final UploadManager uploadManager;
    /**
     * volatile makes the double-checked lock in getSingleton publish a fully built instance to
     * other threads.
     */
    private volatile static ServiceImageManager sInstance = null;

    public static ServiceImageManager getSingleton() {
        if (sInstance == null) {
            synchronized (ServiceImageManager.class) {
                if (sInstance == null) {
                    sInstance = new ServiceImageManager();
                }
            }
        }
        return sInstance;
    }

    private ServiceImageManager() {
        // Files above 512 KiB go up in 256 KiB chunks, and the connect and response timeouts are
        // in seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);
    }

    public void setUploadImage(String path, String token, final IQinNiuStringCallBack qinNiuStringCallBack) {
        File file = new File(path);
        // The time before the file name gives each upload its own key.
        String key = System.currentTimeMillis() + "_" + file.getName();
        uploadManager.put(file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                // The returned link is built from the key in the server's reply,
                                // not the key made above, appended to the base address.
                                String uploadKey = res.getString("key");
                                qinNiuStringCallBack.onSuccess("http://pic.example/" + uploadKey);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            // The failure text is the string form of the response info, which is
                            // also logged below for both outcomes.
                            qinNiuStringCallBack.onFailure(info.toString());
                        }
                        LogUtils.i("qiniu", info.toString());
                    }
                }, null);
    }

}
