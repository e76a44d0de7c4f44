/*
 * Small UI helpers: building a toast, converting dip to pixels, and starting WebViewActivity with
 * the URL under the extra "url".
 */
package com.lanvebex.zhangjiakoucityportal.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanvebex.zhangjiakoucityportal.ui.WebViewActivity;

public class UiUtils {
    /**
     * Returns the Toast without showing it; the caller must call show().
     */
    public static Toast showToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dip at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
