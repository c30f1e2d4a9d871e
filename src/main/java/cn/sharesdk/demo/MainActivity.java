/*
 * Maps a share callback's action code to its Platform constant name, and any other code to
 * "UNKNOWN".
 */
package cn.sharesdk.demo;

import cn.sharesdk.framework.Platform;

/**
 * 分享回调的动作名称
 */
public class MainActivity {

	public static String actionToString(int action) {
		switch (action) {
		case Platform.ACTION_AUTHORIZING:
			return "ACTION_AUTHORIZING";
		case Platform.ACTION_USER_INFOR:
			return "ACTION_USER_INFOR";
		case Platform.ACTION_SHARE:
			return "ACTION_SHARE";
		default:
			return "UNKNOWN";
		}
	}
}
