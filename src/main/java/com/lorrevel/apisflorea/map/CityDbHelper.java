/*
 * Opens a private database named city at version 1. On first creation it makes a recentcity table
 * with an autoincrement id, a name and an integer date.
 */
package com.lorrevel.apisflorea.map;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CityDbHelper extends SQLiteOpenHelper{
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "city";
	
	public CityDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建最近访问城市的表
        String sql = "CREATE TABLE IF NOT EXISTS recentcity (id integer primary key autoincrement, name varchar(40), date INTEGER)";
        Log.e("info", "create table");

        // IF NOT EXISTS makes the statement do nothing when the table is already present.
        db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
