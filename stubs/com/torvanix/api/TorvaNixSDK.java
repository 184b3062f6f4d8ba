// Stand-in for the TorvaNix ad SDK's entry point. The stand-in ads need no app set-up (they load on a
// non-empty unit id), so init and setNetworkLogDebug only log what they are given, under the tag
// "TorvaNixSDK".
package com.torvanix.api;

import android.content.Context;
import android.util.Log;

public class TorvaNixSDK {
    private static final String TAG = "TorvaNixSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init appId: " + appId + (appKey == null || appKey.isEmpty() ? ", no app key" : ", app key set"));
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "setNetworkLogDebug " + debug);
    }
}
