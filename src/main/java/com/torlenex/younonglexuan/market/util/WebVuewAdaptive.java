/*
 * Applies one set of WebView settings: JavaScript on, high render priority, no saved passwords,
 * and DOM storage, database and application cache kept under the app's files directory. The cache
 * mode follows BaMainActivity.networkState, which NetCheckReceiver updates, so pages load normally
 * when online and prefer cached copies when offline. Call it before loading a URL so the settings
 * apply to that load.
 */
package com.torlenex.younonglexuan.market.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torlenex.younonglexuan.market.BaMainActivity;
import com.torlenex.younonglexuan.market.Tots.Const;

/**
 * 用于实现webview的自适应
 * 判断网络状态 (wifi 4g/3g/2g 无网络)-----有网络的情况下使用默认的，无网使用缓存
 *
 */
public class WebVuewAdaptive {

    /**
     * Starts with '/' because it is joined directly to the files directory path, which
     * getAbsolutePath returns with no trailing slash.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache.db";
    /**
     * 实现自适应的时候主要设置以下几项：
     *      1.setJavaScriptEnabled$setRenderPriority  webview我都统一的用这两个设置
     *
     *      2.setSavePassword  不保存密码
     *
     *      3.setCacheMode   这个判断网络，设置是否使用缓存
     *
     *      4.setDomStorageEnabled  不需要判断
     *      5.setDatabaseEnabled    不用判断
     *      6.setAppCachePath       不需要判断
     *      7.setAppCacheEnabled    不需要判断
     *
     */

    public static void adapt(Context context, WebView homePage){
        WebSettings webSettings = homePage.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setSavePassword(false);

        /*网络加载*/
        if (BaMainActivity.networkState == Const.WIFI //WiFi网络
                || BaMainActivity.networkState == Const.FLOW){ //移动网络

            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据
        }else if (BaMainActivity.networkState == Const.NO_NETWORK) { //无网络
            // Uses cached content even when it is stale, and goes to the network only when nothing
            // is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 没网，则从本地获取，即离线加载
        }

        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
        String cacheDirPath = context.getFilesDir().getAbsolutePath()
                + APP_CACHE_DIRNAME;

        //设置  Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);

        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
    }

}
