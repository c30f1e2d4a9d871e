/*
 * Shared helpers for tests that reach the local ShopServer. start launches one server per JVM with
 * a single account, version 2 and DOWNLOAD_URL serving PACKAGE, then points plain-HTTP traffic at
 * it. offline makes the shadowed ConnectivityManager report no network, and waitFor pumps the main
 * looper until a condition holds.
 */
package com.torlenex.younonglexuan.market;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Callable;

import shop.ShopServer;

/** Starts the shop stand-in once and points the JVM's HTTP proxy at it. */
final class TestShop {
    static final String DOWNLOAD_URL = "http://shop.example/download/market.apk";
    static final byte[] PACKAGE = new byte[5000];
    private static ShopServer server;

    /**
     * Port 0 lets the system pick a free port. The proxy properties are set on every call, so they
     * are put back even if something changed them since the last call.
     */
    static synchronized void start() throws Exception {
        if (server == null) {
            server = new ShopServer(0, Collections.singletonMap("demo", "demo123"), 2, DOWNLOAD_URL,
                    "market.apk", PACKAGE);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Takes every network down, as Android reports it with no connection. */
    static void offline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the ten seconds. On timeout the loop returns quietly, so the
        // caller must assert the condition itself.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
