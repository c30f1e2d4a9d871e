/*
 * Shows a login form, checks both fields and the network state, then verifies the credentials on a
 * worker thread through NextPager.getRemoteInfo, passing an MD5 digest of the password rather than
 * the typed text. On success it stores the username and digest in the notetab table of denglu.db,
 * sets ZhuyeActivity.panduan and opens the screen picked by the "tiaozhuan" extra before
 * finishing. On failure a Handler re-enables the button, hides the progress view and shows an
 * error toast. A receiver registered in onCreate and unregistered in onDestroy keeps
 * broadcastState current for the network check.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.receiver.DengNotePadDBHelper;
import com.torlenex.younonglexuan.market.util.NextPager;

//登录
public class DenluActivity extends Activity {
	private Cursor newCursor;
	private EditText ed_username, ed_password;
	private Button bt;
	/**
	 * Result of the latest remote credential check, written from the worker thread; being public
	 * static, it keeps its value after this activity is gone.
	 */
	public static boolean panduan;
	private TextView zhuce, zhaohui;// 注册，找回

	private MyBroadcastReciver Reciver;
	/**
	 * Holds the last "author" extra received; it stays 0 until a broadcast arrives and is compared
	 * against Const.NO_NETWORK before a login is tried.
	 */
	private int broadcastState; // 2：网络不可用
	/**
	 * Destination code from the launching intent: on success 0, 1 and 2 pick the next screen; on
	 * back, 0 and 1 return to ZhuyeActivity and any other value just finishes.
	 */
	private int tiaozhuan;
	private ImageView return_image;
	private LinearLayout denglu_prog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_denlu);
		// 广播注册
		Reciver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		registerReceiver(Reciver, intentFilter);
		tiaozhuan = (Integer) getIntent().getSerializableExtra("tiaozhuan");
		// Init must run first, because Onclick attaches listeners to the views that Init looks up.
		Init();
		Onclick();

	}

	private void Onclick() {
		bt.setOnClickListener(new View.OnClickListener() {
			private String username;
			private String password;
			private DengNotePadDBHelper dbHelper;
			private Handler handlers;

			@Override
			public void onClick(View v) {
				// The handler is built inside onClick, so it is tied to the main thread, and
				// handleMessage can touch bt and denglu_prog safely; a new one is made on every
				// tap.
				handlers = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						bt.setClickable(true);
						denglu_prog.setVisibility(View.GONE);
						Toast.makeText(DenluActivity.this, "请输入正确的账号密码",
								Toast.LENGTH_SHORT).show();
					}
				};
				denglu();
			}

			// 登录判断
			private void denglu() {
				// The button is disabled before validation so a second tap cannot start a parallel
				// login; every path that keeps this screen open sets it clickable again.
				bt.setClickable(false);
				username = ed_username.getText().toString();
				password = ed_password.getText().toString();
				if (TextUtils.isEmpty(username)) {
					Toast.makeText(DenluActivity.this, "账号不能为空",Toast.LENGTH_SHORT).show();
					bt.setClickable(true);
				} else if (TextUtils.isEmpty(password)) {
					Toast.makeText(DenluActivity.this, "密码不能为空",Toast.LENGTH_SHORT).show();
					bt.setClickable(true);
				} else {
					dbHelper = new DengNotePadDBHelper(DenluActivity.this,"denglu.db", null, 1);
					// Either source reporting no network blocks the attempt: this activity's
					// broadcast value or the shared BaMainActivity.networkState.
					if ((broadcastState == Const.NO_NETWORK)
							|| (BaMainActivity.networkState == Const.NO_NETWORK)) {
						bt.setClickable(true);
						Toast.makeText(DenluActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
					} else {
						denglu_prog.setVisibility(View.VISIBLE);
						// The remote check runs off the main thread because it waits on the
						// network.
						new Thread(new Runnable() {
							@Override
							public void run() {
								String digest = MD5_P2S.MD5(password);
								panduan = NextPager.getRemoteInfo(username,
										digest);
								if (panduan) {
									newCursor = dbHelper.query(
											"select * from notetab", null);
									newCursor.close();
									ContentValues cv = new ContentValues();
									cv.put("username", username);
									cv.put("password", digest);
									// Each successful login inserts one more row with the digest;
									// no earlier rows are removed here.
									dbHelper.insert("notetab", cv);
									dbHelper.close();
									// 0 opens TrolleActivity, 1 opens MineActivity, 2 opens
									// TopActivity with the shopping-cart URL; each marks
									// ZhuyeActivity.panduan and closes this screen.
									switch (tiaozhuan) {
									case 0:
										Intent trolleIntent = new Intent(
												DenluActivity.this,
												TrolleActivity.class);
										startActivity(trolleIntent);
										ZhuyeActivity.panduan = true;
										finish();
										break;
									// 我的
									case 1:
										Intent mineIntent = new Intent(
												DenluActivity.this,
												MineActivity.class);
										startActivity(mineIntent);
										ZhuyeActivity.panduan = true;
										finish();
										break;
									// 购物车
									case 2:
										Intent topIntent = new Intent(
												DenluActivity.this,
												TopActivity.class);
										topIntent.putExtra("url",
												AppConstants.RequestRUL.SHOPPINGCAET1);
										startActivity(topIntent);
										ZhuyeActivity.panduan = true;
										finish();
										break;
									}

								} else {
									// The message carries no data; its arrival alone signals a
									// rejected login to the main-thread handler.
									Message message = Message.obtain();
									handlers.sendMessage(message);
								}
							}
						}).start();
					}
				}
			}
		});
		zhuce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(DenluActivity.this, RegisterActivity.class);
				in.putExtra("url", AppConstants.RequestRUL.REGISTER);
				startActivity(in);
			}
		});
		zhaohui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(DenluActivity.this, TopActivity.class);
				in.putExtra("url", AppConstants.RequestRUL.FINDPASSWORD);
				startActivity(in);
			}
		});
		return_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (tiaozhuan) {
				case 0:
					Intent gexing = new Intent(DenluActivity.this,
							ZhuyeActivity.class);
					// REORDER_TO_FRONT brings an existing ZhuyeActivity in the task forward
					// instead of stacking a new copy.
					gexing.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(gexing);
					DenluActivity.this.finish();

					break;
				// 我的
				case 1:
					Intent se = new Intent(DenluActivity.this,
							ZhuyeActivity.class);
					se.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(se);
					DenluActivity.this.finish();
					break;
				default:
					finish();
					break;
				}
			}
		});
	}

	// 初始化
	private void Init() {
		ed_username = (EditText) findViewById(R.id.username);
		ed_password = (EditText) findViewById(R.id.password);
		bt = (Button) findViewById(R.id.button1);
		zhuce = (TextView) findViewById(R.id.textView2);
		zhaohui = (TextView) findViewById(R.id.textView3);
		return_image = (ImageView) findViewById(R.id.return_image);
		denglu_prog = (LinearLayout) findViewById(R.id.denglu_prog);

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(Reciver);
		super.onDestroy();
	}

	// 广播接收者
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			if (action.equals("cn.abel.action.broadcast")) {
				// If the extra is absent the state falls back to 0.
				broadcastState = intent.getIntExtra("author", 0);
			}
		}
	}
}
