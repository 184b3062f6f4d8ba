/*
 * Thin static wrappers over android.util.Log that write under the tag the caller passes.
 */
package com.cyvonor.pelmenex.log;

import android.util.Log;

/**
 * SDK 日志 / the SDK's log, written to android.util.Log.
 */
public class MsgLoger {

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message print as the text "null"; i and e do the same.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
