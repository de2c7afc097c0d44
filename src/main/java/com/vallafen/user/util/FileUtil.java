/*
 * Storage helpers for pictures: finding or creating the app's picture folder, saving a bitmap
 * there as a PNG, and turning a picked image Uri into a file path. The folder is looked up through
 * the application context, so no Activity is needed.
 */
package com.vallafen.user.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.vallafen.user.common.baseapp.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * The app's picture folder on external storage, created if missing.
     */
    public static String getIconDir() {
        File dir = BaseApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so fall back to a
        // folder of the same name in internal storage.
        if (dir == null) {
            dir = new File(BaseApplication.getAppContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // mkdirs returns false when the folder already exists, and that result is ignored, so an
        // existing folder is fine.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a PNG to dir/fileName; false when it can't be written.
     */
    public static boolean compressFile(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output; compress
            // returns false when encoding fails.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The file path behind a file:// or content:// Uri, or null when it has none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the provider lacks the column; other schemes
                    // also end with null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
