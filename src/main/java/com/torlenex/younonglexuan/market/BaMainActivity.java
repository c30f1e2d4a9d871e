/*
 * Shows the launch screen, then after a four-second delay opens either the first-run guide or the
 * main screen, chosen by a stored flag. Before the timer starts, it reads the connection type into
 * the static networkState, which other screens also read. On Wi‑Fi or mobile data, a background
 * thread records the local date taken from a server response header into a local table, then
 * fetches app-setting values through a SOAP call. Any link the WebView follows, and any load
 * error, sends the user to the main screen.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.receiver.GetTimeDBHelper;
import com.torlenex.younonglexuan.market.util.ConnectionDetector;
import com.torlenex.younonglexuan.market.util.SendBroadcast;
import com.torlenex.younonglexuan.market.util.ToastUtil;

import java.net.URL;
import java.net.URLConnection;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 *    启动界面
 */
public class BaMainActivity extends Activity {

    public static int networkState; // 网络状态：0为WIFI，1为2/3/4G，2为无网络
    /**
     * serverVersion, downloadName and downloadUrl stay at their defaults (0 and null) until
     * getRemoteInfo succeeds, and they are written from the background thread, not the UI thread.
     */
    public static int serverVersion;
    public static String downloadName;
    public static String downloadUrl;
    /**
     * dbHelper and newCursor are used only inside getTime, which opens and closes them on the
     * background thread.
     */
    private GetTimeDBHelper dbHelper;
    private Cursor newCursor;
    private ConnectionDetector cd;
    private WebView homePage;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        homePage = (WebView) findViewById(R.id.webview);

        homePage.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // The alert text becomes a toast and the result is confirmed at once, so page
                // scripts carry on without waiting for the user.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return super.onJsAlert(view, url, message, result);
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


        homePage.setWebViewClient(new WebViewClient() {



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Following any link leaves the launch screen: the main screen opens and this
                // activity finishes. Returning true stops the WebView from loading the link
                // itself. Finishing also triggers onDestroy, which cancels the pending
                // goNextPager.
                Intent intent = new Intent();
                intent.setClass(BaMainActivity.this,
                        ZhuyeActivity.class);
                startActivity(intent);
                finish();
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);



            }

