/*
 * Lazily created singleton around one DataBaseOpenHelper; queries, updates, deletes and a
 * two-statement insert all go through it and lock the same instance, so calls from different
 * threads run one at a time.
 */
package com.jalsalia.vswlx.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.DataBaseOpenHelper;

/**
 * Access to the app database (DataBaseOpenHelper's vstravel.db). Every call is synchronized,
 * since the search screen writes its history from a worker thread.
 */
public class DataBaseUtil {

    private static DataBaseUtil sInstance;
    /**
     * Built with the singleton, so every method shares this helper and the database it opens.
     */
    private final DataBaseOpenHelper mHelper = new DataBaseOpenHelper(TravelBaseApplication.getAppContext());

    public static synchronized DataBaseUtil getInstance() {
        if (sInstance == null) {
            sInstance = new DataBaseUtil();
        }
        return sInstance;
    }

    /**
     * The caller closes the cursor.
     */
    public synchronized Cursor selectTable(String sql) {
        // The lock is released on return while the caller is still reading the cursor, so those
        // reads are not covered by it.
        return mHelper.getReadableDatabase().rawQuery(sql, null);
    }

    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public synchronized int delete(String table, String whereClause, String[] whereArgs) {
        return mHelper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    /**
     * Runs the insert and then the second statement in one transaction.
     */
    public synchronized void insert(String sql1, String sql2) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sql1);
            db.execSQL(sql2);
            // Without this mark endTransaction rolls back, so if either statement throws, neither
            // is kept.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The next call opens the database again.
     */
    public synchronized void closeDatabase() {
        mHelper.close();
    }
}
