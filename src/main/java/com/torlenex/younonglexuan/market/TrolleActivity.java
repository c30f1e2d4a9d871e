/*
 * Shows the cart page (titled 购物车) in a WebView as one tab of a bottom navigation bar, and moves
 * to the sibling tab activities with reorder-to-front intents. A WebViewClient routes every link:
 * the cart and landing addresses load in place, the home address brings ZhuyeActivity forward, and
 * any other address is handed off as an intent. While offline, most links only show a toast.
 * Network state comes from BaMainActivity.networkState and from a custom broadcast, whose receiver
 * reloads the cart when Wi-Fi or mobile data returns. The field wangluozhuangtai is shared by the
 * error callback, the retry text, the receiver and the title callback, and it decides whether the
 * header shows the page title. When ZhuyeActivity.username is null and ZhuyeActivity.panduan is
 * false, DenluActivity is started and this activity finished, both on create and on restart.
 */
package com.torlenex.younonglexuan.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.torlenex.younonglexuan.market.util.ToastUtil;
import com.torlenex.younonglexuan.market.util.UpdateCookie;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;

/**
 * 
 * @描述 底部导航栏购物车界面
 */
public class TrolleActivity extends HomeBaseActivity {

	private WebView homePage;
	private MyBroadcastReciver Reciver;
	private View wangluotishi_layout;
	private RelativeLayout wangluotishi2_layout;
	private RelativeLayout jiazaitishi_layout;
	/**
	 * Holds the "author" extra from the last matching broadcast. It is 0 until one arrives, so
	 * before then only BaMainActivity.networkState decides the offline routing.
	 */
	private int broadcastState;
	private TextView trollet_text;
	/**
	 * Starts at 0. onReceivedError sets it to 4, and the retry text and a reconnect broadcast set
	 * it to 3. onPageStarted hides the tip panel only at 3.
	 */
	private int wangluozhuangtai;
	private ImageView wangluo_image;
	private TextView wangluo_neirong_text;
	private ImageView wangku_image;
	private View meiwang_layout;
	private TextView skip_text;
	private TextView wangluo_title_text;
	private RadioGroup mRadioGroup;
	private RadioButton mHome;
	private RadioButton mClassfly;
	private RadioButton mMine;
	private RadioButton mTrolle;
	private GetTimeDBHelper bHelper1;
	private Cursor newCursor;
	/**
	 * UpdateRadio fills year, month and day from the last row of notetab. They stay 0 when the
	 * table is empty, so the skin check fails.
	 */
	private int year;
	private int month;
	private int day;
	private DengNotePadDBHelper dbHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trolle);
		// Init must run first, because UpdateRadio, setWangluo and setOnclick all use the views it
		// looks up.
		Init();
		UpdateRadio();
		// unregisterReceiver in onDestroy must be given this same instance.
		Reciver=new MyBroadcastReciver();
		trollet_text.setText("购物车");
		WebVuewAdaptive.adapt(this, homePage);
		// The loading panel stays up until progress reaches 85, the page finishes, or
		// onReceivedError hides it.
		jiazaitishi_layout.setVisibility(View.VISIBLE);
		setWangluo();
		setOnclick();
		// 注册Abel广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.abel.action.broadcast");
		registerReceiver(Reciver, intentFilter);
		IntentFilter filter=new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(mBatInfoReceiver, filter);
				// finish() only schedules the end of the activity, so the client setup and the
				// first load below still run after the login redirect.
				if (ZhuyeActivity.username == null
						&& ZhuyeActivity.panduan == false) {

					Intent in = new Intent(this, DenluActivity.class);
					in.putExtra("tiaozhuan", 0);
					startActivity(in);
					finish();
				 
				} 
		homePage.setWebViewClient(new WebViewClient() {

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// url加载新页面
				 if (broadcastState == Const.NO_NETWORK
						|| BaMainActivity.networkState == Const.NO_NETWORK) {

					if (url
							.equalsIgnoreCase(AppConstants.RequestRUL.LANDING_TROLLE)) {
						homePage.loadUrl(AppConstants.RequestRUL.LANDINGS_TROLLE);
					} else {
						ToastUtil.showToastMessage(TrolleActivity.this,
								"网络在开小，检查后再试吧");
					}
				} else if (url
						.equalsIgnoreCase(AppConstants.RequestRUL.HOMEPAGE)) {
					// Sets ZhuyeActivity.initialize before bringing the existing home activity
					// forward, instead of creating a new one.
					ZhuyeActivity.initialize = true;
					Intent intent = new Intent(TrolleActivity.this,
							ZhuyeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				} else if (url
						.equalsIgnoreCase(AppConstants.RequestRUL.LANDING_TROLLE)) {
					homePage.loadUrl(AppConstants.RequestRUL.LANDINGS_TROLLE);
				} else if (url
						.equalsIgnoreCase(AppConstants.RequestRUL.SHOPPINGCAET)) {

					homePage.loadUrl(url);
				} else {
					Intent intent = IntentUtils.forUrl(TrolleActivity.this, url);
					startActivity(intent);
					homePage.loadUrl("");
				}

				// Returning true for every URL means the WebView never navigates on its own. Each
				// page change in this tab is one of the explicit loadUrl calls above.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i("TAG", "加载中~~~~" + url);
				int urlLength = url.length();
				if (wangluozhuangtai == 3) {
					wangluotishi_layout.setVisibility(View.GONE);
				}
				// 自定义网络异常的显示内容
				if (!url.equalsIgnoreCase("") && urlLength < 45) {
					homePage.loadUrl("");
					wangluotishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.VISIBLE);
					wangku_image.setVisibility(View.VISIBLE);
					wangluo_title_text.setText("网络异常");
					wangluo_neirong_text.setText("当前网络不佳，请重启网络!");
				}

				super.onPageStarted(view, url, favicon);
			}

			// 系统自定义网络异常
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				homePage.loadUrl("");
				trollet_text.setText("网络断开");
				wangluotishi_layout.setVisibility(View.VISIBLE);
				wangluo_image.setVisibility(View.VISIBLE);
				wangku_image.setVisibility(View.GONE);
				wangluo_title_text.setText("网络链接失败");
				wangluo_neirong_text.setText("请检查您的网络");
				// State 4 makes onReceivedTitle keep showing "网络断开" instead of the page title.
				// The broadcast receiver and the retry text reset it, to 3.
				wangluozhuangtai = 4;
				// Hides the loading panel at once so it does not sit on top of the error panel.
				jiazaitishi_layout.setVisibility(View.GONE);
				meiwang_layout.setVisibility(View.VISIBLE);
				super.onReceivedError(view, errorCode, description, failingUrl);
				Toast.makeText(getApplicationContext(), "网络断开",
						Toast.LENGTH_LONG).show();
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
				// Progress from 85 to 99 hides the loading panel, so 90 hides it. 100 falls into
				// the empty first branch and is left to onPageFinished.
				if (newProgress == 100) {
				} else if (85 <= newProgress) {
					jiazaitishi_layout.setVisibility(View.GONE);
					// 到了指定值就消失
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				// Confirming releases the page's alert call, which would otherwise wait for an
				// answer, because returning true tells the WebView the dialog was handled here.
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
		UpdateCookie.getCookie(this, AppConstants.RequestRUL.SHOPPINGCAET);
		homePage.loadUrl(AppConstants.RequestRUL.SHOPPINGCAET);
		

	}
	/**
	 * 主界面记事本替换radiogroup背景
	 */
	private void UpdateRadio(){
		// Reads every row of notetab, but each pass overwrites year, month and day, so only the
		// last row counts.
		bHelper1 = new GetTimeDBHelper(this,"gettime.db",null,1);
		newCursor = bHelper1.query("select * from notetab", null);
		while (newCursor.moveToNext()) {
			// Integer.valueOf throws NumberFormatException on a non-numeric column value, and the
			// exception would propagate out of onCreate.
			year = Integer.valueOf(newCursor.getString(newCursor.getColumnIndex("useryear")));
			month = Integer.valueOf(newCursor.getString(newCursor.getColumnIndex("usermonth")));
			day = Integer.valueOf(newCursor.getString(newCursor.getColumnIndex("userday")));
		}
		newCursor.close();
		bHelper1.close();
		// Only a date inside this fixed window swaps the bar background and the tab icons. Any
		// other date leaves the layout's defaults in place.
		if(year == 2016&&month == 2&&day >=1&&day <=22){
			// The icon bounds scale with screen density. At a density of 2.0 each icon gets 63 by
			// 54 pixels (31.5×2, 27×2). setCompoundDrawables draws with exactly these bounds, so
			// they must be set first.
			final float scale = mRadioGroup.getContext().getResources().getDisplayMetrics().density;
			mRadioGroup.setBackgroundResource(R.drawable.android);
			Drawable topDrawable = getResources().getDrawable(R.drawable.home0_monkey);
			topDrawable.setBounds(0, 0, (int)(scale*31.5), (int)(27.0f*scale));//第一0是距左边距离，第二0是距上边距离
			Drawable topDrawable1 = getResources().getDrawable(R.drawable.class0_monkey);
			topDrawable1.setBounds(0, 0, (int)(scale*31.5), (int)(27.0f*scale));//第一0是距左边距离，第二0是距上边距离
			Drawable topDrawable3 = getResources().getDrawable(R.drawable.mine1_monkey);
			topDrawable3.setBounds(0, 0, (int)(scale*31.5), (int)(27.0f*scale));//第一0是距左边距离，第二0是距上边距离
			Drawable topDrawable2 = getResources().getDrawable(R.drawable.order0_monkey);
			topDrawable2.setBounds(0, 0, (int)(scale*31.5), (int)(27.0f*scale));//第一0是距左边距离，第二0是距上边距离
			mHome.setCompoundDrawables(null, topDrawable, null, null);
			mClassfly.setCompoundDrawables(null, topDrawable1, null, null);
			mMine.setCompoundDrawables(null, topDrawable2, null, null);
			mTrolle.setCompoundDrawables(null, topDrawable3, null, null);
			// White text, as set for the current tab under this skin.
			mTrolle.setTextColor(Color.WHITE);
		}
	}
	/**
	 * 网络异常点击进入详情听图
	 */
	private void setOnclick() {
		wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the no-network banner opens the intent built by IntentUtils.settings().
				Intent intent = IntentUtils.settings();
				startActivity(intent);
			}
		});
		skip_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry sets state 3 so page titles show again. It then shows the loading panel,
				// hides the error views and reloads the cart.
				wangluozhuangtai = 3;
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				wangluotishi_layout.setVisibility(View.GONE);
				homePage.loadUrl(AppConstants.RequestRUL.SHOPPINGCAET);
				meiwang_layout.setVisibility(View.GONE);
				wangku_image.setVisibility(View.GONE);
				wangluo_image.setVisibility(View.GONE);

			}
		});

	}

	private void Init() {
		trollet_text = (TextView) findViewById(R.id.trollet_text);
		homePage = (WebView) findViewById(R.id.scorllableWebview);
		wangluotishi_layout = (RelativeLayout) findViewById(R.id.wangluotushi_layout);
		meiwang_layout = (RelativeLayout) findViewById(R.id.meiwang_layout);
		jiazaitishi_layout = (RelativeLayout) findViewById(R.id.jiazaitishi_layout);
		wangluotishi2_layout = (RelativeLayout) findViewById(R.id.wangluotishi2_layout);
		skip_text = (TextView) findViewById(R.id.skip_text);
		wangluo_image = (ImageView) findViewById(R.id.meiwang_image);
		wangku_image = (ImageView) findViewById(R.id.kulian);
		wangluo_title_text = (TextView) findViewById(R.id.wangluo_title);
		wangluo_neirong_text = (TextView) findViewById(R.id.textView2);
		mRadioGroup = (RadioGroup)findViewById(R.id.radioGroup1);
		mHome =(RadioButton)findViewById(R.id.radio0);
		mClassfly =(RadioButton)findViewById(R.id.radio1);
		mMine =(RadioButton)findViewById(R.id.radio2);
		mTrolle =(RadioButton)findViewById(R.id.radio3);
	}

	@Override
	protected void onRestart() {

		// From here on this WebView prefers cached responses over the network, including for the
		// reload below.
		homePage.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		homePage.startLayoutAnimation();
		homePage.onResume();

		if (ZhuyeActivity.username == null
				&& ZhuyeActivity.panduan == false) {
			Intent in = new Intent(this, DenluActivity.class);
			in.putExtra("tiaozhuan", 0);
			startActivity(in);
			finish();
		}else {
			// When ZhuyeActivity.screen is true the reload is skipped. The flag is cleared right
			// after, so only this one restart is affected.
			if (ZhuyeActivity.screen == false) {
				UpdateCookie.getCookie(this,AppConstants.RequestRUL.SHOPPINGCAET);
				jiazaitishi_layout.setVisibility(View.VISIBLE);
				homePage.loadUrl(AppConstants.RequestRUL.SHOPPINGCAET);
			}
			
		}
		ZhuyeActivity.screen=false;
		
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back is consumed. It brings the existing home activity forward instead of finishing
		// this one.
		Intent intent = new Intent(TrolleActivity.this, ZhuyeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		return true;
	}

	/**
	 * Registered for screen on and off in onCreate and unregistered in onDestroy. Both
	 * registrations must stay paired.
	 */
	private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver()   
	{   
	      
	    @Override  
	    public void onReceive(Context context, Intent intent)   
	    {   
		String action = intent.getAction();     
		   if (Intent.ACTION_SCREEN_ON.equals(action))  
		   {     
			   
		   }
		   else if(Intent.ACTION_SCREEN_OFF.equals(action))  
		   { 
	  
		    }  
	    }   
	};    

	private class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("cn.abel.action.broadcast")) {

				WebVuewAdaptive.adapt(TrolleActivity.this, homePage);
				// Defaults to 0 when the extra is missing. shouldOverrideUrlLoading compares the
				// stored value against Const.NO_NETWORK.
				broadcastState = intent.getIntExtra("author", 0);
				// On Wi-Fi or mobile data, sets state 3 and reloads the cart with the loading
				// panel shown and the error panels hidden.
				if (broadcastState == Const.FLOW||broadcastState==Const.WIFI) {
					wangluozhuangtai = 3;
					jiazaitishi_layout.setVisibility(View.VISIBLE);
					meiwang_layout.setVisibility(View.GONE);
					wangluotishi_layout.setVisibility(View.GONE);
					homePage.loadUrl(AppConstants.RequestRUL.SHOPPINGCAET);
					 
				} 
				// Runs for every broadcast, but it reads BaMainActivity.networkState, not the
				// broadcastState just received.
				setWangluo();
			}
		}
	}

	public void doClick(View view) {
		// Each tab brings its existing activity to the front. radio3, the current tab, falls into
		// default and does nothing.
		switch (view.getId()) {
		case R.id.radio0:
			Intent intent = new Intent(this,ZhuyeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			break;
		case R.id.radio1:
			Intent intent1 = new Intent(this,ClassifyActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			break;
		case R.id.radio2:
			Intent intent2 = new Intent(this,MineActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent2);
			break;
		default:

			break;
		}
	}

	private void setWangluo() {
		// The banner is shown for NO_NETWORK and hidden for WIFI or FLOW. Any other state leaves
		// its visibility unchanged.
		if (BaMainActivity.networkState == Const.NO_NETWORK) {
			wangluotishi2_layout.setVisibility(View.VISIBLE);
		} else {
			if (BaMainActivity.networkState == Const.WIFI
					|| BaMainActivity.networkState == Const.FLOW) {
				wangluotishi2_layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPause() {
		if (homePage != null)
		{
			// Pausing and stopping the WebView keeps it from loading in the background. onRestart
			// resumes it.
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
		// Both receivers were registered in onCreate before any early finish, so both are
		// unregistered here.
		unregisterReceiver(Reciver);
		unregisterReceiver(mBatInfoReceiver);
		if(homePage !=null)
		{
		homePage.destroy();
		}
		finish();
		super.onDestroy();
	}
}
