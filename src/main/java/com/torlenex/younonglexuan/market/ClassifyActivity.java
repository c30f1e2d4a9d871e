/*
 * Shows the product category page in a WebView, with a bottom tab bar that brings existing home,
 * mine and cart screens to the front. Network state comes from two sources: the static
 * BaMainActivity.networkState read at launch, and broadcastState taken from a custom broadcast,
 * which also reloads the page. Link taps are handed to IntentUtils instead of loading in place,
 * and they are refused with a toast while either source reports no network. Load errors and short
 * URLs replace the page with an error panel, whose retry text reloads the category URL. The tab
 * icons switch to an alternate set when the date stored by the launch screen falls in a fixed
 * range.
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
import com.torlenex.younonglexuan.market.receiver.GetTimeDBHelper;
import com.torlenex.younonglexuan.market.util.IntentUtils;
import com.torlenex.younonglexuan.market.util.ToastUtil;
import com.torlenex.younonglexuan.market.util.WebVuewAdaptive;

/**
 * 分类页面
 */
public class ClassifyActivity extends HomeBaseActivity {
    private WebView homePage; // WebView对象
    private TextView trollet_text;
    private RelativeLayout jiazaitishi_layout;
    private RelativeLayout wangluotishi2_layout;
    private RadioGroup mRadioGroup;
    private View wangluotishi_layout;
    private View meiwang_layout;
    private TextView skip_text;
    private ImageView wangluo_image;
    private ImageView wangku_image;
    private TextView wangluo_title_text;
    private TextView wangluo_neirong_text;
    /**
     * Set to 3 by the broadcast receiver on Wi‑Fi or mobile data, and to 4 after a load error.
     * Only while it is 3 does a new page start hide wangluotishi_layout.
     */
    private int wangluozhuangtai;
    private GetTimeDBHelper bHelper1;
    private Cursor newCursor;
    /**
     * year, month and day hold the last row read from notetab, or 0 when the table is empty, which
     * fails the date test in UpdateRadio.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Read from the broadcast extra and defaults to 0. A value of 2 blocks link navigation, just
     * as BaMainActivity.networkState == Const.NO_NETWORK does.
     */
    private int broadcastState;

    private MyBroadcastReciver Reciver; // 声明广播对象
    private RadioButton mHome;
    private RadioButton mClassfly;
    private RadioButton mMine;
    private RadioButton mTrolle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // InitView must come first, because UpdateRadio, Adaptive, setOnclick, setWangluo and the
        // WebView clients all use the views it looks up.
        InitView(); // 初始化控件
        UpdateRadio();
        trollet_text.setText("产品分类");

        Reciver = new MyBroadcastReciver(); // 网络变化广播实例化
        Adaptive();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.abel.action.broadcast");
        // Both receivers registered here are unregistered in onDestroy, so each registration must
        // stay paired with that call.
        registerReceiver(Reciver, intentFilter); // 注册接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF); // 关闭屏幕
        filter.addAction(Intent.ACTION_SCREEN_ON); // 开启屏幕
        registerReceiver(mBatInfoReceiver, filter); // 注册接收器

        setOnclick();
        setWangluo();

