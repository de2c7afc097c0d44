/*
 * Reads and writes rows of im_user keyed by the userMobile column, through one shared ImDao built
 * on the process-wide database handle. Callers look a row up with queryData, test for presence
 * with getCount, add rows with insertData and remove them with deleteByData. insertData does not
 * check for an existing row, so the same id can gain several rows.
 */
package com.vallafen.user.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.vallafen.user.db.entity.ImUserInfo;

/**
 * IM表管理
 */

public class ImDao extends BaseDao {

    private final String TABLE = "im_user";
    private static volatile ImDao instance;

    private ImDao(Context context) {
        super(context);
    }

    /**
     * Uses double-checked locking on the volatile instance; the context matters only on the first
     * call.
     */
    public static ImDao getInstance(Context context) {
        if (null == instance) {
            synchronized (ImDao.class) {
                if (null == instance) {
                    instance = new ImDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取某个用户的信息
     *
     * @param id 要获取的网友的ID
     * @return 返回用户信息实体类
     */
    public ImUserInfo queryData(String id) {

        ImUserInfo data = null;
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(TABLE, null, "userMobile = ?", new String[]{id}, null, null, null);
            // Only the first matching row is read; with no match, data stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                data = new ImUserInfo();
                String use_id = cursor.getString(cursor.getColumnIndex("userMobile"));
                String use_name = cursor.getString(cursor.getColumnIndex("username"));
                String use_url = cursor.getString(cursor.getColumnIndex("url"));

                data.setId(use_id);
                data.setName(use_name);
                data.setUrl(use_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return data;
    }

    /**
     * @return 该网友的记录条数
     */
    public int getCount(String id) {
        // Counts every row with this userMobile, and the count can exceed 1 because the table
        // allows duplicates.
        Cursor cursor = mDatabase.query(TABLE, null, "userMobile = ?", new String[]{id}, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * @param id
     * @param name
     * @param url  存入数据库
     */
    public void insertData(String id, String name, String url) {

        ContentValues values = new ContentValues();
        values.clear();
        values.put("userMobile", id);
        values.put("username", name);
        values.put("url", url);
        mDatabase.insert(TABLE, null, values);
    }

    /**
     * @param id 网友id
     *           删除该网友数据
     */
    public void deleteByData(String id) {
        // Removes every row with this userMobile, not just the first.
        mDatabase.delete(TABLE, "userMobile = ?", new String[]{id});
    }
}
