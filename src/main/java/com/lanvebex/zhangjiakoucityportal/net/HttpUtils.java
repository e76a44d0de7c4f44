/*
 * Static helpers over the network layer: request passes straight to HttpRequester, and
 * isWifiEnabled asks NetworkUtil.
 */
package com.lanvebex.zhangjiakoucityportal.net;

import android.content.Context;
import android.util.Log;

import org.apache.http.NameValuePair;

public class HttpUtils {
    public static String request(Context context, String url, NameValuePair... params) {
        return HttpRequester.request(context, url, params);
    }

    /**
     * Any exception from the check is logged and reported as false, so callers never see it.
     */
    public static boolean isWifiEnabled(Context context) {
        boolean b = false;
        try {
            b = NetworkUtil.isWifiDataEnabled(context);
        } catch (Exception e) {
            Log.e("httpUtils.isWifiDataEnable()", e.getMessage());
            e.printStackTrace();
        }
        return b;
    }
}
