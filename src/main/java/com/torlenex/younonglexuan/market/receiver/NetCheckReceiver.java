/*
 * Reacts to broadcasts by working out the current connection and publishing it three ways: a
 * broadcast through SendBroadcast, a short toast, and the static BaMainActivity.networkState,
 * which WebVuewAdaptive reads to choose a cache mode. The checks run in the order no network,
 * Wi-Fi, then mobile, and the first match returns. Screen on and off actions are only logged, and
 * the same check then runs.
 */
package com.torlenex.younonglexuan.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.torlenex.younonglexuan.market.BaMainActivity;
import com.torlenex.younonglexuan.market.Tots.Const;
import com.torlenex.younonglexuan.market.util.SendBroadcast;
import com.torlenex.younonglexuan.market.util.ToastUtil;

/**
 * 用于网络状态的检查
 */
public class NetCheckReceiver extends BroadcastReceiver {
    private static final String TAG = NetCheckReceiver.class.getSimpleName();
    private String url;

    /**
     * Points to the most recent instance each time onReceive runs, and stays null until the first
     * broadcast arrives.
     */
    public static NetCheckReceiver netCheckReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if(Intent.ACTION_SCREEN_ON.equals(action)){
            Log.d(TAG, "screen is on...");
        }else if(Intent.ACTION_SCREEN_OFF.equals(action)){
            Log.d(TAG, "screen is off...");
        }
        netCheckReceiver = this;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // No active network counts as offline, whichever adapters exist.
        if (activeNetInfo == null) {
            SendBroadcast.networkState(context, Const.NO_NETWORK);
            ToastUtil.showToastMessage("网络以断开");
            BaMainActivity.networkState = Const.NO_NETWORK;
            return;
        }

        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked before mobile, so when both report connected the state becomes WIFI.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            SendBroadcast.networkState(context, Const.WIFI);
            Log.i("NetworkStateChanged", "打开的是wifi");
            ToastUtil.showToastMessage("正在使用WIFI");
            BaMainActivity.networkState = Const.WIFI;
            return;
        }

        NetworkInfo mobNetInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // When an active network is neither connected Wi-Fi nor connected mobile, nothing is sent
        // and networkState keeps its previous value.
        if (mobNetInfo != null && mobNetInfo.isConnected()){
            BaMainActivity.networkState = Const.FLOW;
            SendBroadcast.networkState(context, Const.FLOW);
            Log.i("NetworkStateChanged", "打开的是mobile");
            ToastUtil.showToastMessage("正在使用2G/3G/4G网络");
        }
    }

}
