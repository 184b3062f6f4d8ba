// Stand-in for the AppLovin SDK's AppLovinSdk: one per process, holding the SDK key from the app's
// manifest meta-data "applovin.sdk.key" (null when absent) and the ad service.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinAdService adService;

    private AppLovinSdk(String sdkKey) {
        adService = new AppLovinAdService(sdkKey);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            String sdkKey = null;
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                sdkKey = meta == null ? null : meta.getString("applovin.sdk.key");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            instance = new AppLovinSdk(sdkKey);
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
