// Stand-in for the Chartboost SDK's Chartboost facade, as the activity forwards its lifecycle to it.
// Nothing in the app starts Chartboost or shows its ads, so there is never an ad on screen: each
// lifecycle call only logs under the tag "Chartboost", and onBackPressed() returns false (the back
// press was not used to close an ad).
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity.getLocalClassName());
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity.getLocalClassName());
    }

    public static boolean onBackPressed() {
        return false;
    }
}
