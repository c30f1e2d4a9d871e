/*
 * Runs the home screen: a pull-to-refresh web view showing the home page URL with "&model=app"
 * appended, overlay layouts for loading and network failures, and a bottom radio bar that opens
 * other screens. onCreate looks up the views and restyles the radio bar from a stored date. It
 * also starts background logins from stored credentials, registers a custom network broadcast
 * receiver and a screen on/off receiver, and loads the page. The network state from the broadcast
 * and from BaMainActivity.networkState picks the web view cache mode and which overlays show. The
 * WebViewClient sends each tapped link to another activity instead of loading it here. Several
 * views and flags are public static fields, shared process-wide.
 */
package com.torlenex.younonglexuan.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;
import com.lee.pullrefresh.ui.PullToRefreshWebView;
import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.adapter.QianDaoAdapter;
import com.torlenex.younonglexuan.market.biz.UpdateManager;
import com.torlenex.younonglexuan.market.entity.QiandaoEntity;
import com.torlenex.younonglexuan.market.receiver.DengNotePadDBHelper;
import com.torlenex.younonglexuan.market.receiver.GetTimeDBHelper;
import com.torlenex.younonglexuan.market.util.IntentUtils;
import com.torlenex.younonglexuan.market.util.NextPager;
import com.torlenex.younonglexuan.market.util.ToastUtil;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;
import com.torlenex.younonglexuan.market.view.ObservableWebView;
import com.torlenex.younonglexuan.market.view.ObservableWebView.OnScrollChangedCallback;
import com.torlenex.younonglexuan.market.view.QiandaoPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @类名： ZhuyeActivity
 * @类介绍：主页面MainActivity；
 * @WebView 控件,继承底部导航栏的boot;
 */
@SuppressLint("CutPasteId")
public class ZhuyeActivity extends HomeBaseActivity {

	/**
	 * @说明: 首页WebView控件；
	 */
	public static ObservableWebView homePage;
	/**
	 * @说明: 打开搜索页面的输入框；
	 */
	private EditText de_text;
	/**
	 * @说明: 进行扫描得layout；
	 */
	private LinearLayout saoma_image;
	/**
	 * @说明: 打开品类页面的layout；
	 */
	private LinearLayout classfly_image;
	/**
	 * Pull-to-refresh wrapper around homePage; Init assigns both, and the page callbacks call
	 * onPullDownRefreshComplete and setLastUpdatedLabel on it.
	 */
	@SuppressWarnings("rawtypes")
	public static PullToRefreshWebView mPullWebView;

	/**
	 * When true, onRestart shows the loading overlay, reloads the home page and resets it to
	 * false; this class itself only reads and clears it.
	 */
	public static boolean initialize = false;
	/**
	 * 
	 * @说明:提示网络是否连接状态；
	 * 
	 */
	public static TextView tishiwangluo_text;

	/**
	 * 
	 * @说明:存放启动页面的集合
	 */
	public static ArrayList<Activity> listActivity = new ArrayList<Activity>();
	/**
	 * 
	 * @说明:存放首页页面的集合
	 */
	public static ArrayList<Activity> homelist = new ArrayList<Activity>();
	/**
	 * Holds the name from the last row read by updateSQ; each row also starts a login thread with
	 * its own copy.
	 */
	public static String username;
	private String password;
	/**
	 * Written by the login threads started in updateSQ; it holds whatever NextPager.getRemoteInfo
	 * returned last.
	 */
	public static boolean panduan;
	private RelativeLayout wangluotishi2_layout;
	private RelativeLayout wangluotishi_layout;
	private RelativeLayout jiazaitishi_layout;
	private RelativeLayout tite_layout;
	private RelativeLayout meiwang_layout;
	private RelativeLayout qiandao_layout;
	private GridView mGridview;

	/**
	 * Opened and closed within UpdateRadio; the cursor below is used only there.
	 */
	private GetTimeDBHelper dbHelper1;
	private Cursor newCursor1;

	/**
	 * year, month and day keep the values of the last row in gettime.db, or stay 0 when the table
	 * is empty, which leaves the radio bar unchanged.
	 */
	private int year = 0;
	private int month = 0;
	private int day = 0;

