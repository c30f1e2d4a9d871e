/*
 * Shows the web page whose URL arrives in the "url" extra, with a back image that closes the
 * screen and overlays for loading and network state. onCreate looks up the views, configures
 * WebSettings in Adaptive, sets the no-network banner from BaMainActivity.networkState, registers
 * receivers and loads the URL. The WebViewClient follows no link itself. When the network is up,
 * reaching the LANDING URL opens MineActivity and finishes this screen, and any other link is
 * dropped. MyBroadcastReciver reloads the page when a network broadcast reports FLOW or WIFI, and
 * it refreshes the banner through setWangluo.
 */
package com.torlenex.younonglexuan.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.torlenex.younonglexuan.market.util.ToastUtil;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;

public class RegisterActivity extends BaseActivity {
	private static final  String TAG=RegisterActivity.class.getSimpleName();
	private ImageView return_image;
	private TextView trollet_text;
	private WebView homePage;
	private View wangluotishi_layout, meiwang_layout, jiazai_layout;
	private String nurl;
	private static final String APP_CACHE_DIRNAME = "/webcache";
	/**
	 * onReceivedError sets this to 4, and the retry text or a reconnect broadcast sets it to 3.
	 * onReceivedTitle shows "网络断开" for 4, and onPageStarted hides the error banner for 3.
	 */
	private int wangluozhuangtai;
	private MyBroadcastReciver Reciver;
	private TextView skip_text;
	private RelativeLayout jiazaitishi_layout,wangluotishi2_layout;
	private int broadcastState;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);
		// The URL is read as a Serializable extra and cast, so the caller must put a String under
		// "url". The same URL is reloaded on retry and on reconnect.
		nurl = (String) getIntent().getSerializableExtra("url");
		Init();
		Adaptive();
		setWangluo();
		setOnclick();
		Reciver = new MyBroadcastReciver();
		jiazaitishi_layout.setVisibility(View.VISIBLE);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		registerReceiver(Reciver, intentFilter);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, filter);
		return_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();

			}
		});

		homePage.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
				} else {
					// The loading overlay is dropped once progress reaches 30, before the page
					// finishes.
					if (30 <= newProgress) {
						jiazaitishi_layout.setVisibility(View.GONE);
					}
				}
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
		homePage.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// With no network, any link only shows a toast. Otherwise only the LANDING URL is
				// acted on: it opens MineActivity and closes this screen. Every other link is
				// ignored, because true is returned on every path.
				if (broadcastState == Const.NO_NETWORK || BaMainActivity.networkState == Const.NO_NETWORK) {
					ToastUtil.showToastMessage(RegisterActivity.this,"网络在开小，检查后再试吧");
				} else {
					if (url.equalsIgnoreCase(AppConstants.RequestRUL.LANDING)) {
						Intent intent = new Intent(RegisterActivity.this,
								MineActivity.class);
						startActivity(intent);
						RegisterActivity.this.finish();
					} else {

					}
				}
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);
				}
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				jiazaitishi_layout.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Blanks the page and shows the banner. It hides jiazai_layout, a different view
				// from jiazaitishi_layout, which onProgressChanged and onPageFinished hide.
				homePage.loadUrl("");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluozhuangtai = 4;
				jiazai_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		homePage.loadUrl(nurl);
		
	}

	private void setOnclick() {
		wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the no-network banner starts the intent returned by
				// IntentUtils.settings().
				Intent intent=IntentUtils.settings();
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
	
		

	}

	private void Init() {
		homePage = (WebView) findViewById(R.id.scorllableWebview);
		return_image = (ImageView) findViewById(R.id.return_image);
		trollet_text = (TextView) findViewById(R.id.trollet_text);
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		jiazai_layout = (RelativeLayout) findViewById(R.id.jaizai_layout);
		jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
		wangluotishi2_layout = (RelativeLayout) findViewById(R.id.wangluotishi2_layout);
		skip_text = (TextView) findViewById(R.id.skip_text);
	}

	private void Adaptive() {
		WebSettings settings = homePage.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		// The database and the app cache share one directory under the app's private files
		// directory: the files path plus "/webcache".
		String appCachePath = getFilesDir().getAbsolutePath()
				+ APP_CACHE_DIRNAME;
		settings.setDatabasePath(appCachePath);
		settings.setAppCachePath(appCachePath);
		settings.setAppCacheEnabled(true);
	}

	@Override
	protected void onDestroy() {
		// Unregisters both receivers registered in onCreate.
		unregisterReceiver(Reciver);
		unregisterReceiver(mBatInfoReceiver);
		finish();
		super.onDestroy();
	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				WebVuewAdaptive.adapt(RegisterActivity.this,homePage);
				broadcastState = intent.getIntExtra("author", 0);
				// A missing "author" extra defaults to 0 and triggers a reload of nurl like 1. For
				// any broadcastState value, the banner below is re-evaluated.
				if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {
					homePage.loadUrl(nurl);
					wangluozhuangtai = 3;
					jiazai_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.GONE);
				}
				setWangluo();
			}
		}
	}

	/**
	 * Any value other than NO_NETWORK, WIFI and FLOW leaves the banner as it is.
	 */
	private void setWangluo() {
		if (BaMainActivity.networkState == Const.NO_NETWORK) {
			wangluotishi2_layout.setVisibility(View.VISIBLE);
		}else if (BaMainActivity.networkState == Const.WIFI||BaMainActivity.networkState == Const.FLOW) {
			wangluotishi2_layout.setVisibility(View.GONE);
		}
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
