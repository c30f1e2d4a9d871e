/*
 * Hosts a WebView screen that loads the URL passed in the launching Intent, adding a model=app
 * query parameter, and sends certain links out to other activities or the dialer. Page-load
 * callbacks toggle a loading overlay and error panels. The field wangluozhuangtai is set to 3
 * after a retry or reconnect broadcast and to 4 after a load error, and that value changes the
 * title shown. The custom broadcast can reload the entry page and refreshes the no-network banner.
 * The back key and the return image both pop WebView history or close the screen, and the
 * receivers registered in onCreate are unregistered in onDestroy.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.util.IntentUtils;
import com.torlenex.younonglexuan.market.util.UpdateCookie;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;

public class TopActivity extends BaseActivity {
	private static final String APP_CACHE_DIRNAME = "/webcache";
	/**
	 * MODEL is appended when a URL already has a query and MODEL1 when it has none, so the
	 * parameter is added exactly once per append.
	 */
	private String MODEL = "&model=app";
	private String MODEL1 = "?model=app";
	private MyBroadcastReciver Reciver;
	private WebView homePage;
	private ImageView return_image, address_image, wangluo_image, wangku_image;
	/**
	 * Holds the last "author" extra read from the custom broadcast.
	 */
	private int broadcastState;
	/**
	 * nurl is the entry URL after its suffix is added; hurl is the last finished page URL and
	 * stays null until the first onPageFinished, and both drive the back handling.
	 */
	private String nurl, hurl;
	private TextView trollet_text, skip_text, wangluo_title_text,
			wangluo_neirong_text;
	private View wangluotishi_layout, meiwang_layout;
	// 网络状态标识：为4时网络断开
	private int wangluozhuangtai;
	private RelativeLayout jiazaitishi_layout, wangluotishi2_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);
		Intent intent = getIntent();
		// 初始化
		Init();
		// 获取传输过来的Url
		nurl = (String) intent.getSerializableExtra("url");
		Log.i("TAG", "NURL~~~~" + nurl);
		if (nurl.contains("?")) {
			nurl += MODEL;
		} else {
			nurl += MODEL1;
		}
		// 适配
		Adaptive();
		// 判断网络状态
		setWangluo();
		// 点击事件
		setOnclick();

		Reciver = new MyBroadcastReciver();

		// The loading overlay is shown before the first load and hidden again at progress 100, on
		// page finish or on a load error.
		jiazaitishi_layout.setVisibility(View.VISIBLE);
		// 注册广播接收
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		// Both receivers registered here are unregistered in onDestroy, so these calls must stay
		// paired; unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		registerReceiver(Reciver, intentFilter);

		IntentFilter mScreenOnOffFilter = new IntentFilter();
		mScreenOnOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mScreenOnOffFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, mScreenOnOffFilter);

		homePage.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					jiazaitishi_layout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
					// State 4 is set only by onReceivedError and reset to 3 only by the skip
					// button or the broadcast, so titles that arrive in between are replaced.
					if (wangluozhuangtai == 4) {
						trollet_text.setText("网络断开"); 
					} else {
						trollet_text.setText(title);
					}
			}
		});
		homePage.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("TAG", "shouldOverrideUrlLoading~~~~~" + url);
				// For the home page, ZhuyeActivity is brought forward with REORDER_TO_FRONT,
				// reusing an existing instance. Then every activity in its listActivity is
				// finished, with exceptions ignored so that one failure does not stop the loop.
				if (url.equalsIgnoreCase(AppConstants.RequestRUL.HOMEPAGE)) {
					ZhuyeActivity.initialize = true;
					Intent intent = new Intent(TopActivity.this, ZhuyeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					for (Activity ac : ZhuyeActivity.listActivity){
						try {
							ac.finish();
						} catch (Exception e) {}	
					}
					return true;
				}
				String[] temp = url.split("=");
				if (temp[0].equalsIgnoreCase(AppConstants.JubgeURL.UNION)) {
					Intent intent = new Intent(TopActivity.this, UnionActivity.class);
					// The union URL gets MODEL appended without checking for a query, while the
					// details URL below is passed on unchanged.
					intent.putExtra("url", url + MODEL);
					startActivity(intent);
				} else if (temp[0].equalsIgnoreCase(AppConstants.JubgeURL.DETAILS)) {
					Intent intent = new Intent(TopActivity.this, XiangqinActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
				} else {
					String[] temp1 = url.split(":");
					// Splitting on ":" isolates the scheme, so "tel:123" opens the dialer instead
					// of loading in the WebView.
					if (temp1[0].equalsIgnoreCase("tel")) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
						ZhuyeActivity.screen = true;
					} else {
						if (url.contains("?")) {
							url += MODEL;
						} else {
							url += MODEL1;
						}
						// Returning true below means the WebView never loads the original URL
						// itself; only this suffixed copy is loaded.
						homePage.loadUrl(url);
					}
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				String[] temp = url.split("=");
				// The address button is visible only on pages whose prefix before "=" matches
				// JieQuURL.ADDRESS.
				if (temp[0].equalsIgnoreCase(AppConstants.JieQuURL.ADDRESS)) {
					address_image.setVisibility(View.VISIBLE);
				} else {
					address_image.setVisibility(View.GONE);
				}
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				// The error panel is hidden on page start only in state 3, so after an error
				// (state 4) it stays up until a retry or broadcast.
				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Recorded for onKeyDown and GoBack, which compare it with the entry and accounts
				// URLs.
				hurl = url;
				super.onPageFinished(view, url);
				jiazaitishi_layout.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The WebView is cleared before the error panels are shown and the state is marked
				// 4.
				homePage.loadUrl("");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluozhuangtai = 4;
				jiazaitishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);
				wangluo_image.setVisibility(View.VISIBLE);
				wangluo_title_text.setText("网络链接失败");
				wangluo_neirong_text.setText("请检查您的网络");
				wangku_image.setVisibility(View.GONE);
				
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		UpdateCookie.getCookie(this, nurl); //同步Cookie 
		homePage.loadUrl(nurl);
	}

	private void setOnclick() {
		wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = IntentUtils.settings();
				startActivity(intent);
			}
		});
		skip_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wangluozhuangtai = 3;
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				wangluotishi_layout.setVisibility(View.GONE);
				homePage.loadUrl(nurl);
				meiwang_layout.setVisibility(View.GONE);
			}
		});
		return_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GoBack();
			}
		});
		address_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The address button loads NEWLY_ADDRESS only when the entry URL is exactly
				// ADDRESS plus MODEL; otherwise it loads NEWLY_ADDRESS2 plus MODEL.
				if (nurl.equalsIgnoreCase(AppConstants.RequestRUL.ADDRESS
						+ MODEL)) {
					homePage.loadUrl(AppConstants.RequestRUL.NEWLY_ADDRESS);
				} else {
					homePage.loadUrl(AppConstants.RequestRUL.NEWLY_ADDRESS2
							+ MODEL);
				}
			}
		});

	}

	/**
	 * Must run first in onCreate, because Adaptive, setOnclick and the callbacks all use these
	 * view fields.
	 */
	private void Init() {
		homePage = (WebView) findViewById(R.id.scorllableWebview);
		return_image = (ImageView) findViewById(R.id.return_image);
		address_image = (ImageView) findViewById(R.id.address_image);
		trollet_text = (TextView) findViewById(R.id.trollet_text);
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
		wangluotishi2_layout = (RelativeLayout) findViewById(R.id.wangluotishi2_layout);
		skip_text = (TextView) findViewById(R.id.skip_text);
		wangluo_image = (ImageView) findViewById(R.id.meiwang_image);
		wangku_image = (ImageView) findViewById(R.id.kulian);
		wangluo_title_text = (TextView) findViewById(R.id.wangluo_title);
		wangluo_neirong_text = (TextView) findViewById(R.id.textView2);
	}

	private void Adaptive() {
		WebSettings webSettings = homePage.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 返回键的操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Closes the screen when the finished page is the entry URL or the accounts URL with
		// MODEL1. Before any page finishes hurl is null and equalsIgnoreCase returns false, so the
		// key falls through to history.
		if (nurl.equalsIgnoreCase(hurl)
				|| (hurl != null && hurl
						.equalsIgnoreCase(AppConstants.RequestRUL.ACCOUNTS
								+ MODEL1))) {
			finish();
		} else {
			// With no history left the screen closes only on the first key event, so held-key
			// repeats are consumed without finishing.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && homePage.canGoBack()) {
				homePage.goBack();
			} else if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				finish();
			}
		}

		return true;
	}

	// 自定义返回键的操作
	protected void GoBack() {
		// Follows the same rule as the back key but without the repeat check, because it is
		// triggered by a click.
		if (nurl.equalsIgnoreCase(hurl)
				|| (hurl != null && hurl
						.equalsIgnoreCase(AppConstants.RequestRUL.ACCOUNTS
								+ MODEL1))) {
			finish();
		} else {
			if (homePage.canGoBack()) {
				homePage.goBack();
			} else {
				finish();
			}
		}
	}

	protected void onRestart() {
		homePage.startLayoutAnimation();
		super.onRestart();
	}

	protected void onPause() {
		// homePage may still be null if the view lookup failed, so it is checked before pausing.
		if (homePage != null) {
			homePage.onPause();
		}
		super.onPause();
	}

	protected void onResume() {
		homePage.onResume();
		super.onResume();
	}

	protected void onDestroy() {
		// homePage is destroyed after both receivers are unregistered, so a late broadcast cannot
		// reach a destroyed WebView.
		unregisterReceiver(Reciver);
		unregisterReceiver(mBatInfoReceiver);
		if (homePage != null) {
			homePage.destroy();
		}
		finish();
		super.onDestroy();
	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				// Adapt runs for every broadcast with this action, before the state check.
				WebVuewAdaptive.adapt(TopActivity.this, homePage);
				broadcastState = intent.getIntExtra("author", 0);
				// A broadcastState of 0 also covers a missing extra. Either value reloads the entry page
				// and sets state 3.
				if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {
					homePage.loadUrl(nurl);
					wangluozhuangtai = 3;
					jiazaitishi_layout.setVisibility(View.VISIBLE);
					wangluotishi_layout.setVisibility(View.GONE);
					meiwang_layout.setVisibility(View.GONE);
				}
				// Refreshes the banner on every broadcast, whether or not the page was reloaded.
				setWangluo();
			}
		}
	}

	// 设置网络状态
	private void setWangluo() {
		// The banner is shown for NO_NETWORK and hidden for WIFI or FLOW; any other networkState
		// leaves its visibility unchanged.
		if (BaMainActivity.networkState == Const.NO_NETWORK) {
			wangluotishi2_layout.setVisibility(View.VISIBLE);
		} else if (BaMainActivity.networkState == Const.WIFI
				|| BaMainActivity.networkState == Const.FLOW) {
			wangluotishi2_layout.setVisibility(View.GONE);
		}
	}

	// 监听锁屏事件
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_SCREEN_ON.equals(action)) {
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			}
		}
	};

}