            /**
             * 这时候得到“Web page not available”这样的错误提示
             * 在里面重新定义
             */

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // A load error opens the main screen too, but this activity is not finished here,
                // so the delayed goNextPager still runs unless the activity is destroyed first.
                Intent intent = new Intent();
                intent.setClass(BaMainActivity.this,
                        ZhuyeActivity.class);
                startActivity(intent);
            }
        });

        // Must run before the check below, because it sets networkState.
        judgeNetwork(); // 判断网络状态
        //获取时间
        if (networkState == Const.WIFI || networkState == Const.FLOW) {
            // Network and database work run off the main thread, and getTime completes before
            // getRemoteInfo starts. With no connection neither runs, so the stored date and remote
            // settings keep whatever they held before.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getTime();
                    getRemoteInfo();
                }
            }).start();
        }

        // The Handler is created on the main thread in onCreate, so it uses the main looper and
        // goNextPager runs on the UI thread 4000 ms later.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                goNextPager();
            }
        }, 4000);




    }

    @Override
    protected void onDestroy() {
        // Leaving the launch screen early cancels the timer, so no next screen opens after it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goNextPager() {
        // A missing isUsed key reads as false, so a fresh install goes to the guide.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        boolean isUsed = sp.getBoolean("isUsed", false);
        if (isUsed) {
            Intent intent = new Intent(BaMainActivity.this,
                    ZhuyeActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(BaMainActivity.this,
                    GuideActivity.class);
            startActivity(intent);
            //更新对应的标记
            SharedPreferences.Editor et = sp.edit();
            et.putBoolean("isUsed", true);
            // commit writes synchronously before finish, so the next launch already sees isUsed as
            // true and goes straight to the main screen.
            et.commit();
        }
        //关闭欢迎界面
        finish();
    }


    /**
     * 获取时间
     */
    private void getTime() {
        try { // 获取网址URL
            URL url = new URL("http://www.baidu.com");
            // 生成连接对象
            URLConnection uc = url.openConnection();
            // 发出连接
            uc.connect();
            // 取得网站日期时间
            long ld = uc.getDate();
            // getDate gives the response's Date header in milliseconds, or 0 when the header is
            // absent. The date is then split into zero-padded strings; for example, month five
            // becomes "05".
            Date date = new Date(ld);

            // Each formatter uses the device's default time zone and locale, so the stored fields
            // describe the local calendar day.
            SimpleDateFormat year = new SimpleDateFormat("yyyy");
            SimpleDateFormat month = new SimpleDateFormat("MM");
            SimpleDateFormat day = new SimpleDateFormat("dd");
            // 转换为标准时间对象

            String UserYear = year.format(date);
            String UserMonth = month.format(date);
            String UserDay = day.format(date);
            Log.i("TAG", "UserTime~~~" + UserYear);
            Log.i("TAG", "UserTime~~~" + UserMonth);
            Log.i("TAG", "UserTime~~~" + UserDay);

            // The year of each row read from notetab is passed to delete, so rows sharing a year
            // go together. One row with the new values is then inserted, and ClassifyActivity
            // reads this same table and keeps its last row.
            dbHelper = new GetTimeDBHelper(this, "gettime.db", null, 1);
            newCursor = dbHelper.query("select * from notetab", null);
            //查询时间
            while (newCursor.moveToNext()) {
                String DByear = newCursor.getString(newCursor.getColumnIndex("useryear"));
                String DBmonth = newCursor.getString(newCursor.getColumnIndex("usermonth"));
                String DBday = newCursor.getString(newCursor.getColumnIndex("userday"));
                Log.i("TAG", "DByear~~" + DByear);
                Log.i("TAG", "DByear~~" + DBmonth);
                Log.i("TAG", "DByear~~" + DBday);
                dbHelper.delete("notetab", "useryear=?", new String[]{DByear});
            }
            newCursor.close();

            ContentValues cv = new ContentValues();
            cv.put("useryear", UserYear);
            cv.put("usermonth", UserMonth);
            cv.put("userday", UserDay);
            dbHelper.insert("notetab", cv);
            dbHelper.close();

        } catch (Exception e) {
            // Any failure, such as no response or a database error, is only printed. The steps
            // after the failing one are skipped, and the launch continues normally.
            e.printStackTrace();
        }
    }

    public void getRemoteInfo() {
        String nameSpace = "http://u.service.example/";
        String methodName = "GetAppSetting";

        String endPoint = AppConstants.BASE_URL + "/webservices/AjaxService.asmx";
        String soapAction = "http://u.service.example/webservices/GetAppSetting";

        // The request body is a GetAppSetting call with no parameters, sent in a SOAP 1.0
        // envelope.
        SoapObject rpc = new SoapObject(nameSpace, methodName);

        // 设置版本信息
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);
        envelope.bodyOut = rpc;
        // dotNet makes ksoap2 encode the request the way .NET web services expect.
        envelope.dotNet = true;
        HttpTransportSE transport = new HttpTransportSE(endPoint);
        try {
            transport.call(soapAction, envelope);
            SoapObject object = (SoapObject) envelope.bodyIn;
            // The reply's first property is JSON text, whose AndroidVersion, AndroidDownloadURI
            // and AndroidLocalName keys fill the static fields in that order. If a key is missing,
            // getInt or getString throws, so the fields already assigned keep their new values and
            // the later ones keep their old values.
            String result = object.getProperty(0).toString();

            JSONObject job = new JSONObject(result);
            serverVersion = job.getInt("AndroidVersion");
            downloadUrl = job.getString("AndroidDownloadURI");
            downloadName = job.getString("AndroidLocalName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络变化，提示信息
     */
    private void judgeNetwork() {
        // Only Wi‑Fi and mobile data show a toast. A state matching none of the three constants
        // shows nothing and sends no broadcast.
        cd = new ConnectionDetector(getApplicationContext());
        networkState = cd.getNetworkState();
        if (networkState == Const.WIFI) {
            ToastUtil.showToastMessage("正在使用WIFI上网");
            SendBroadcast.networkState(BaMainActivity.this, Const.WIFI);
        } else if (networkState == Const.FLOW) {
            ToastUtil.showToastMessage("正在使用2/3/4G上网");
            SendBroadcast.networkState(BaMainActivity.this, Const.FLOW);
        } else if (networkState == Const.NO_NETWORK) {
            SendBroadcast.networkState(BaMainActivity.this, Const.NO_NETWORK);
        }
    }

}
