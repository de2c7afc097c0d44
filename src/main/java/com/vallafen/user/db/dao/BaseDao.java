/*
 * Gives each subclass the shared database handle from DatabaseHelper, which is opened on first
 * use.
 */
package com.vallafen.user.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallafen.user.db.DatabaseHelper;

/**
 * 基类Dao
 */

public class BaseDao {
    public SQLiteDatabase mDatabase;

    public BaseDao(Context context) {
        mDatabase = DatabaseHelper.getInstance(context);
    }
}
