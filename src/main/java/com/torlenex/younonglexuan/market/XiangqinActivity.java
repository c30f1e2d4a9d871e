/*
 * Shows a detail page in a WebView and lets the user leave it for the home screen, the cart, the
 * login screen or sharing. onCreate builds the menu, writes a share image to the ShareSDK cache,
 * appends a model=app parameter to the intent's "url" extra and loads the result. The WebView does
 * not follow links itself: shouldOverrideUrlLoading sends the home-page URL to ZhuyeActivity,
 * links with "?" to DenluActivity, and all others to the intent from IntentUtils.forUrl. Static
 * fields on ZhuyeActivity (screen, panduan, initialize, listActivity) are shared with other
 * screens and decide whether the page reloads on restart and whether the cart needs a login.
 * showShare uses the page title and the share image path.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.demo.MainActivity;
import cn.sharesdk.demo.ShareContentCustomizeDemo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.util.IntentUtils;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;
import com.wyy.twodimcode.view.PopMenu;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 详情的Activity
 */
public class XiangqinActivity extends BaseActivity {
	private static final String APP_CACHE_DIRNAME = "/webcache";

	private WebView homePage;

	private String url;// 加载的URL（已附加model参数）

	// 返回键
	private ImageView return_image;
	// 菜单图标
	private ImageView menu_image;
	// 购物车
	private ImageView shopping_image;
	// 菜单
	private PopMenu popMenu;

	// 显示无网络状态下的提示
	private View wangluotishi_layout;

	// 联网加载层
	private RelativeLayout jiazaitishi_layout;

	// 联网加载的层
	private RelativeLayout wangluotishi2_layout;
	// 跳过
	private TextView skip_text;
	// 无网络显示的层
	private View meiwang_layout;
	/**
	 * onReceivedError sets it to 4 and the network broadcast sets it to 3. onPageStarted and
	 * onPageFinished hide the no-network notice only in state 3.
	 */
	private int wangluozhuangtai;
	private MyBroadcastReciver Reciver;

	private int broadcastState;
	/**
	 * A copy of ZhuyeActivity.screen taken once in onCreate. onResume reads this copy, while
	 * onRestart reads and resets the static field itself.
	 */
	private boolean screen;
	private String MODEL = "&model=app";
	private String MODEL1 = "?model=app";
	/**
	 * The intent URL without the model suffix. Sharing uses it, while url is what the WebView
	 * loads.
	 */
	private String urls;
	/**
	 * The latest page title, set in onReceivedTitle and used as the share text. It is null until a
	 * title arrives.
	 */
	private String titles;

	/**
	 * Path of the JPEG written by initImagePath, or null if writing failed. Being static, it is
	 * shared by every instance.
	 */
	public static String TEST_IMAGE;

	private static final String FILE_NAME = "/pic.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_xiang_qing);
		// setMenu must precede setOnclick, which attaches the item listener to popMenu.
		setMenu();
		// Writes the share image only when the file does not exist yet, so an existing file is
		// reused.
		initImagePath();
		// 注册广播接收者
		Reciver = new MyBroadcastReciver();
		// 获得上个Activity传过来的url
		Intent intent = getIntent();
		screen = ZhuyeActivity.screen;
		// The "url" extra is required: urls must be non-null for the contains check below.
		urls = (String) intent.getSerializableExtra("url");
		// Same suffix rule as UnionActivity: "p?id=3" becomes "p?id=3&model=app", and "p" becomes
		// "p?model=app".
		if (urls.contains("?")) {

			url = urls + MODEL;
		} else {
			url = urls + MODEL1;
		}

		// Init must come before Adaptive, setWangluo and setOnclick, which use the views it finds.
		Init();
		Adaptive();
		setWangluo();
		setOnclick();

		// 注册广播接收者
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		registerReceiver(Reciver, intentFilter);

