/*
 * Shows the static word list below in simple_list_item_1 rows.
 */
package com.torlenex.younonglexuan.market.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 热门搜索词的GridView适配器
 */
public class MyAdapter extends ArrayAdapter<String> {

	/**
	 * Shared by every instance and fixed-size, so the adapter's add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List<String> list = Arrays.asList("大米", "鸡蛋", "水果", "蔬菜", "食用油", "茶叶");

	public MyAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
