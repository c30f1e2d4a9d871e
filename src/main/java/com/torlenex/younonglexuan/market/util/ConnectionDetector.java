/*
 * Reports the connection type as a Const code by querying ConnectivityManager on demand, unlike
 * NetCheckReceiver, which waits for broadcasts.
 */
package com.torlenex.younonglexuan.market.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torlenex.younonglexuan.market.Tots.Const;

public class ConnectionDetector {
    private Context _context;
    public ConnectionDetector(Context context){
        this._context = context;
    }

    /**
     * Returns WIFI or FLOW when any network reports CONNECTED and an active network exists,
     * choosing by the active network's type; otherwise returns NO_NETWORK. Any active type other
     * than Wi-Fi, Ethernet for example, also gives FLOW.
     */
    public int getNetworkState(){
        ConnectivityManager connectivity =
                (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (connectivity != null)
        {
            // Only the first connected entry matters, because the loop returns on it; that entry's
            // own type is ignored and the active network's type decides.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++){
                    // With no active network (e.g. during a switch) there is no connection yet.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED && activeInfo != null)
                    {
                        int netType = activeInfo.getType();
                        if (netType == ConnectivityManager.TYPE_WIFI) {
                            /* 当前的网络连接为wifi */
                            return Const.WIFI;
                        } else {
                            /* 网络连接为2G/3G */
                            return Const.FLOW;
                        }
                    }
                }
        }
        return Const.NO_NETWORK;
    }

}
