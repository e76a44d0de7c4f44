/*
 * Two connectivity checks: whether an active network is connected, and whether the Wi-Fi radio is
 * switched on. The second says nothing of an actual Wi-Fi connection.
 */
package com.lanvebex.zhangjiakoucityportal.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which reads as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isWifiDataEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }
}
