/*
 * Thin static wrappers over android.util.Log at the verbose, debug and error levels. Each passes
 * the tag, message and throwable on unchanged, with no filtering added.
 */
package com.lanvebex.zhangjiakoucityportal.util;

import android.util.Log;

public class Logger {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verboseWithThrowable(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
