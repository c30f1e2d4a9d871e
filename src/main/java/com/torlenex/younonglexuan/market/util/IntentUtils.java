/*
 * Builds Intents for moving between the app's screens and for opening the system settings screen.
 */
package com.torlenex.younonglexuan.market.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.torlenex.younonglexuan.market.TopActivity;
import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.XiangqinActivity;

/**
 * 用于跳转到改页面的
 */
public class IntentUtils {

    public static Intent forUrl(Context context, String url) {
        Intent intent;

        // Keeps only the text before the first '='. For example, DETAILS followed by "=12" splits
        // to DETAILS, and that URL opens the details screen.
        String[] URL = url.split("=");//目的是为了取值url为详情页数据

        // The match ignores case. A URL with no '=' is compared whole, so it goes to TopActivity
        // unless it equals the prefix exactly.
        if (URL[0].equalsIgnoreCase(AppConstants.JubgeURL.DETAILS)){
            intent = new Intent(context, XiangqinActivity.class);
            intent.putExtra("url", url);
        }
        else {
            intent = new Intent(context, TopActivity.class);
            intent.putExtra("url", url);
        }

        return intent;
    }

    public static Intent settings(){
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        return intent;
    }


}
