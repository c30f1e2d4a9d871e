/*
 * Builds a PopupWindow around a ListView whose adapter is backed by itemList. addItems grows the
 * list, showAsDropDown anchors the window under a view, and a click closes the window before
 * passing the position on.
 */
package com.wyy.twodimcode.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torlenex.younonglexuan.market.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 下拉弹出菜单：点击一项后关闭菜单，并把位置交给监听器
 */
public class PopMenu {
	/**
	 * The adapter keeps this exact list, so appending here and calling notifyDataSetChanged is how
	 * rows appear.
	 */
	private ArrayList<String> itemList = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private PopupWindow popupWindow;
	private OnItemClickListener listener;

	public PopMenu(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		adapter = new ArrayAdapter<String>(context, R.layout.pomenu_item, R.id.textView, itemList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Dismissed first, so the listener sees the menu already closed.
				popupWindow.dismiss();
				// The listener is optional and may be set after construction.
				if (listener != null) {
					listener.onItemClick(parent, v, position, id);
				}
			}
		});
		popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Gives the window a background so that, with setOutsideTouchable, outside touches can
		// close it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		// Focus lets the back key dismiss the menu.
		popupWindow.setFocusable(true);
	}

	public void addItems(String[] items) {
		Collections.addAll(itemList, items);
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void showAsDropDown(View parent) {
		popupWindow.showAsDropDown(parent);
	}
}
