/*
 * Shows the given strings as simple rows and resolves each row's ID by querying the history table
 * on demand.
 */
package com.torlenex.younonglexuan.market.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.ArrayAdapter;

import com.torlenex.younonglexuan.market.receiver.NotePadDBHelper;

import java.util.ArrayList;

/**
 * 搜索历史的ListView适配器，每项的ID是notepad.db中该内容的_id
 */
public class MyListAdapter extends ArrayAdapter<String> {
	private NotePadDBHelper dbHelper;

	public MyListAdapter(Context context, ArrayList<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
		dbHelper = new NotePadDBHelper(context, "notepad.db", null, 1);
	}

	@Override
	public long getItemId(int position) {
		Cursor cursor = dbHelper.query("select _id from notetab where _content=?",
				new String[] { getItem(position) });
		try {
			// A string not in the table gives -1; a string stored twice gives whichever matching
			// row the query returns first.
			return cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} finally {
			cursor.close();
		}
	}
}