        homePage.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation is blocked if either source reports no network, so a broadcast
                // reporting Wi‑Fi does not lift the block while BaMainActivity.networkState still
                // holds NO_NETWORK. Returning true in both branches stops the WebView from loading
                // the link itself.
                if (broadcastState == Const.NO_NETWORK || BaMainActivity.networkState == Const.NO_NETWORK) {
                    ToastUtil.showToastMessage(ClassifyActivity.this, "网络在开小，检查后再试吧");
                } else {
                    Intent intent = IntentUtils.forUrl(ClassifyActivity.this, url);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载网页时要做的工作
                int u = url.length();
                // An earlier broadcast reporting a connection lets each new page start clear the
                // error panel; after an error, wangluozhuangtai is 4 and the panel stays.
                if (wangluozhuangtai == 3) {
                    wangluotishi_layout.setVisibility(View.GONE);
                }

                // Any non-empty URL shorter than 45 characters counts as a failed load: the page
                // is blanked and the panel shows wangku_image. For example, a 60-character URL
                // passes, and a 30-character one is stopped. An empty URL is excluded from this
                // test.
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
            public void onPageFinished(WebView view, String url) {
                //加载完成后
                wangluotishi_layout.setVisibility(View.GONE);

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                //加载错误时要做的工作
                Log.i("TAG", "onReceivedError");
                // On error the page is blanked and wangluo_image replaces wangku_image. The
                // loading prompt is hidden, and wangluozhuangtai becomes 4, so a later page start
                // does not hide the panel again.
                homePage.loadUrl(""); // 加载空白页面
                wangluotishi_layout.setVisibility(View.VISIBLE);
                wangluo_image.setVisibility(View.VISIBLE);
                wangluo_title_text.setText("网络链接失败");
                wangluo_neirong_text.setText("请检查您的网络");
                wangku_image.setVisibility(View.GONE);
                wangluozhuangtai = 4;
                jiazaitishi_layout.setVisibility(View.GONE);
                meiwang_layout.setVisibility(View.VISIBLE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });


        homePage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载进度达到85以上时隐藏加载提示
                if (newProgress == 100) {
                    jiazaitishi_layout.setVisibility(View.GONE);
                } else if (newProgress >= 85) {
                    jiazaitishi_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //对标题的处理
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Alerts become toasts and are confirmed at once; returning true means the WebView
                // shows no dialog of its own.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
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
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        // The first load starts only after both clients are set, so all of its callbacks reach the
        // handlers above.
        homePage.loadUrl(AppConstants.RequestRUL.CLASSIFY);

    }

    /**
     * 更新显示
     */
    private void UpdateRadio() {
        // Reads every row of notetab and keeps the values from the last one; stored strings such
        // as "05" parse to 5. A row with a non-numeric value makes Integer.valueOf throw, and
        // onCreate stops there.
        bHelper1 = new GetTimeDBHelper(this, "gettime.db", null, 1);
        newCursor = bHelper1.query("select * from notetab", null);
        while (newCursor.moveToNext()) {
            String DByear = newCursor.getString(newCursor
                    .getColumnIndex("useryear"));
            String DBmonth = newCursor.getString(newCursor
                    .getColumnIndex("usermonth"));
            String DBday = newCursor.getString(newCursor
                    .getColumnIndex("userday"));
            year = Integer.valueOf(DByear);
            month = Integer.valueOf(DBmonth);
            day = Integer.valueOf(DBday);

        }
        newCursor.close();
        bHelper1.close();
        // 判断时间显示
        if (year == 2016 && month == 2 && day >= 1 && day <= 22) {
            float a = mRadioGroup.getContext().getResources()
                    .getDisplayMetrics().density;
            mRadioGroup.setBackgroundResource(R.drawable.android);
            // 设置底部导航面板中图片
            Drawable dra = getResources().getDrawable(R.drawable.home0_monkey);
            // The bounds are in pixels scaled by screen density. At density 2.0 each icon is 63 by
            // 54; at 1.5, truncation gives 47 by 40. setCompoundDrawables draws with these bounds,
            // so each one must be set before the drawable is passed.
            dra.setBounds(0, 0, (int) (a * 31.5), (int) (a * 27));

            Drawable drb = getResources().getDrawable(R.drawable.class1_monkey);
            drb.setBounds(0, 0, (int) (a * 31.5), (int) (a * 27));

            Drawable drc = getResources().getDrawable(R.drawable.mine0_monkey);
            drc.setBounds(0, 0, (int) (a * 31.5), (int) (a * 27));

            Drawable drd = getResources().getDrawable(R.drawable.order0_monkey);
            drd.setBounds(0, 0, (int) (a * 31.5), (int) (a * 27));

            // Each icon goes in the top slot above its label, and the category tab's text turns
            // white.
            mHome.setCompoundDrawables(null, dra, null, null);
            mClassfly.setCompoundDrawables(null, drb, null, null);
            mMine.setCompoundDrawables(null, drd, null, null);
            mTrolle.setCompoundDrawables(null, drc, null, null);
            mClassfly.setTextColor(Color.WHITE);
        }
    }

    private void setOnclick() {
        // Tapping the no-network banner starts whatever intent IntentUtils.settings builds.
        wangluotishi2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 自定义wifi跳转页面
                Intent intent = IntentUtils.settings();
                startActivity(intent);
            }
        });

        skip_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载分类页面
                jiazaitishi_layout.setVisibility(View.VISIBLE);
                wangluotishi_layout.setVisibility(View.GONE);
                meiwang_layout.setVisibility(View.GONE);
                wangku_image.setVisibility(View.GONE);
                wangluo_image.setVisibility(View.GONE);
                homePage.loadUrl(AppConstants.RequestRUL.CLASSIFY);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Each time the activity returns from being stopped, the WebView's layout animation plays
        // again.
        homePage.startLayoutAnimation();
        super.onRestart();
    }

    private void InitView() {
        homePage = (WebView) findViewById(R.id.scorllableWebview);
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
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        mHome = (RadioButton) findViewById(R.id.radio0);
        mClassfly = (RadioButton) findViewById(R.id.radio1);
        mMine = (RadioButton) findViewById(R.id.radio2);
        mTrolle = (RadioButton) findViewById(R.id.radio3);

    }

    /*
     * 复写onKeyDown方法，实理点击手机物理返回键跳转到首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back is consumed here. REORDER_TO_FRONT brings an existing ZhuyeActivity forward
        // instead of creating another.
        // This activity is not finished.
        Intent intent = new Intent(ClassifyActivity.this, ZhuyeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        return true;
    }

    public void doClick(View view) {

        switch (view.getId()) {

            // Each tab brings an existing instance forward through REORDER_TO_FRONT, and this
            // activity stays in the back stack. The category tab itself has no case, so tapping it
            // does nothing here.
            case R.id.radio0:
                //点击首页跳转
                Intent intent = new Intent(ClassifyActivity.this, ZhuyeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;


            case R.id.radio2:
                //点击我的跳转
                Intent intent1 = new Intent(ClassifyActivity.this, MineActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent1);
                break;

            case R.id.radio3:
                //点推车跳转
                Intent intent2 = new Intent(ClassifyActivity.this, TrolleActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent2);
                break;
        }
    }

    /**
     * WebView支持javascript代码运行
     */
    private void Adaptive() {
        /* 获得设置WebView属性的对象 */
        WebSettings webSettings = homePage.getSettings();
         /* 设置运行支持javascript */
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is enabled for the category page's scripts. LOAD_DEFAULT uses cached content
        // while it is valid and the network otherwise.
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        //解析缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式

    }

    /**
     * 网络变化，显示无网络状态UI
     */
    private void setWangluo() {
        // Reads only the launch-time static state; a value matching none of the three constants
        // leaves the banner as it was.
        if (BaMainActivity.networkState == Const.NO_NETWORK) {
            wangluotishi2_layout.setVisibility(View.VISIBLE);
        } else if (BaMainActivity.networkState == Const.WIFI || BaMainActivity.networkState == Const.FLOW) {
            wangluotishi2_layout.setVisibility(View.GONE);
        }
    }

    /**
     * @return void
     * @Title: onPause
     * @Description: 页面跳转暂停显示webView
     */
    protected void onPause() {
        if (homePage != null) {
            // Pausing the WebView while another screen is shown stops its processing until
            // onResume resumes it.
            homePage.onPause();
        }
        super.onPause();

    }

    /**
     * @return void
     * @Title: onResume
     * @Description: 页面程序继续运行后继续显示webView
     */

    protected void onResume() {
        homePage.onResume();
        super.onResume();
    }


    /**
     * 接收网络状态变化广播
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            //处理自己的相关动作
            if (intent.getAction().equals("cn.abel.action.broadcast")) {
                // On the custom broadcast, the WebView settings are applied again and the state is
                // read from the "author" extra, which is 0 when absent. The page reloads whatever
                // state arrives.
                WebVuewAdaptive.adapt(ClassifyActivity.this, homePage);
                broadcastState = intent.getIntExtra("author", 0);

                if (broadcastState == Const.FLOW || broadcastState == Const.WIFI) {
                    wangluozhuangtai = 3; // 用于判断程序打开网络各种正确状态显示提示框
                    jiazaitishi_layout.setVisibility(View.VISIBLE);
                    meiwang_layout.setVisibility(View.GONE);
                    wangluotishi_layout.setVisibility(View.GONE);
                }

                // setWangluo still reads BaMainActivity.networkState, not broadcastState, so the
                // banner follows the launch-time state even after this broadcast.
                setWangluo();
                homePage.loadUrl(AppConstants.RequestRUL.CLASSIFY);
            }
        }
    }

    /**
     * 广播接收器，监听屏幕开关机广播
     */
    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering both receivers pairs with the two registerReceiver calls in onCreate; the
        // WebView is destroyed afterwards to release its resources.
        unregisterReceiver(Reciver); // 注消广播接收器
        unregisterReceiver(mBatInfoReceiver); // 注消广播接收器
        //注销webView
        if (homePage != null) {

            homePage.destroy();

        }
        finish();
        super.onDestroy();

    }
}
