package com.cyvonor.pelmenex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.log.MsgLoger;

public class Utils {

    private static final String TAG = "Utils";
    private static final String STORE_PACKAGE = "com.android.vending";

    /** versionName of an installed package, "" when it is not installed or the SDK has not started. */
    public static String getAppVersion(String packageName) {
        try {
            // A null context and an uninstalled package both end in the catch below.
            return FGSDK.getInstances().getContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            MsgLoger.w(TAG, e);
            return "";
        }
    }

    public static String getDeviceNodel() {
        return Build.MODEL;
    }

    /** Whether the store app is installed. */
    public static boolean isGooglePlayGameAwailable() {
        Context context = FGSDK.getInstances().getContext();
        // Tests for a launch intent, so a store package without a launcher entry counts as absent.
        return context != null && context.getPackageManager().getLaunchIntentForPackage(STORE_PACKAGE) != null;
    }

    /** Opens this app's page in the store app. */
    public static void toGooglePlayAppDetail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Restricts the intent to the store app; when it is absent, startActivity throws and the
        // error is only logged.
        intent.setPackage(STORE_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MsgLoger.w(TAG, e);
        }
    }
}
