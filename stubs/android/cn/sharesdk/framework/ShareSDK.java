/*
 * Plain stand-in for the ShareSDK share service (not served by any registry here): there is no
 * service to start, so initialising does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
