/*
 * Plain stand-in for the ShareSDK share service (not served by any registry here): there is no
 * service to start, so initialising only keeps the application context.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}
