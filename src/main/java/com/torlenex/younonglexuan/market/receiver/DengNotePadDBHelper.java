/*
 * Reuses NotePadDBHelper's query, insert and delete but creates a table for stored login rows
 * instead.
 */
package com.torlenex.younonglexuan.market.receiver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * 登录信息数据库：表notetab(_id, username, password)
 */
public class DengNotePadDBHelper extends NotePadDBHelper {

	public DengNotePadDBHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created, so an existing file keeps the columns it
		// already has.
		db.execSQL("create table notetab(_id integer primary key autoincrement, username text, password text)");
	}
}
