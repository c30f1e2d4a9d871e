/*
 * Shows a join page in a WebView. onCreate reads the page URL from the launching intent's "url"
 * extra, binds the views, configures the WebView and its two clients, passes the URL to
 * UpdateCookie.getCookie and then loads it. A link whose text before the first "=" matches
 * AppConstants.JubgeURL.INDENT is handed to TopActivity. Any other link is reloaded in place with
 * a model=app parameter. The field wangluozhuangtai carries the network state between callbacks:
 * it is 4 after a load error and 3 after a retry or a WIFI/FLOW broadcast. Two receivers are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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

/**
 * 加盟
 */
public class UnionActivity extends BaseActivity {
	private static final String APP_CACHE_DIRNAME = "/webcache";
	private WebView homePage;
	/**
	 * Set once from the intent. The initial load, the skip button and the network broadcast all
	 * load this URL as given, without the model suffix.
	 */
	private String nurl;// 获得加盟页面的URL
	// 返回键
	private ImageView return_image;
	// 标题的名称
	private TextView trollet_text;
	private ImageView wangku_image;
	// 用来显示联网
	private ImageView wangluo_image;
	// 网络标题
	private TextView wangluo_title_text;
	// 网络内容
	private TextView wangluo_neirong_text;
	// 显示无网络状态下的提示
	private View wangluotishi_layout;
	// 显示加载数据时的加载效果
	private View jiazai_layout;
	// 联网加载层
	private RelativeLayout jiazaitishi_layout;
	// 联网加载的层
	private RelativeLayout wangluotishi2_layout;
	// 跳过
	private TextView skip_text;
	// 无网络显示的层
	private View meiwang_layout;
	/**
	 * Starts at 0, which neither check matches. onReceivedError sets it to 4, and the skip button
	 * or a WIFI/FLOW broadcast sets it to 3. onReceivedTitle and onPageStarted read it.
	 */
	private int wangluozhuangtai;
	private String hurl;

