/*
 * Opens a versioned SQLite file and wraps raw queries, inserts and deletes on it; subclasses
 * change only the table created on first open.
 */
package com.torlenex.younonglexuan.market.receiver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库：表notetab(_id, _content)
 */
public class NotePadDBHelper extends SQLiteOpenHelper {

	public NotePadDBHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table notetab(_id integer primary key autoincrement, _content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The caller owns the returned Cursor and must close it.
	 */
	public Cursor query(String sql, String[] args) {
		return getReadableDatabase().rawQuery(sql, args);
	}

	public long insert(String table, ContentValues values) {
		// Returns the new row ID, or -1 if the insert fails.
		return getWritableDatabase().insert(table, null, values);
	}

	public int delete(String table, String where, String[] args) {
		// A null where deletes every row; returns the number removed.
		return getWritableDatabase().delete(table, where, args);
	}
}
