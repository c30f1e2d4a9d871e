/*
 * Plain stand-in for the ShareSDK share service (not served by any registry here): its cache
 * folder helper.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

    /** The app's cache folder, or the named folder inside it, made if missing. */
    public static String getCachePath(Context context, String folder) {
        File dir = folder == null ? context.getCacheDir() : new File(context.getCacheDir(), folder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
