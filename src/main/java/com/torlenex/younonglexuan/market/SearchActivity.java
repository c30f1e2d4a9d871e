/*
 * Runs the search screen. A term comes from the text box or from a tap on a suggestion in the
 * grid. It is stored in the notetab table through NotePadDBHelper unless it is already in the
 * history list. It is then URL-encoded, appended to the search base URL and handed to
 * SearchreturnActivity. The history ListView is backed by the shared list field, which
 * updateListView refills from the database on every onResume. Long-press delete removes a row by
 * id, and the clear button deletes each shown entry by content.
 */
package com.torlenex.younonglexuan.market;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.adapter.MyAdapter;
import com.torlenex.younonglexuan.market.adapter.MyListAdapter;
import com.torlenex.younonglexuan.market.receiver.NotePadDBHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchActivity extends ListActivity{

	private ListView lsv;
	private EditText search_detext;
	private GridView gridview;
	private TextView sousuo_text;
	private TextView empty_text;
	private ImageView sanchu_image;
	/**
	 * Backs listadapter; it is cleared and refilled in place and never replaced, so the adapter
	 * keeps seeing the same instance.
	 */
	private ArrayList<String> list;
	private NotePadDBHelper dbHelper;
	/**
	 * Kept as a field so that onDestroy can close it.
	 */
	private Cursor newCursor;
	private MyListAdapter listadapter;
	private String content;
	private int contest;
	private static final int DELETE_ID = 100;
	private ImageView return_text;
	/**
	 * Holds the encoded term from the latest setURL call.
	 */
	private String ultimately = "";
	private String MODEL = "&model=app";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search1);
		list = new ArrayList<String>();
		// init has to run first because setGridView and setOnclick use the views it finds;
		// setListView creates dbHelper and listadapter, which updateListView in onResume depends
		// on.
		init();
		//设置gridView
		setGridView();
        //设置listview
        setListView();
        //设置监听
        setOnclick();
	}

	/**
	 * 设置gridView
	 */
	private void setGridView() {
		// 去掉gridView的触摸点击时的背景
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 配置适配器
		MyAdapter adapter = new MyAdapter(this);
		gridview.setAdapter(adapter);
	}

	/**
	 * 初始化
	 */
	private void init() {
		gridview = (GridView) findViewById(R.id.gridView1);
		// 搜索文本框
		sousuo_text = (TextView) findViewById(R.id.sousuo_text);
		// 搜索输入输入框
		search_detext = (EditText) findViewById(R.id.search_detext);
		// 删除小图片
		sanchu_image = (ImageView) findViewById(R.id.sanchu_image);
		// 清空历史搜索文本框
		empty_text = (TextView) findViewById(R.id.empty_text);
		//返回按钮
		return_text = (ImageView) findViewById(R.id.return_image);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes terms saved by setJudge before the jump appear when the
		// user comes back.
		updateListView();
	}

	/**
	 * 更新listview的方法
	 */
	private void updateListView(){
		//查询数据库
		newCursor = dbHelper.query("select * from notetab", null);
		//更新集合
		list.clear();
		// Rows are read in query order and each one is inserted at index 0, so rows A, B, C become
		// the list [C, B, A], newest first.
		while (newCursor.moveToNext()) {
			//如果有数据将数据取出来
			String name = newCursor.getString(newCursor.getColumnIndex("_content"));
			list.add(0,name);
		}
		newCursor.close();
		// The list was changed in place, so the adapter has to be told to redraw.
		listadapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * lsitView 的相关设置
	 */
	private void setListView() {
		lsv = getListView();
		// Opens or creates notepad.db at version 1; updateListView and the delete paths all go
		// through this helper.
		dbHelper = new NotePadDBHelper(SearchActivity.this,"notepad.db", null, 1);
		listadapter = new MyListAdapter(SearchActivity.this, list);
		lsv.setAdapter(listadapter);
		listadapter.notifyDataSetChanged();
		// Without this registration a long press would not call onCreateContextMenu.
		registerForContextMenu(lsv);
	}

	/**
	 * 设置监听
	 */
	public void setOnclick() {
		// 给gridView设置点击监听
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// 做添加数据的功能
				String content = MyAdapter.list.get(position);
				// 执行跳转界面
				setJudge(content);
				// Grid taps both record and open the term, while history taps below only open it
				// because the term is already stored.
				setURL(content);
			}
		});

		// 设置listView的点击监听
		lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 得到内容
				String content = list.get(position);
				// 执行跳转
				setURL(content);
			}
		});

		// 设置返回按钮的监听
		return_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 销毁当前界面
				finish();
			}
		});

		// 设置清空按钮的监听
		empty_text.setOnClickListener(new View.OnClickListener() {
			private String l;

			@Override
			public void onClick(View v) {
				// 遍历所有的内容
				for (int i = 0; i < list.size(); i++) {
					// Deletes by content, so all stored rows with the same text go at once.
					l = list.get(i);
					dbHelper.delete("notetab", "_content=?",
							new String[] { l });
				}
				// 清空集合
				list.clear();
				// Requeries the database, so the list shows whatever rows remain after the
				// deletes.
				updateListView();
				listadapter.notifyDataSetChanged();
			}
		});
		// 设置搜索文本框监听
		sousuo_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveNoteContent();
			}
		});
		// 设置图片的监听
		sanchu_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清空编辑文本框
				search_detext.setText("");
			}
		});
	}
	
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

	/**
	 * 重写菜单创建
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.note_pad_list, menu);
		return true;
	}

	/**
	 * 长按菜单
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Adds the only item, in group 0 with id DELETE_ID and order 1, which
		// onContextItemSelected matches.
		menu.add(0, DELETE_ID, 1, "删除");
	}

	/**
	 * 重写上下文菜单
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (DELETE_ID == item.getItemId()) {
			Toast.makeText(SearchActivity.this, "删除", Toast.LENGTH_SHORT)
					.show();
			deleteNoteItem(item);
		}

		// Returns the superclass result even after handling the delete.
		return super.onContextItemSelected(item);
	}

	/**
	 * 删除功能
	 * 
	 * @param item
	 */
	private void deleteNoteItem(MenuItem item) {
		AdapterView.AdapterContextMenuInfo cmi = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The id the adapter reports for the pressed row is used as the _id key of the delete.
		long id = cmi.id;
		//执行删除
		dbHelper.delete("notetab", "_id=?", new String[] { String.valueOf(id) });
		updateListView();
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//关闭cursor对象
		if(newCursor != null){
			// Only a cursor from updateListView is ever stored here.
			newCursor.close();
		}
	}

	/**
	 * 存储数据，跳转界面
	 */
	private void saveNoteContent() {
		// 得到内容
		content = search_detext.getText().toString();
		// 判断是否为空
		if (TextUtils.isEmpty(content)) {
			// 展示为空的提示
			search_detext.setError("内容不能为空!");
		} else {
			// 做添加数据的功能
			setJudge(content);
			// 执行跳转界面
			setURL(content);
		}
	}

	/**
	 * 判断当前的内容和集合的内容的方法
	 */
	private void setJudge(String content) {
		// 默认没有相同的内容
		contest = 0;
		// 遍历集合数据
		for (int i = 0; i < list.size(); i++) {
			// 得到当前集合中的一项数据
			String l = list.get(i);
			// 比较
			if (content.equals(l)) {
				// 说明有相同的内容,为1
				contest = 1;
				// Stops at the first match so contest stays 1 and no second row is inserted.
				break;
			} else {
				// 没有，说明为0
				contest = 0;
			}
		}
		// 如果contest为0，才存入内容
		if (contest == 0) {
			// 创建ContentValues对象
			ContentValues cv = new ContentValues();
			// 向ContentValues中存放数据
			cv.put("_content", content);
			// 将数据存放到数据库中
			dbHelper.insert("notetab", cv);
		}
	}
	/**
	 * 执行跳转连接的方法
	 * @param content
	 */
	private void setURL(String content) {
		// Reset first so a failed encoding leaves an empty term instead of the previous one.
		ultimately = "";
		try {
			// Form encoding turns a space into "+" and non-ASCII characters into %XX escapes of
			// their UTF-8 bytes, so "a b" becomes "a+b".
			ultimately = URLEncoder.encode(content, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// On failure ultimately stays "", and the URL becomes SEARCH followed directly by
			// MODEL.
			e.printStackTrace();
		}
		// For the term "apple" this builds SEARCH + "apple" + "&model=app".
		String search_result = AppConstants.JubgeURL.SEARCH + ultimately + MODEL;
		// 执行跳转
		Intent in = new Intent(this, SearchreturnActivity.class);
		in.putExtra("url", search_result);
		// The title is the raw term, not the encoded one.
		in.putExtra("title", content);
		startActivity(in);
	}

	@Override
	protected void onRestart() {
		// The adapter is refreshed before super, and onResume then reloads the list from the
		// database anyway.
		listadapter.notifyDataSetChanged();
		super.onRestart();
	}

}