		// 监听屏幕的开关
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, filter);

		homePage.setVerticalScrollBarEnabled(false);
		homePage.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The loading layer is hidden once progress is between 85 and 99. At 100 nothing
				// happens here and onPageFinished hides it, so 84 keeps it visible and 90 hides
				// it.
				if (newProgress != 100) {
					if (85 <= newProgress) {
						jiazaitishi_layout.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// 保存当前网页的标题，用于分享

				super.onReceivedTitle(view, title);
				titles = title;
			}
		});

		homePage.setWebViewClient(new WebViewClient() {
			private String temp;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Log.i("TAG", "URL~~~~~~~~~~~" + url);

				// Exact, case-insensitive match with HOMEPAGE. It sets ZhuyeActivity.initialize,
				// brings ZhuyeActivity forward, clears this page and finishes every activity in
				// listActivity, swallowing each one's exception.
				if (url.equalsIgnoreCase(AppConstants.RequestRUL.HOMEPAGE)) {

					ZhuyeActivity.initialize = true;
					Intent intent = new Intent(XiangqinActivity.this,
							ZhuyeActivity.class);
					// REORDER_TO_FRONT brings an existing ZhuyeActivity instance in the task to
					// the front instead of stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);

					homePage.loadUrl("");

					for (Activity va : ZhuyeActivity.listActivity) {
						try {
							va.finish();
						} catch (Exception e) {
						}
					}

					return true;
				}

				// No other link is loaded here. A link with "?" opens DenluActivity with tiaozhuan
				// 2, and any other link goes to the intent from IntentUtils.forUrl.
				if (url.contains("?")) {

					// The link itself is not passed on. DenluActivity receives only tiaozhuan 2,
					// the same extra the cart button sends when panduan is false.
					Intent in = new Intent(XiangqinActivity.this,
							DenluActivity.class);
					in.putExtra("tiaozhuan", 2);
					startActivity(in);

								} else {
									Intent intent = IntentUtils.forUrl(XiangqinActivity.this, url);
									startActivity(intent);
									homePage.loadUrl("");
								}

								return true;
							}

							@Override
							public void onPageStarted(WebView view, String url, Bitmap favicon) {
								jiazaitishi_layout.setVisibility(View.VISIBLE);
								if (wangluozhuangtai == 3) {
									wangluotishi_layout.setVisibility(View.GONE);
								}

								super.onPageStarted(view, url, favicon);
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								jiazaitishi_layout.setVisibility(View.GONE);

								super.onPageFinished(view, url);
								// Together with onPageStarted, state 3 hides the notice both when
								// a load starts and when it finishes.
								if (wangluozhuangtai == 3) {
									wangluotishi_layout.setVisibility(View.GONE);
								}
							}

							@Override
							public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
								// Clears the page, shows the no-network layer, sets state 4, hides
								// the loading layer and shows a short "disconnected" toast.
								homePage.loadUrl("");
								wangluotishi_layout.setVisibility(View.VISIBLE);
								wangluozhuangtai = 4;
								jiazaitishi_layout.setVisibility(View.GONE);
								meiwang_layout.setVisibility(View.VISIBLE);
								super.onReceivedError(view, errorCode, description, failingUrl);
								Toast toast=Toast.makeText(XiangqinActivity.this.getApplicationContext(), "网络断开", Toast.LENGTH_SHORT);
								toast.show();
							}
						});
						
						// Both clients are set before this first load, so it already goes through
						// them.
						homePage.loadUrl(url);
					}

					private void setMenu() {
						// The item order must match the switch in setOnclick, where position 0 is
						// home and position 1 is share.
						popMenu = new PopMenu(this);
						popMenu.addItems(new String[] { getString(R.string.homepage),
								getString(R.string.partake) });
					}

					/**
					 * The menu's home action takes the same steps as the home-page link in
					 * shouldOverrideUrlLoading, but finishes this activity as well.
					 */
					private void StdActivity() {
						ZhuyeActivity.initialize = true;
						Intent intent = new Intent(XiangqinActivity.this,
								ZhuyeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);


						for (Activity va : ZhuyeActivity.listActivity) {
							try {
								va.finish();
							} catch (Exception e) {
							}
						}
						finish();
					}

					/**
					 * 界面点击事件
					 */
					private void setOnclick() {
						// 菜单项的点击事件
						popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Positions other than 0 and 1 are ignored.
								switch (position) {
								case 0:
									StdActivity();
									break;
								case 1:
									showShare();
									break;
								}

							}
						});

						return_image.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								finish();

							}
						});

						shopping_image.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// ZhuyeActivity.panduan picks the path. When true, the cart URL
								// opens in TopActivity and screen is set so the next onRestart
								// skips the reload; otherwise DenluActivity opens with tiaozhuan
								// 2.
								if (ZhuyeActivity.panduan) {
									Intent intent = new Intent(XiangqinActivity.this,
											TopActivity.class);
									intent.putExtra("url",AppConstants.RequestRUL.SHOPPINGCAET1);
									startActivity(intent);
									ZhuyeActivity.screen = true;
								} else {
									Intent in = new Intent(XiangqinActivity.this,
											DenluActivity.class);
									in.putExtra("tiaozhuan", 2);
									startActivity(in);
								}

							}
						});
						// 打开菜单
						menu_image.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								popMenu.showAsDropDown(v);
							}
						});
						// 按键的监听
						wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = IntentUtils.settings();
								startActivity(intent);
							}
						});
						// 跳过加载
						skip_text.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Unlike UnionActivity, this does not set state 3. It hides the
								// notice directly and reloads the suffixed url.
								jiazaitishi_layout.setVisibility(View.VISIBLE);
								wangluotishi_layout.setVisibility(View.GONE);
								homePage.loadUrl(url);
								meiwang_layout.setVisibility(View.GONE);
							}
						});

					}

					private void Init() {
						homePage = (WebView) findViewById(R.id.scorllableWebview);
						return_image = (ImageView) findViewById(R.id.return_image);
						shopping_image = (ImageView) findViewById(R.id.shopping_image);
						menu_image = (ImageView) findViewById(R.id.menu_image);
						wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
						meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
						jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
						wangluotishi2_layout = (RelativeLayout) findViewById(R.id.wangluotishi2_layout);
						skip_text = (TextView) findViewById(R.id.skip_text);
					}

					/**
					 * 初始化图片路径
					 */
					private void initImagePath() {
						try {
							// The image goes to pic.jpg inside the ShareSDK cache directory, so a
							// cache path C gives C + "/pic.jpg".
							String cachePath = cn.sharesdk.framework.utils.R.getCachePath(this, null);
							TEST_IMAGE = cachePath + FILE_NAME;
							File file = new File(TEST_IMAGE);
							// Written only when the file is absent, so an image already cached is
							// never replaced.
							if (!file.exists()) {
								file.createNewFile();
								Bitmap pic = BitmapFactory.decodeResource(getResources(),
										R.drawable.icont);
								try (FileOutputStream fos = new FileOutputStream(file)) {
									// Encodes as JPEG at quality 100, and try-with-resources
									// closes the stream even if compress throws.
									pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
									fos.flush();
									fos.close();
								}
							}
						} catch (Throwable t) {
							// Any failure, including a null bitmap, ends here with TEST_IMAGE set
							// to null, so null is passed as the share image and file path.
							t.printStackTrace();
							TEST_IMAGE = null;
						}
					}

					// 分享
					private void showShare() {
						// Initializes ShareSDK on every share. The title link, URL and site URL
						// are the raw urls, the text is the page title, and the image and file
						// path are TEST_IMAGE.
						ShareSDK.initSDK(this);
						OnekeyShare oks = new OnekeyShare();
						// 关闭sso授权
						oks.disableSSOWhenAuthorize();

						// 分享时Notification的图标和文字
						oks.setNotification(R.drawable.icn, getString(R.string.app_name));
						// address是接收人地址，仅在信息和邮件使用，否则可以不提供
						oks.setAddress("12345678901");
						// title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、
						// 人人网和QQ空间使用，否则可以不提供
						oks.setTitle(getString(R.string.evenote_title));
						// titleUrl是标题的网络链接，仅在人人网和QQ空间使用，否则可以不提供
						oks.setTitleUrl(urls);
						// text是分享文本，所有平台都需要这个字段
						oks.setText(titles);

						// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数

						oks.setImagePath(TEST_IMAGE);

						// url仅在微信（包括好友和朋友圈）中使用
						oks.setUrl(urls);
						// filePath是待分享应用程序的本地路径，仅在微信（包括好友和朋友圈）中使用
						oks.setFilePath(TEST_IMAGE);
						// comment是我对这条分享的评论，仅在人人网和QQ空间使用，否则可以不提供
						oks.setComment(getString(R.string.share));
						// site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
						oks.setSite(getString(R.string.app_name));
						// siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
						oks.setSiteUrl(urls);

						// venueName是在Foursquare分享的地点名称，仅在Foursquare使用，否则可以不提供
						oks.setVenueName("ShareSDK");
						// venueDescription是在Foursquare分享的地点描述，仅在Foursquare使用，否则可以不提供
						oks.setVenueDescription("This is a beautiful place!");
						// latitude是纬度数据，仅在Foursquare使用
						oks.setLatitude(23.056082f);
						// longitude是经度数据，仅在Foursquare使用
						oks.setLongitude(113.38571f);

						// 非静默分享
						oks.setSilent(false);

						// 自定义各平台的分享内容
						oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
						// Opens the share screen, with ShareContentCustomizeDemo adjusting the
						// content for each platform.
						oks.show(this);

					}

					/**
					 * Turns a share result into a toast. arg1 values 1, 2 and 3 prefix the
					 * platform name from obj and "completed", "failed" or "canceled" to the action
					 * text from MainActivity.actionToString(arg2); any other arg1 shows the action
					 * text alone. It always returns false.
					 */
					public boolean handleMessage(Message msg) {
						Platform plat = (Platform) msg.obj;
						String text = MainActivity.actionToString(msg.arg2);
						switch (msg.arg1) {
						case 1: {
							// 成功
							text = plat.getName() + " completed at " + text;
						}
							break;
						case 2: {
							// 失败
							text = plat.getName() + " failed at " + text;
						}
							break;
						case 3: {
							// 取消
							text = plat.getName() + " canceled at " + text;
						}
							break;
						}

						Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
						return false;
					}

					private void Adaptive() {
			
						WebSettings webSettings = homePage.getSettings();
						webSettings.setJavaScriptEnabled(true);

						webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
						
						webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
						
					}

					@Override
					protected void onRestart() {
						homePage.startLayoutAnimation();
						// Reloads url on restart unless ZhuyeActivity.screen is set, for example
						// by the cart button. The flag is then cleared, so only one restart is
						// skipped.
						if (!ZhuyeActivity.screen) {
							homePage.loadUrl(url);
						}
						ZhuyeActivity.screen = false;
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
						// Reads the value captured in onCreate: if screen was true then, the
						// WebView is not resumed after onPause.
						if (!screen) {
							homePage.onResume();
						}
				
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
						// Network states other than NO_NETWORK, WIFI and FLOW leave the banner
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
							if (intent.getAction().equals("cn.abel.action.broadcast")) {

								WebVuewAdaptive.adapt(XiangqinActivity.this, homePage);
								// A missing "author" extra gives 0. Only FLOW or WIFI set state 3,
								// show the loading layer, hide the no-network layer and reload
								// url.
								broadcastState = intent.getIntExtra("author", 0);

								if (broadcastState == Const.FLOW || broadcastState == Const.WIFI)
								{
									wangluozhuangtai = 3;
									jiazaitishi_layout.setVisibility(View.VISIBLE);
									meiwang_layout.setVisibility(View.GONE);
									homePage.loadUrl(url);

								}

								// The banner follows BaMainActivity.networkState, not the value in
								// the broadcast.
								setWangluo();

							}

						}
					}
				}
