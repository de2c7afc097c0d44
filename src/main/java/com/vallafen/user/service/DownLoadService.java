/*
 * The download runs on the IntentService worker thread, so its blocking calls stay off the main
 * thread, and queued starts run one after another. The intent's contents are ignored: the URL
 * comes from shared preferences, the file always lands at update.apk in the app's external
 * downloads folder, and one notification id serves for progress, failure and removal.
 */
package com.vallafen.user.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.vallafen.user.R;
import com.vallafen.user.util.SharePrefUtil;
import com.yuyh.library.imgsel.utils.ProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK named by the last update check ("version_url"), shows the
 * progress in a notification and hands the file to the package installer.
 */
public class DownLoadService extends IntentService {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1001;

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = SharePrefUtil.getString("version_url", "");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification posts only on an existing channel; creating it again with
        // the same id on later runs does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.download_title))
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());

        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // An empty or malformed URL makes Request.Builder.url throw IllegalArgumentException,
        // which is caught below just like an I/O failure.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            // FileOutputStream truncates the file, so each run overwrites the previous update.apk.
            try (FileOutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // Percent is integer math: with a total of 20,000,000 bytes and 200,000 done
                    // it is 1, and an unknown length (contentLength −1) keeps it at 0. Notifying
                    // only on a change limits the loop to at most 100 updates.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        manager.notify(NOTIFICATION_ID, builder.setProgress(100, percent, false).build());
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // On failure the notification becomes dismissible, loses its bar and shows the failure
            // title, and nothing is installed.
            manager.notify(NOTIFICATION_ID, builder.setOngoing(false).setProgress(0, 0, false)
                    .setContentTitle(getString(R.string.download_failed)).build());
            return;
        }
        // Reached only after a complete, successful copy; the progress notification is removed
        // before the installer opens.
        manager.cancel(NOTIFICATION_ID);
        install(apk);
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A service has no activity task, so the installer must start in a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
