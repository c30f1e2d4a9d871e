/*
 * Shows the page at AppConstants.RequestRUL.MDEFAULT in a WebView, with loading and network-error
 * overlays and a bottom radio bar that opens the other screens. onCreate looks up the views,
 * restyles the radio bar from a stored date, registers two receivers, syncs cookies through
 * UpdateCookie and loads the page. The WebViewClient handles every link itself: depending on the
 * network state it ignores the link, logs out, reloads the page, opens the dialer or passes the
 * link to another activity. Network state comes from two places, the broadcastState field that
 * MyBroadcastReciver updates and the static BaMainActivity.networkState, while static flags on
 * ZhuyeActivity and DenluActivity are shared with those screens.
 */
package com.torlenex.younonglexuan.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.receiver.DengNotePadDBHelper;
import com.torlenex.younonglexuan.market.receiver.GetTimeDBHelper;
import com.torlenex.younonglexuan.market.util.IntentUtils;
import com.torlenex.younonglexuan.market.util.NextPager;
import com.torlenex.younonglexuan.market.util.ToastUtil;
import com.torlenex.younonglexuan.market.util.UpdateCookie;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;

public class MineActivity extends HomeBaseActivity {
	private WebView homePage;
	private TextView trollet_text;
	private RelativeLayout wangluotishi_layout,jiazaitishi_layout;
	private RelativeLayout meiwang_layout;
	/**
	 * Load status read by onPageStarted and onReceivedTitle. onReceivedError sets it to 4, so the
	 * title reads "网络断开"; the retry text and a reconnect broadcast set it to 3, so the next page
	 * start hides the network banner.
	 */
	private int wangluozhuangtai;
	private ImageView wangluo_image,wangku_image;
	private TextView wangluo_title_text;
	private TextView wangluo_neirong_text;// 网络连接失败的解释
	private DengNotePadDBHelper dbHelper;
	private MyBroadcastReciver Reciver;
	private Cursor newCursor;
	private TextView skip_text;
	private String username, password;
	/**
	 * Last "author" value from the "cn.abel.action.broadcast" broadcast. It stays 0 until one
	 * arrives, and it is checked together with BaMainActivity.networkState before any link is
	 * followed.
	 */
	private int broadcastState;
	private RadioButton mHome, mClassfly, mMine, mTrolle;
	private GetTimeDBHelper bHelper1;
	private Cursor newCursor1;
	/**
	 * UpdateRadio fills these from the last row of gettime.db; they stay 0 if the table is empty.
	 */
	private int year, month, day;
	private RadioGroup mRadioGroup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		// Init must run first, because setOnclick, UpdateRadio and every step below use the views
		// it looks up.
		Init();
		setOnclick();
		UpdateRadio();
		trollet_text.setText("我的");
		Reciver = new MyBroadcastReciver();
		jiazaitishi_layout.setVisibility(View.VISIBLE);
		WebVuewAdaptive.adapt(MineActivity.this,homePage);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		// Both receivers registered here are unregistered in onDestroy.
		registerReceiver(Reciver, intentFilter);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, filter);
		// With no logged-in user and ZhuyeActivity.panduan false, the login screen opens with
		// tiaozhuan=1. finish() does not return, so the WebView setup below still runs.
		if (ZhuyeActivity.username == null) {
			if (ZhuyeActivity.panduan == false) {
				Intent in = new Intent(MineActivity.this, DenluActivity.class);
				in.putExtra("tiaozhuan", 1);
				startActivity(in);
				finish();
			}
		}
		homePage.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		homePage.setWebViewClient(new WebViewClient() {
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			// Every path returns true, so the WebView never navigates on its own; only the
			// explicit loadUrl calls below change the page.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// When broadcastState or networkState is 2, no link is followed. The LANDING_MINE URL
				// is silently ignored and any other link shows the network toast.
				if (broadcastState == Const.NO_NETWORK || BaMainActivity.networkState == Const.NO_NETWORK) {
					if (url.equalsIgnoreCase(AppConstants.RequestRUL.LANDING_MINE)) {

					} else {
						ToastUtil.showToastMessage(MineActivity.this,"网络在开小，检查后再试吧");
					}
				} else {
					if (url.equalsIgnoreCase(AppConstants.RequestRUL.LANDING_MINE)) {
					} else if (url.equalsIgnoreCase(AppConstants.RequestRUL.EXIT)) {
						// updateSQ must run first: it creates dbHelper and reads username from
						// denglu.db, and the delete two lines down uses both.
						updateSQ();
						ZhuyeActivity.panduan = false;
						DenluActivity.panduan = false;
						dbHelper.delete("notetab", "username=?",new String[] { String.valueOf(username) });
						// Clearing the cookie value, the shared username and both panduan flags
						// makes the check in onCreate send the next visit to DenluActivity.
						NextPager.cookie_value = "";
						ZhuyeActivity.username=null;
						Intent in = new Intent(MineActivity.this,DenluActivity.class);
						in.putExtra("tiaozhuan", 1);
						startActivity(in);
						finish();
						homePage.loadUrl(AppConstants.RequestRUL.LANDINGS_MINE);
					} else if (url.equalsIgnoreCase(AppConstants.RequestRUL.MDEFAULT)) {
						homePage.loadUrl(url);
					} else {
						// Splitting on ":" isolates the scheme. For example, "tel:123" gives
						// "tel", and the dialer then opens with the full URL.
						String[] temp1 = url.split(":");
						
						if (temp1[0].equalsIgnoreCase("tel")) {
							Uri uri = Uri.parse(url);
							Intent intent = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(intent);
							// Setting ZhuyeActivity.screen keeps onRestart from reloading the page
							// when the user comes back from the dialer.
							ZhuyeActivity.screen = true;
						}else {
							// Any other link is passed to IntentUtils.forUrl and started as an
							// activity, and the WebView is pointed at an empty URL.
							Intent intent1=IntentUtils.forUrl(MineActivity.this, url);
							startActivity(intent1);
							homePage.loadUrl("");
						}
					
					}
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// A non-empty URL shorter than 45 characters is treated as a failed load. For
				// example, a 30-character URL blanks the WebView and shows the banner with "网络异常",
				// while a 60-character URL loads normally.
				int u = url.length();
				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);
				}
				if (!url.equalsIgnoreCase("") && u < 45) {
					homePage.loadUrl("");
					wangluotishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.VISIBLE);
					wangku_image.setVisibility(View.VISIBLE);
					wangluo_title_text.setText("网络异常");
					wangluo_neirong_text.setText("当前网络不佳，请重启网络!");
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Blanking the page hides the WebView's own error page behind the banner. Setting
				// wangluozhuangtai to 4 then makes onReceivedTitle show "网络断开" instead of the page
				// title.
				homePage.loadUrl("");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluo_image.setVisibility(View.VISIBLE);
				wangku_image.setVisibility(View.GONE);
				wangluo_title_text.setText("网络链接失败");
				wangluo_neirong_text.setText("请检查您的网络");
				wangluozhuangtai = 4;
				jiazaitishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
				Toast.makeText(getApplicationContext(), "网络断开", Toast.LENGTH_LONG)
						.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				jiazaitishi_layout.setVisibility(View.GONE);
			}
		});
		homePage.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The loading overlay is hidden once progress is between 85 and 99. At exactly 100
				// this branch does nothing, and onPageFinished hides the overlay instead.
				if (newProgress == 100) {
				} else {
					if (85 <= newProgress) {
						jiazaitishi_layout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// JavaScript alerts become short toasts and are confirmed at once, so the page
				// script does not wait on a dialog.
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				result.confirm();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (wangluozhuangtai == 4) {
					trollet_text.setText("网络断开");
				} else {
					trollet_text.setText(title);
				}
			}

		});
		UpdateCookie.getCookie(MineActivity.this,AppConstants.RequestRUL.MDEFAULT);
		homePage.loadUrl(AppConstants.RequestRUL.MDEFAULT);

	}

	/**
	 * The retry text clears the error overlays, sets wangluozhuangtai to 3 and reloads MDEFAULT.
	 * The loading overlay stays until onProgressChanged or onPageFinished hides it.
	 */
	private void setOnclick() {
		skip_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wangluozhuangtai = 3;
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				wangluotishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.GONE);
				wangku_image.setVisibility(View.GONE);
				wangluo_image.setVisibility(View.GONE);
				homePage.loadUrl(AppConstants.RequestRUL.MDEFAULT);
			}
		});

	}
	
	@Override
	protected void onRestart() {
		// When the user returns to this screen, the WebView prefers cached content, and cookies
		// are synced again before any reload.
		homePage.getSettings().setCacheMode(
        WebSettings.LOAD_CACHE_ELSE_NETWORK);
		UpdateCookie.getCookie(MineActivity.this,AppConstants.RequestRUL.MDEFAULT);
		homePage.startLayoutAnimation();
		homePage.onResume();
		// When ZhuyeActivity.screen is true, as after a tel: link opened the dialer, the current
		// page is kept; otherwise MDEFAULT is reloaded. The flag is cleared in both cases.
		if (ZhuyeActivity.screen==true) {
		
		}else {
			jiazaitishi_layout.setVisibility(View.VISIBLE);	
			WebVuewAdaptive.adapt(MineActivity.this,homePage);
			homePage.loadUrl(AppConstants.RequestRUL.MDEFAULT);
		}
		
		ZhuyeActivity.screen = false;
		super.onRestart();
	}

	/**
	 * Reads year, month and day from the last row of gettime.db. Each column is parsed with
	 * Integer.valueOf, so a non-numeric value throws NumberFormatException. If the stored date
	 * falls in the range tested below, the radio bar gets the alternate background and icons.
	 */
	private void UpdateRadio() {
		bHelper1 = new GetTimeDBHelper(this, "gettime.db", null, 1);
		newCursor1 = bHelper1.query("select * from notetab", null);
		while (newCursor1.moveToNext()) {
			String useryear = newCursor1.getString(newCursor1
					.getColumnIndex("useryear"));
			year = Integer.valueOf(useryear);
			String usermonth = newCursor1.getString(newCursor1
					.getColumnIndex("usermonth"));
			month = Integer.valueOf(usermonth);
			String userday = newCursor1.getString(newCursor1
					.getColumnIndex("userday"));
			day = Integer.valueOf(userday);
		}
		newCursor1.close();
		bHelper1.close();
		if (year == 2016 && month == 2 && day >= 1 && day <= 22) {
			Resources r = mRadioGroup.getContext().getResources(); 
			// Icon bounds are given in dp and converted with the screen density. For example, a
			// density of 2.0 gives 63 x 54 pixels.
			float a = r.getDisplayMetrics().density;
			mRadioGroup.setBackgroundResource(R.drawable.android);
			Drawable drawable = getResources()
					.getDrawable(R.drawable.home0_monkey);
			drawable.setBounds(0, 0, (int) (31.5 * a), (int) (27 * a));
			Drawable drawable1 = getResources().getDrawable(
					R.drawable.class0_monkey);
			drawable1.setBounds(0, 0, (int) (31.5 * a), (int) (27 * a));
			Drawable drawable2 = getResources().getDrawable(
					R.drawable.mine0_monkey);
			drawable2.setBounds(0, 0, (int) (31.5 * a), (int) (27 * a));
			Drawable drawable3 = getResources().getDrawable(R.drawable.order1_monkey);
			drawable3.setBounds(0, 0, (int) (31.5 * a),(int) (27 * a));
			mHome.setCompoundDrawables(null, drawable, null, null);
			mClassfly.setCompoundDrawables(null, drawable1, null, null);
			mMine.setCompoundDrawables(null, drawable3, null, null);
			mTrolle.setCompoundDrawables(null, drawable2, null, null);
			mMine.setTextColor(Color.WHITE);
		}
	}

	private void Init() {
		homePage = (WebView) findViewById(R.id.scorllableWebview);
		trollet_text = (TextView) findViewById(R.id.trollet_text);
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
		skip_text = (TextView) findViewById(R.id.skip_text);
		wangluo_image = (ImageView) findViewById(R.id.meiwang_image);
		wangku_image = (ImageView) findViewById(R.id.kulian);
		wangluo_title_text = (TextView) findViewById(R.id.wangluo_title);
		wangluo_neirong_text = (TextView) findViewById(R.id.textView2);
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		mHome = (RadioButton) findViewById(R.id.radio0);
		mClassfly = (RadioButton) findViewById(R.id.radio1);
		mMine = (RadioButton) findViewById(R.id.radio2);
		mTrolle = (RadioButton) findViewById(R.id.radio3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is taken over. It brings the existing ZhuyeActivity to the front
		// through FLAG_ACTIVITY_REORDER_TO_FRONT and consumes the event, so the default back
		// handling never finishes this activity.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent = new Intent(MineActivity.this, ZhuyeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		return true;
	}

	/**
	 * Click handler for the bottom radio buttons. Each case brings an existing instance of its
	 * target activity to the front, and radio2 falls through to default.
	 */
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.radio0:
			Intent intent = new Intent(MineActivity.this, ZhuyeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;
		case R.id.radio1:
			Intent intent1 = new Intent(MineActivity.this, ClassifyActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			break;
		case R.id.radio3:
			Intent intent2 = new Intent(MineActivity.this, TrolleActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent2);
			break;
			
		default:
			break;
		}
	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				WebVuewAdaptive.adapt(MineActivity.this,homePage);
				broadcastState = intent.getIntExtra("author", 0);
				// Other states only update broadcastState, which shouldOverrideUrlLoading
				// consults. FLOW or WIFI also clears the error overlays and reloads MDEFAULT.
				if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {
					jiazaitishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.GONE);
					wangluozhuangtai = 3;
					wangluotishi_layout.setVisibility(View.GONE);
					homePage.loadUrl(AppConstants.RequestRUL.MDEFAULT);
				} else {
				}
			}
		}
	}

	/**
	 * Keeps the username and password from the last row of denglu.db; with an empty table, both
	 * keep their earlier values. dbHelper is left open for the caller's delete.
	 */
	private void updateSQ() {
		dbHelper = new DengNotePadDBHelper(MineActivity.this, "denglu.db",null, 1);
		newCursor = dbHelper.query("select * from notetab", null);
		while (newCursor.moveToNext()) {
			username = newCursor.getString(newCursor.getColumnIndex("username"));
			password = newCursor.getString(newCursor.getColumnIndex("password"));
		}
		newCursor.close();
	}

	@Override
	protected void onPause() {
		// Pausing and stopping the WebView halts loading and scripts while this screen is hidden.
		if (homePage != null) {
			homePage.onPause();
			homePage.stopLoading();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The receivers registered in onCreate are removed before the WebView is destroyed, so
		// MyBroadcastReciver cannot call loadUrl on a destroyed WebView.
		unregisterReceiver(Reciver);
		unregisterReceiver(mBatInfoReceiver);
		if (homePage != null) {
			homePage.destroy();
		}
		finish();
		super.onDestroy();
	}

	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_SCREEN_ON.equals(action)) {
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			}
		}
	};
}