	private TextView skip_text;
	private ImageView wangluo_image;
	private TextView wangluo_title_text;
	private TextView wangluo_neirong_text;
	private ImageView wangku_image;
	private RadioGroup mRadioGroup;
	private RadioButton mHome;
	private RadioButton mClassfly;
	private RadioButton mMine;
	private RadioButton mTrolle;
	public static int currentNetworkType;
	// 自定义广播接收器
	private MyBroadcastReciver Reciver;
	// 广播传递过来的网络状态码
	private int broadcastState;
	public int constant;
	/**
	 * Appended with "&" because the home page URL already carries a query string; MODEL1 is the
	 * "?" form used when matching link URLs against CLASSIFY.
	 */
	private String MODEL = "&model=app";
	private String MODEL1 = "?model=app";

	/**
	 * 网络提示状态 3：网络已恢复，4：页面加载失败
	 */
	private int wangluozhuangtai;
	/**
	 * 时间显示
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * 广播接收者，这个RECEIVER用来接收本应用发送的广播
	 * 
	 */

	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// 如果是我们自定义发送的广播
			if (intent.getAction().equals("cn.abel.action.broadcast")) {
				 // 获取自定义广播传递过来的数据,这里要与对应的发送的数据类型一致
				broadcastState = intent.getIntExtra("author", 0);
				// A broadcastState of 0 (also the value when the extra is missing) or 1 restores normal
				// caching and marks state 3. Any other value reloads with the cache mode and
				// overlays unchanged.
				if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {

					// The reload at the end of this method needs LOAD_DEFAULT because
					// onPageFinished leaves the web view in cache-first mode.
					homePage.getSettings().setCacheMode(
							WebSettings.LOAD_DEFAULT);
					jiazaitishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.GONE);
					// State 3 makes onPageStarted hide the failure overlay on each later page
					// start.
					wangluozhuangtai = 3;
					wangluotishi_layout.setVisibility(View.GONE);
					jiazaitishi_layout.setVisibility(View.VISIBLE);
					wangku_image.setVisibility(View.GONE);
					wangluo_image.setVisibility(View.GONE);

				}
				// Runs for every received state, so a lost-network broadcast also reloads, using
				// whatever cache mode is still set.
				homePage.loadUrl(AppConstants.RequestRUL.HOMEPAGE + MODEL);
				
