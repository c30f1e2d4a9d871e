/*
 * Shows search results in a WebView that loads the "url" extra. Overlays are layered on top of it:
 * a loading layer, network-error layers and a no-network bar. Network state comes from the static
 * BaMainActivity.networkState and from a custom broadcast whose "author" extra is stored in
 * broadcastState. Connected values from that broadcast reload the page. The WebViewClient
 * intercepts every link tap and short URLs, and wangluozhuangtai carries error state between the
 * receiver and onPageStarted. Both receivers are registered in onCreate and unregistered in
 * onDestroy.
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
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.util.IntentUtils;
import com.torlenex.younonglexuan.market.util.ToastUtil;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;

/**
 * @category 搜索跳转结果
 */
public class SearchreturnActivity extends BaseActivity {

	private WebView homePage;
	private String nurl;
	private String title;
	private ImageView return_image;
	private EditText search_text;
	private TextView title_text;
	private View wangluotishi_layout;
	private ImageView wangluo_image;
	private MyBroadcastReciver Reciver;
	private int broadcastState;
	private TextView skip_text;
	private ImageView wangku_image;
	private TextView wangluo_title_text;
	private TextView wangluo_neirong_text;
	// 本地缓存路径
	private static final String APP_CACHE_DIRNAME = "/webcache";
	private int wangluozhuangtai;
	private View meiwang_layout;
	private RelativeLayout jiazaitishi_layout;
	private RelativeLayout wangluotishi2_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seaarch_return);
		// 得到传递的数据
		Intent intent = getIntent();
		// 得到url的值
		nurl = (String) intent.getSerializableExtra("url");
		Log.i("TAG", "NUR~~~~~~~~~~~" + nurl);
		title = (String) intent.getSerializableExtra("title");
		// 初始化
		Init();
		// 设置title的值
		title_text.setText(title);
		// 适配界面
		Adaptive();
		// 网络连接提示
		setWangluo();
		// 广播对象
		Reciver = new MyBroadcastReciver();
		// 设置加载提示可见
		jiazaitishi_layout.setVisibility(View.VISIBLE);
		// 设置监听
		Onclick();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(Reciver, intentFilter);
		// 注册屏幕广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		// Screen on and off events arrive here, but mBatInfoReceiver does nothing with either.
		registerReceiver(mBatInfoReceiver, filter);

		// 设置WebChromeClient
		homePage.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hides the loading layer once progress is between 30 and 99; at 100,
				// onPageFinished hides it instead.
				if (newProgress != 100 && 30 <= newProgress) {
					jiazaitishi_layout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});

		// 设置WebViewClient
		homePage.setWebViewClient(new WebViewClient() {
			// Always returns true, so the WebView never follows a link itself. Each link is
			// instead swapped for a fixed URL, ends the home activities, or is opened through
			// IntentUtils.forUrl.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// broadcastState is 2 only after a broadcast delivers 2. While broadcastState or the network flag
				// is 2, taps produce only a toast.
				if (SearchreturnActivity.this.broadcastState == Const.NO_NETWORK
						|| BaMainActivity.networkState == Const.NO_NETWORK) {
					ToastUtil.showToastMessage(SearchreturnActivity.this, "网络在开小，检查后再试吧");
				} else {
					// Matching ignores case, and each of these branches still ends in the final
					// return true.
					if (url.equalsIgnoreCase(AppConstants.RequestRUL.LANDING_TROLLE)) {
						homePage.loadUrl(AppConstants.RequestRUL.LANDINGS_TROLLE);
					} else if (url.equalsIgnoreCase(AppConstants.RequestRUL.MDEFAULT)) {
						homePage.loadUrl(AppConstants.RequestRUL.SHOPPINGCAET);
					} else if (url.equalsIgnoreCase(AppConstants.RequestRUL.HOMEPAGE)) {
						// Each activity in ZhuyeActivity's static list is finished, and an
						// exception from one is skipped so the rest still close.
						for (Activity homeactivity : ZhuyeActivity.listActivity) {
							try {
								homeactivity.finish();
							} catch (Exception e) {
								continue;
							}
						}
						// This screen closes last, after the home activities.
						SearchreturnActivity.this.finish();
						return true;
					} else {
						Intent intent = IntentUtils.forUrl(
								SearchreturnActivity.this, url);
						startActivity(intent);
					}
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap bitmap) {
				// The URL length is used below to pick out short URLs.
				int u = url.length();
				// 判断网络状态
				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);
				}

				// Any non-empty URL shorter than 45 characters is replaced by a blank load and
				// shows the network-error layer. A 30-character URL shows it, while a 60-character
				// one loads normally; if the blank load passes through here, the empty check keeps
				// it from matching again.
				if (!(url.equalsIgnoreCase("")) && u < 45) {
					homePage.loadUrl("");
					// 设置网络异常界面可见
					wangluotishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.VISIBLE);
					wangku_image.setVisibility(View.VISIBLE);
					wangluo_title_text.setText("网络异常");
					wangluo_neirong_text.setText("当前网络不佳，请重启网络!");

				}
				super.onPageStarted(view, url, bitmap);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The loading layer is hidden on finish whether the load succeeded or not.
				jiazaitishi_layout.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Blanks the page and shows the error layer with wangluo_image instead of
				// wangku_image, unlike the short-URL path.
				homePage.loadUrl("");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluo_image.setVisibility(View.VISIBLE);
				wangku_image.setVisibility(View.GONE);
				wangluo_title_text.setText("网络链接失败");
				wangluo_neirong_text.setText("请检查您的网络");
				// Marks the error; because onPageStarted only checks for 3, the layer stays until
				// the receiver or the skip button clears it.
				wangluozhuangtai = 4;
				jiazaitishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		// 执行加载
		homePage.loadUrl(nurl);
	}

	/**
	 * 设置监听
	 */
	private void Onclick() {
		// 设置无网络连接文本的监听
		wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The no-network bar opens the intent built by IntentUtils.settings.
				Intent intent = IntentUtils.settings();
				startActivity(intent);
			}
		});
		// 设置跳过文本的监听
		skip_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets every overlay to the loading state and retries the original nurl.
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				wangluotishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.GONE);
				wangku_image.setVisibility(View.GONE);
				wangluo_image.setVisibility(View.GONE);
				homePage.loadUrl(nurl);
			}
		});
		// 设置返回小图片监听
		return_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 销毁当前界面
				finish();
			}
		});
		// 设置文本框的监听
		search_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 销毁当前界面
				finish();
			}
		});
	}

	/**
	 * 初始化
	 */
	private void Init() {
		homePage = (WebView) findViewById(R.id.scorllableWebview);
		return_image = (ImageView) findViewById(R.id.return_image);
		// 网络提示层
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		// 搜索文本框
		search_text = (EditText) findViewById(R.id.search_detext);
		// 进度条提示层
		jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
		// 无网络连接显示文本
		wangluotishi2_layout = (RelativeLayout) findViewById(R.id.wangluotishi2_layout);
		// 文本框内容
		skip_text = (TextView) findViewById(R.id.skip_text);
		title_text = (TextView) findViewById(R.id.title_text);
		// 没网络连接
		wangluo_image = (ImageView) findViewById(R.id.meiwang_image);
		wangku_image = (ImageView) findViewById(R.id.kulian);
		wangluo_title_text = (TextView) findViewById(R.id.wangluo_title);
		wangluo_neirong_text = (TextView) findViewById(R.id.textView2);
	}

	/**
	 * 适配界面的方法
	 */
	private void Adaptive() {
		// 得到WebSetting的扩展功能
		WebSettings webSettings = homePage.getSettings();
		// 设置支持javascript脚本
		webSettings.setJavaScriptEnabled(true);
		// JavaScript, DOM storage and the database are enabled so that pages relying on them work.
		webSettings
				.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);// 开启 DOM storage API
		webSettings.setDatabaseEnabled(true);
		// Database and app cache share one folder, the app files directory plus "/webcache".
		String appCacheDir = this.getFilesDir().getAbsolutePath()
				+ APP_CACHE_DIRNAME;
		webSettings.setDatabasePath(appCacheDir);
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAppCacheEnabled(true);

	}

	@Override
	protected void onRestart() {
		// Starts the WebView's layout animation when the activity restarts.
		homePage.startLayoutAnimation();
		super.onRestart();
	}

	// 接收广播
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Nothing else is registered with Reciver, so the only action it receives is the
			// custom broadcast.
			String action = intent.getAction();
			// 如果是网络连接发现的广播
			if (action.equals("cn.abel.action.broadcast")) {
				// 连入网络
				WebVuewAdaptive.adapt(SearchreturnActivity.this,homePage);
				// If the "author" extra is missing, broadcastState becomes 0.
				broadcastState = intent.getIntExtra("author", 0);
				// Only broadcastState 0 or 1 reloads the page. Any other value is kept for
				// shouldOverrideUrlLoading to check.
				if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {
					// 执行加载数据
					homePage.loadUrl(nurl);
					// Setting 3 lets the next onPageStarted hide the network-error layer.
					wangluozhuangtai = 3;
					// 设置进度条可见
					jiazaitishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.GONE);
				}
				// 网络提示框
				setWangluo();
			}
		}

	}

	/**
	 * 设置网络连接提示框
	 */
	private void setWangluo() {
		// 判断网络是否连接上了
		if (BaMainActivity.networkState == Const.NO_NETWORK) {
			wangluotishi2_layout.setVisibility(View.VISIBLE);
		} else if (BaMainActivity.networkState == Const.WIFI
				|| BaMainActivity.networkState == Const.FLOW) {
			wangluotishi2_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 屏幕广播
	 */
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// 亮屏
			if (Intent.ACTION_SCREEN_ON.equals(action)) {

			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				// 锁屏
			}
		}
	};
	@Override
	protected void onPause() {
		if(homePage != null){
			// Stops any load in progress when the screen leaves the foreground.
			homePage.stopLoading();
		}
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(Reciver);
		unregisterReceiver(mBatInfoReceiver);
		if(homePage != null){
			homePage.destroy();
		}
		finish();
		super.onDestroy();
	}

}
