/*
 * Reuses NotePadDBHelper's query, insert and delete with a table holding a year, month and day.
 */
package com.torlenex.younonglexuan.market.receiver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * 服务器日期数据库：表notetab(_id, useryear, usermonth, userday)
 */
public class GetTimeDBHelper extends NotePadDBHelper {

	public GetTimeDBHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All three date parts are text columns, so they come back as strings.
		db.execSQL("create table notetab(_id integer primary key autoincrement, useryear text, usermonth text, userday text)");
	}
}
