/*
 * Broadcasts the given network state code under the extra "author" to any receiver registered for
 * this action.
 */
package com.torlenex.younonglexuan.market.util;

import android.content.Context;
import android.content.Intent;

/**
 * 发送网络状态广播：state为0(WIFI)、1(2/3/4G)、2(无网络)
 */
public class SendBroadcast {

	public static void networkState(Context context, int state) {
		Intent intent = new Intent("cn.abel.action.broadcast");
		intent.putExtra("author", state);
		context.sendBroadcast(intent);
	}
}