	private MyBroadcastReciver Reciver;
	private int broadcastState;
	/**
	 * Suffixes for shouldOverrideUrlLoading. MODEL is used when the URL already has a "?" and
	 * MODEL1 otherwise: "a/b?x=1" becomes "a/b?x=1&model=app", and "a/b" becomes "a/b?model=app".
	 */
	private String MODEL = "&model=app";
	private String MODEL1 = "?model=app";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);
		Intent intent = getIntent();
		// Init must run before Adaptive, setWangluo and setOnclick, because each of them
		// dereferences views that Init looks up.
		Init();

		// A missing extra leaves nurl null, and that null then reaches getCookie and loadUrl.
		nurl = (String) intent.getSerializableExtra("url");
		Adaptive();
		setWangluo();
		setOnclick();

		// 注册广播接收者
		Reciver = new MyBroadcastReciver();
		// 进来就加载
		jiazaitishi_layout.setVisibility(View.VISIBLE);

		IntentFilter intentFilter = new IntentFilter();
		// MyBroadcastReciver reads an int "author" extra, holding a network state, from intents
		// with this action.
		intentFilter.addAction("cn.abel.action.broadcast");
		registerReceiver(Reciver, intentFilter);

		// 监听屏幕的开关
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, filter);

		homePage.setWebChromeClient(new WebChromeClient() {
			

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Partial progress leaves the loading layer visible. It is hidden at 100 here or
				// in onPageFinished, whichever comes first.
				if (newProgress == 100) {
					// 当网页加载完成的时候
					jiazaitishi_layout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// 设置当前网页的主题
				super.onReceivedTitle(view, title);
				// In error state 4 the page's own title is ignored and a fixed disconnection text
				// is shown.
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
				if(url.contains("=")){
					
					if(url.split("=")[0].equalsIgnoreCase(AppConstants.JubgeURL.INDENT)){
					
						// 销毁上面的Activity	
						for (Activity va : ZhuyeActivity.listActivity) {
							
							// Each activity in ZhuyeActivity.listActivity is finished, and an
							// exception from one is swallowed so the rest are still finished.
							try {
								va.finish();
							} catch (Exception e) {
								
							}
						}
	
						// The matched URL is passed on unchanged, without the model suffix, and
						// returning true keeps this WebView from loading it.
						Intent intent = new Intent(UnionActivity.this, TopActivity.class);
						intent.putExtra("url", url);
						UnionActivity.this.startActivity(intent);
						return true;
					}
				}
				
				
				// Every other link gets the model suffix and is loaded here. Returning true
				// cancels the WebView's own load of the unsuffixed URL.
				if (url.contains("?")) {

					url = url + MODEL;
				} else {
					url = url + MODEL1;
				}

				homePage.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				// After a retry (state 3) a new load hides the no-network notice; in state 4 the
				// notice stays visible.
				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hurl = url;
				super.onPageFinished(view, url);
				jiazaitishi_layout.setVisibility(View.GONE);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				// Clears the page, shows the no-network layer, sets state 4 so onReceivedTitle
				// shows the disconnection text, and fills in the failure texts.
				homePage.loadUrl("");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluozhuangtai = 4;
				jiazai_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);

				wangluo_image.setVisibility(View.VISIBLE);
				wangluo_title_text.setText("网络链接失败");
				wangluo_neirong_text.setText("请检查您的网络");
				wangku_image.setVisibility(View.GONE);

				super.onReceivedError(view, errorCode, description, failingUrl);

			}
		});
		// 使用cookie
		UpdateCookie.getCookie(this, nurl);

		// The first load uses the raw intent URL, after the cookie call above.
		homePage.loadUrl(nurl);

	}

	/**
	 * 按键的监听
	 */
	private void setOnclick() {
		// 点击网络提示时跳到连接网络页面
		wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This banner is visible only when setWangluo found no network, and tapping it
				// opens the intent from IntentUtils.settings.
				Intent intent = IntentUtils.settings();
				startActivity(intent);
			}
		});
		// 跳过加载
		skip_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry sets state 3, so onPageStarted hides the notice on later loads, and then
				// reloads the original URL.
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
	}

	private void Init() {
		homePage = (WebView) findViewById(R.id.scorllableWebview);
		return_image = (ImageView) findViewById(R.id.return_image);
		trollet_text = (TextView) findViewById(R.id.trollet_text);
		// These views are cast to RelativeLayout, so the layout ids must refer to RelativeLayouts
		// or a ClassCastException is thrown.
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		jiazai_layout = (RelativeLayout) findViewById(R.id.jaizai_layout);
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
		// Same settings as XiangqinActivity.Adaptive: JavaScript enabled, high render priority and
		// the LOAD_DEFAULT cache mode.
		webSettings.setJavaScriptEnabled(true);

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

	}

	/**
	 * Back finishes the activity, and the event is consumed; other keys go to the system.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		return true;
	}

	protected void GoBack() {
		finish();
	}

	@Override
	protected void onRestart() {
		homePage.startLayoutAnimation();
		super.onRestart();
	}

	@Override
	protected void onPause() {
		if (homePage != null) {
			homePage.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		homePage.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the two registerReceiver calls in onCreate.
		unregisterReceiver(Reciver);
		unregisterReceiver(mBatInfoReceiver);

		if (homePage != null) {
			homePage.destroy();
		}
		finish();
		super.onDestroy();
	}

	private void setWangluo() {
		// Network states other than NO_NETWORK, WIFI and FLOW leave the banner's visibility
		// unchanged.
		if (BaMainActivity.networkState == Const.NO_NETWORK) {
			wangluotishi2_layout.setVisibility(View.VISIBLE);
		} else if (BaMainActivity.networkState == Const.WIFI
				|| BaMainActivity.networkState == Const.FLOW) {

			wangluotishi2_layout.setVisibility(View.GONE);
		}
	}

	// 监听屏幕
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_SCREEN_ON.equals(action)) {

			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

			}
		}
	};

	// 定义广播接收者
	private class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// The filter registered in onCreate admits only this action, so intents delivered
			// through it always pass this check.
			if (intent.getAction().equals("cn.abel.action.broadcast")) {

				WebVuewAdaptive.adapt(UnionActivity.this, homePage);
				// A missing "author" extra gives 0, and only FLOW or WIFI trigger a reload.
				broadcastState = intent.getIntExtra("author", 0);
				if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {

					// Reloads the original URL, sets retry state 3, shows jiazai_layout and hides
					// the no-network layer.
					homePage.loadUrl(nurl);
					wangluozhuangtai = 3;
					jiazai_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.GONE);

				}
				// The banner is refreshed from BaMainActivity.networkState, not from the value in
				// the broadcast.
				setWangluo();
			}

		}
	}

}
