/*
 * Opens one process-wide SQLite database at schema version 1 and creates its only table, im_user,
 * when the database file is first made.
 */
package com.vallafen.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "naoxinuser.db";
    private static final int version = 1;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads the database
     * only after it is fully assigned.
     */
    private static volatile SQLiteDatabase mSQLiteDatabase = null;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, version);
    }

    public static SQLiteDatabase getInstance(Context context) {
        if (null == mSQLiteDatabase) {
            synchronized (DatabaseHelper.class) {
                if (null == mSQLiteDatabase) {
                    DatabaseHelper helper = new DatabaseHelper(context);
                    // Only the first caller's context is used; later calls return this same handle
                    // whatever context they pass.
                    mSQLiteDatabase = helper.getWritableDatabase();
                }
            }
        }
        return mSQLiteDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The table has no primary key or unique constraint, so several rows can share one
        // userMobile.
        String imUserTable = "create table im_user (userMobile text,username text,url text)";
        sqLiteDatabase.execSQL(imUserTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