				// Reads BaMainActivity.networkState, not broadcastState, to decide whether the
				// no-network bar shows.
				setWangluo();

			}
		}
	}
    
	@SuppressWarnings("unused")

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before Init, since every findViewById there needs this layout.
		setContentView(R.layout.activity_zhuye);
		// 实例化更新对象
		UpdateManager manager = new UpdateManager(this);
		// 调用更新检查版本方法
		manager.checkUpdate();
		constant = 0;
		// Init must run first. UpdateRadio, the alpha call, Onclick, WebVuewAdaptive.adapt and
		// setWebViewClients all use the views it looks up.
		Init();
		// Reads the stored date and may swap the radio bar background and icons.
		UpdateRadio();
		// The title bar starts fully transparent; the scroll callback below raises its alpha as
		// the page scrolls.
		tite_layout.getBackground().setAlpha(0);
		jiazaitishi_layout.setVisibility(View.VISIBLE);
		Onclick();
		WebVuewAdaptive.adapt(this, homePage);
		setWebViewClients();
		// Starts one background login per stored credential row; the result lands in panduan
		// later.
		updateSQ();
		// 注册自定义广播接收器
		Reciver = new MyBroadcastReciver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		// Both receivers registered here are unregistered in onDestroy.
		registerReceiver(Reciver, intentFilter);
		// 注册屏幕开关广播；
		IntentFilter intentFilter1 = new IntentFilter();
		intentFilter1.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter1.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, intentFilter1);
		// 加载网络是否可用判定方法
		setWangluo();
		// 隐藏滚动条
		homePage.setVerticalScrollBarEnabled(false);

		// 根据滚动高度调整标题栏透明度
		homePage.setOnScrollChangedCallback(new OnScrollChangedCallback() {

			// The callback's l and t arguments are ignored.
			@Override
			public void onScroll(int l, int t) {
				// Reads the static lastScrollY, not t. Alpha steps in 50-unit bands: below 50 gives 0,
				// 120 gives 60, 320 gives 210. At 350 or more the last alpha set is kept.
				if (ObservableWebView.lastScrollY < 50) {

					tite_layout.getBackground().setAlpha(0);
				} else if (ObservableWebView.lastScrollY < 100) {

					tite_layout.getBackground().setAlpha(20);
				} else if (ObservableWebView.lastScrollY < 150) {

					tite_layout.getBackground().setAlpha(60);
				} else if (ObservableWebView.lastScrollY < 200) {

					tite_layout.getBackground().setAlpha(100);
				} else if (ObservableWebView.lastScrollY < 250) {

					tite_layout.getBackground().setAlpha(140);
				} else if (ObservableWebView.lastScrollY < 300) {

					tite_layout.getBackground().setAlpha(190);
				} else if (ObservableWebView.lastScrollY < 350) {

					tite_layout.getBackground().setAlpha(210);
				}
			}
		});

		// 刷新监听器；
		mPullWebView
				.setOnRefreshListener(new OnRefreshListener<WebView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<WebView> refreshView) {
						// Stops any load in progress before the cache mode changes and loadUrl
						// starts a fresh one.
						homePage.stopLoading();
						// The title bar stays hidden until onPageFinished or a progress of 85 or
						// more shows it again.
						tite_layout.setVisibility(View.GONE);
						// When offline by either source, the web view serves the cached copy if
						// there is one, instead of failing.
						if (broadcastState == Const.NO_NETWORK || BaMainActivity.networkState == Const.NO_NETWORK) {

							homePage.getSettings().setCacheMode(
									WebSettings.LOAD_CACHE_ELSE_NETWORK);
						}

						else {

							homePage.getSettings().setCacheMode(
									WebSettings.LOAD_DEFAULT);

						}

						loadUrl();
					}

					// Pulling up does nothing; only pull-down refresh is handled.
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<WebView> refreshView) {

					}

				});
		// Initial load, in the default cache mode, since onPageFinished has not yet switched it to
		// cache-first.
		loadUrl();
		// Fills the "last updated" label before any load completes.
		setLastUpdateTime();
	}

	/**
	 * 方法说明：集合
	 */
	@SuppressWarnings("unused")
	private ArrayList<QiandaoEntity> qiandaolist;
	@SuppressWarnings("unused")
	private QiandaoEntity entity;

	/**
	 * 方法说明：GridView数据源
	 */

	private void setGridView() {

		// Builds thirty entries, one per day number, then binds them through QianDaoAdapter to
		// mGridview.
		qiandaolist = new ArrayList<QiandaoEntity>();
		for (int i = 1; i <= 30; i++) {
			entity = new QiandaoEntity();

			// Only the 25th entry gets the back2 image; every other entry gets luobo1.
			if (i == 25) {

				entity.setImage(R.drawable.back2);

			} else {

				entity.setImage(R.drawable.luobo1);
			}
			entity.setName("签到" + i + "天");
			qiandaolist.add(entity);
			// Logs the whole growing list on every pass, so thirty log lines are written.
			Log.i("QiandaoPopWindow", "qiandaolist____" + qiandaolist);
		}
		QianDaoAdapter qiandaoAdapter = new QianDaoAdapter(this, qiandaolist);

		Log.i("TAG", "qiandaoAdapter`~~~~~~~" + qiandaoAdapter);
		
		mGridview.setAdapter(qiandaoAdapter);

	}

	private void UpdateRadio() {

		// Opens gettime.db at schema version 1 and reads every row of notetab.
		dbHelper1 = new GetTimeDBHelper(this, "gettime.db", null, 1);

		newCursor1 = dbHelper1.query("select * from notetab", null);

		while (newCursor1.moveToNext()) {

			// Integer.valueOf throws NumberFormatException if a stored value is not numeric text,
			// which would abort onCreate.
			year = Integer.valueOf(newCursor1.getString(newCursor1
					.getColumnIndex("useryear")));
			month = Integer.valueOf(newCursor1.getString(newCursor1
					.getColumnIndex("usermonth")));
			day = Integer.valueOf(newCursor1.getString(newCursor1
					.getColumnIndex("userday")));

		}
		newCursor1.close();
		dbHelper1.close();
		// The alternate bar style applies only when the stored year, month and day fall in the
		// fixed range checked here and on the next line.
		if (year == 2016 && month == 2) {
			if (day >= 1 && day <= 22) {

				DisplayMetrics dm = mRadioGroup.getContext().getResources()
						.getDisplayMetrics();
				// Icons are sized to 31.5 by 27 density units; at density 2.0 that gives 63 by 54
				// pixels, truncated by the int casts.
				float density = dm.density;
				mRadioGroup.setBackgroundResource(R.drawable.android);
				Drawable drawable = getResources().getDrawable(R.drawable.home1_monkey);
				drawable.setBounds(0, 0, (int) (31.5 * density), (int) (27 * density));
				Drawable drawable1 =getResources().getDrawable(R.drawable.class0_monkey);
				drawable1.setBounds(0, 0, (int) (31.5 * density), (int) (27 * density));
				Drawable drawable2 = getResources().getDrawable(R.drawable.mine0_monkey);
				drawable2.setBounds(0, 0, (int) (31.5 * density), (int) (27 * density));
				Drawable drawable3 = getResources().getDrawable(R.drawable.order0_monkey);
				drawable3.setBounds(0, 0, (int) (31.5 * density), (int) (27 * density));
				mHome.setCompoundDrawables(null, drawable, null, null);
				mClassfly.setCompoundDrawables(null, drawable1, null, null);
				mMine.setCompoundDrawables(null, drawable3, null, null);
				mTrolle.setCompoundDrawables(null, drawable2, null, null);
				// Only the home label turns white; the other buttons keep their text color.
				mHome.setTextColor(Color.WHITE);
			}
		}

	}

	/**
	 * 方法说明：该方法的作用，销毁启动界面
	 */
	private void StdActivity() {

		// Finishes each activity in listActivity and ignores any exception; the list itself is not
		// emptied here.
		for (Activity activity : listActivity) {

			try {
				activity.finish();
			} catch (Exception e) {

			}
		}

	}

	/**
	 * 方法说明：根据网络状态显示或隐藏网络提示；
	 */

	private void setWangluo() {
		// For any state other than the three checked, the bar keeps its current visibility.
		if (BaMainActivity.networkState == Const.NO_NETWORK) {

			wangluotishi2_layout.setVisibility(View.VISIBLE);
		} else if (BaMainActivity.networkState == Const.WIFI || BaMainActivity.networkState == Const.FLOW) {

			wangluotishi2_layout.setVisibility(View.GONE);
		}

	}
	private void Onclick() {
		
		wangluotishi2_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tapping the no-network bar opens the Intent that IntentUtils.settings builds.
				Intent intent = IntentUtils.settings();
				startActivity(intent);
			}
		});
		// Retry: hides the failure overlays, shows the loading overlay and reloads the home page.
		skip_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				wangluotishi_layout.setVisibility(View.GONE);
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				homePage.loadUrl(AppConstants.RequestRUL.HOMEPAGE + MODEL);
				meiwang_layout.setVisibility(View.GONE);
				wangku_image.setVisibility(View.GONE);
				wangluo_image.setVisibility(View.GONE);

			}
		});
		saoma_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZhuyeActivity.this, CaptureActivity.class);
				ZhuyeActivity.this.startActivity(intent);

			}
		});

		// 签到弹窗
		qiandao_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is built with this activity as its context; no reference to it is
				// kept.
				new QiandaoPopWindow(ZhuyeActivity.this);
			}
		});

		// 品类按钮
		
		classfly_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZhuyeActivity.this, ClassifyActivity.class);
				// REORDER_TO_FRONT brings an existing ClassifyActivity in the task to the front
				// instead of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				ZhuyeActivity.this.startActivity(intent);
			}
		});

         // 搜索按钮
		
		de_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(ZhuyeActivity.this, SearchActivity.class);
				ZhuyeActivity.this.startActivity(intent);

			}
		});
	

		

	}

	/**
	 * 方法作用：设置首页WebView的页面加载回调和JS对话框处理；
	 */
	@SuppressWarnings("deprecation")
	private void setWebViewClients() {
		
		homePage.setWebViewClient(new WebViewClient() {

			// 链接不在首页WebView中打开，而是跳转到对应页面

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("TAG", "shouldOverrideUrlLoading~~~" + url);
				// Offline, the tap only shows a toast; the method still returns true, so nothing
				// loads.
				if (broadcastState == Const.NO_NETWORK || BaMainActivity.networkState == Const.NO_NETWORK) {
					ToastUtil.showToastMessage(ZhuyeActivity.this,"网络在开小，检查后再试吧");
				}else{
					// The URL plus "?model=app" is compared with CLASSIFY, ignoring case. A match
					// brings the existing ClassifyActivity to the front; any other URL goes to the
					// page IntentUtils.forUrl builds.
					if ((url + MODEL1).equalsIgnoreCase(AppConstants.RequestRUL.CLASSIFY)) {
						Intent intent = new Intent(ZhuyeActivity.this,ClassifyActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						ZhuyeActivity.this.startActivity(intent);

					} else {
						Intent intent = IntentUtils.forUrl(ZhuyeActivity.this,url);
						startActivity(intent);
					}
				}
	
				// Returning true for every URL keeps the home web view on its page; navigation
				// happens only through the intents above.
				return true;
			}

			// 加载初期；
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				Log.i("TAG", "加载中~~~~" + url);
				// The URL length sets the check below: any non-empty URL under 45 characters
				// counts as a failed load.
				int length = url.length();

				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);

				}

				// A 30-character URL, for example, triggers this branch: the view loads an empty
				// URL and the failure overlay shows.
				if (!url.equalsIgnoreCase("") && (length < 45)) {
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
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.i("TAG", "failingUrl~~~~" + failingUrl);
				// Loading an empty URL replaces the error page, and the overlays set below take
				// its place.
				homePage.loadUrl("");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluo_image.setVisibility(View.VISIBLE);
				wangluo_title_text.setText("网络链接失败");
				wangluo_neirong_text.setText("请检查您的网络");
				wangku_image.setVisibility(View.GONE);
				// State 4 means a failed load; only the broadcast handler sets it back to 3.
				wangluozhuangtai = 4;
				jiazaitishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);
			}

			@Override
			@SuppressWarnings("unused")
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i("TAG", "加载完成~~~~");
				// After each finished load the web view prefers its cache; the pull-down handler
				// and the broadcast handler set LOAD_DEFAULT again for a fresh fetch.
				homePage.getSettings().setCacheMode(
						WebSettings.LOAD_CACHE_ELSE_NETWORK); // 缓存可用时使用缓存，否则从网络加载；
				mPullWebView.onPullDownRefreshComplete();
				tite_layout.setVisibility(View.VISIBLE);
				setLastUpdateTime();

				super.onPageFinished(view, url);
			}

		});
		homePage.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress of 85 or more counts as loaded, ending the refresh and hiding the
				// loading overlay before onPageFinished runs.
				if (newProgress >= 85) {

					mPullWebView.onPullDownRefreshComplete();
					tite_layout.setVisibility(View.VISIBLE);
					setLastUpdateTime();
					jiazaitishi_layout.setVisibility(View.GONE);

				}

			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// Shows the JS alert text as a toast, and confirms at once so the page script
				// continues; returning true suppresses the default dialog.
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				result.confirm();

				return true;

			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message,
					JsResult result) {

				// Confirm and prompt dialogs fall back to WebChromeClient's default behavior.
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {

				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}
		});

	}

	/**
	 * 方法说明：该方法的作用更新时间
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullWebView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of zero gives an empty label; otherwise it is formatted as month-day hour:minute.
		return (0 == time) ? "" : mDateFormat.format(new Date(time));
	}

	@SuppressWarnings("deprecation")
	private void loadUrl() {
		homePage.loadUrl(AppConstants.RequestRUL.HOMEPAGE + MODEL);
	}

	@Override
	protected void onRestart() {

		// Each restart finishes any activities still held in listActivity.
		StdActivity();
		homePage.startLayoutAnimation();
		homePage.onResume();
		// Clears the flag that the screen-off receiver set.
		screen = false;
		if (initialize) {
			jiazaitishi_layout.setVisibility(View.VISIBLE);
			homePage.loadUrl(AppConstants.RequestRUL.HOMEPAGE + MODEL);
			initialize = false;
		}
		super.onRestart();

	}

	/**
	 * True from a screen-off broadcast until the next onRestart.
	 */
	public static boolean screen = false;
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();

			// Screen-on events are received but change nothing.
			if (Intent.ACTION_SCREEN_ON.equals(action)) {

			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				screen = true;

			}
		}
	};

	/**
	 * 方法作用：每次进入首页时候自动登录；
	 */
	private DengNotePadDBHelper dbHelper;
	private Cursor newCursor;

	/**
	 * Reads every stored credential row from denglu.db and starts one login thread per row, so the
	 * cursor and helper can close without waiting.
	 */
	private void updateSQ() {
		dbHelper = new DengNotePadDBHelper(ZhuyeActivity.this, "denglu.db",
				null, 1);

		newCursor = dbHelper.query("select * from notetab", null);

		while (newCursor.moveToNext()) {

			username = newCursor.getString(newCursor
					.getColumnIndex("username"));
			password = newCursor.getString(newCursor
					.getColumnIndex("password"));
			// The threads use these final copies, so a later row overwriting the username and
			// password fields does not change what an earlier thread sends.
			final String rowName = username, rowPassword = password;

			// One thread per stored row, each with its own row's name and password. panduan holds
			// the result of whichever call finishes last, and stays unchanged until one does.
			new Thread(new Runnable() {
				@Override
				public void run() {
					panduan = NextPager.getRemoteInfo(rowName, rowPassword);

				}
			}).start();

		}
		// Closing here is done before any thread may finish; the threads use only the copied
		// strings, not the cursor.
		newCursor.close();
		dbHelper.close();
	}

	private void Init() {

		tishiwangluo_text = (TextView) findViewById(R.id.tishiwangluo_text);
		mPullWebView = (PullToRefreshWebView) findViewById(R.id.scollableWebview);
		// homePage is the inner view of mPullWebView, so mPullWebView must be found first.
		homePage = (ObservableWebView) mPullWebView.getRefreshableView();
		de_text = (EditText) findViewById(R.id.editText1);
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
		tite_layout = (RelativeLayout) findViewById(R.id.relativeLayout2);
		wangluotishi2_layout = (RelativeLayout) findViewById(R.id.wangluotishi2_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		saoma_image = (LinearLayout) findViewById(R.id.saoma_image);
		classfly_image = (LinearLayout) findViewById(R.id.classfly_image);
		skip_text = (TextView) findViewById(R.id.skip_text);
		wangluo_image = (ImageView) findViewById(R.id.meiwang_image);
		wangku_image = (ImageView) findViewById(R.id.kulian);
		wangluo_title_text = (TextView) findViewById(R.id.wangluo_title);
		wangluo_neirong_text = (TextView) findViewById(R.id.textView2);
		mRadioGroup =(RadioGroup)findViewById(R.id.radioGroup1);
		mHome = (RadioButton) findViewById(R.id.radio0);
		mClassfly = (RadioButton) findViewById(R.id.radio1);
		mMine = (RadioButton) findViewById(R.id.radio2);
		mTrolle = (RadioButton) findViewById(R.id.radio3);
		qiandao_layout = (RelativeLayout) findViewById(R.id.qiandao_layout);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back walks the web view history unless the current page is the home URL; on the home URL
		// it falls to the exit check below.
		if (keyCode == KeyEvent.KEYCODE_BACK && homePage.canGoBack()
				&& !homePage.getUrl().equals(AppConstants.RequestRUL.HOMEPAGE + MODEL)) {
			homePage.goBack();

		}

		else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			// Two Back presses within 2000 ms exit: a press at 1500 ms after the first calls
			// onDestroy; one at 2500 ms shows the toast again and restarts the timer.
			long secondTime = System.currentTimeMillis();
			if (secondTime - firstTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
			} else {

				onDestroy();
			}
		}

		// Every Back event is consumed, so the default Back handling never runs.
		return true;
	}

	/**
	 * 方法说明：该变量用于记录第一次点击退出按钮的时间
	 */
	private long firstTime = 0;

	/**
	 * Handles the radio buttons matched below by id; any other id, including the home button, does
	 * nothing.
	 */
	public void doClick(View view) {

		switch (view.getId()) {
		case R.id.radio1:
			Intent intent = new Intent(ZhuyeActivity.this, ClassifyActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;
		case R.id.radio2:
			Intent intent1 = new Intent(ZhuyeActivity.this, MineActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			break;
		case R.id.radio3:
			Intent intent2 = new Intent(ZhuyeActivity.this, TrolleActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onPause() {
		Log.i("TAG", "onPause~~~~");
		// Guards against homePage not being assigned yet, unlike onResume below.
		if (null != homePage) {
			homePage.onPause();

		}

		super.onPause();
	

	}

	@Override
	protected void onResume() {
		// Resumes web view timers and script execution that onPause paused.
		homePage.onResume();
		super.onResume();


	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(Reciver); // 销毁时取消注册广播接收器
		unregisterReceiver(mBatInfoReceiver); // 销毁时取消注册广播接收器
	
		// Finishes every activity held in homelist before the process ends.
		for (Activity activity : homelist) {
			activity.finish();
		}
		// Terminates the whole process, including any login threads still running.
		System.exit(0);
		super.onDestroy();
		

	}

	
}
