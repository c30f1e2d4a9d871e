/*
 * Shows short toasts using the application instance from YounongApplication rather than an
 * Activity context.
 */
package com.torlenex.younonglexuan.market.util;

import android.content.Context;
import android.widget.Toast;

import com.torlenex.younonglexuan.market.YounongApplication;

/**
 * This class shows the Toast message
 *
 */

public class ToastUtil{

    /**
     * Function to show the Toast message on screen
     */
    public static void showToastMessage(Context context, String msg) {
        Toast.makeText(YounongApplication.getInstance(), msg,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets callers with no Context at hand, such as the network receiver, show a toast.
     */
    public static void showToastMessage(String msg) {
        Toast.makeText(YounongApplication.getInstance(), msg,
                Toast.LENGTH_SHORT).show();
    }

}
