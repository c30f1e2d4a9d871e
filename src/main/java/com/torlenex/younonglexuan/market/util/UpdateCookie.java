/*
 * Copies the static NextPager.cookie_value into WebView's cookie store for the given URL, or wipes
 * all cookies when it is null or empty.
 */
package com.torlenex.younonglexuan.market.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * 把登录得到的Cookie（NextPager.cookie_value）同步到WebView的CookieManager，没有时清除
 */
public class UpdateCookie {

	public static void getCookie(Context context, String url) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		if (NextPager.cookie_value != null && NextPager.cookie_value.length() > 0) {
			cookieManager.setCookie(url, NextPager.cookie_value);
		} else {
			// 未登录或已退出：不带旧的登录Cookie
			cookieManager.removeAllCookies(null);
		}
		// Writes the change to persistent storage now.
		cookieManager.flush();
	}
}
