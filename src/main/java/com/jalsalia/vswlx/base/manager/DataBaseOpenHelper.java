package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "vstravel.db";
	private static final int DATABASE_VERSION = 1;

	// 搜索记录表
	public static final String TABLE_NAME = "SearchRecordTable";

	public static final String ID = "_id";
	
	// 搜索记录数据
	public static final String RECORD_DATA = "recorddata";

	public DataBaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Opening with a version above the stored one makes SQLiteOpenHelper call onUpgrade; the first
	 * constructor is fixed at version 1.
	 */
	public DataBaseOpenHelper(Context context, int current_version) {
		super(context, DATABASE_NAME, null, current_version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists " + TABLE_NAME + "(" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + RECORD_DATA
				+ " TEXT)";
		
		db.execSQL(sql);
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step moves theVersion forward so that later steps run in sequence. Starting from 1,
		// the table is rebuilt; the step from 2 to 3 changes nothing.
		int theVersion = oldVersion;
		if (theVersion == 1) {
			upgradeTables(db, TABLE_NAME, RECORD_DATA);
			theVersion = 2;
		}
		if (theVersion == 2) {
			theVersion = 3;
		}
	}

	protected void upgradeTables(SQLiteDatabase db, String tableName,
			String columns) {
		// rename table as temp table, then create new table.
		try {
			// Rename, recreate, copy and drop run in one transaction. If any step throws, the
			// exception is printed and, with no success mark, endTransaction rolls everything
			// back.
			db.beginTransaction();
			String tempTableName = tableName + "_temp";
			String sql = "ALTER TABLE " + tableName + " RENAME TO "
					+ tempTableName;
			db.execSQL(sql);
			
			sql = "create table if not exists " + TABLE_NAME + "(" + ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + RECORD_DATA
					+ " TEXT)";
			db.execSQL(sql);
			// Only the named columns are copied, so the new table assigns fresh _id values.
			sql = "INSERT INTO " + tableName + " (" + columns + ") "
					+ " SELECT " + columns + " FROM " + tempTableName;
			db.execSQL(sql);
			db.execSQL("DROP TABLE IF EXISTS " + tempTableName);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	protected String[] getColumnNames(SQLiteDatabase db, String tableName) {
		String[] columnNames = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (cursor != null) {
				int nameColumnIndex = cursor.getColumnIndex("name");
				if (-1 != nameColumnIndex) {
					int index = 0;
					columnNames = new String[cursor.getCount()];
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						columnNames[index] = cursor.getString(nameColumnIndex);
						index++;
						cursor.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return columnNames;
	}
}
