// Stand-in for the TorvaNix ad SDK's base of an ad network's interstitial adapter: c is the listener
// for loads (set by loadInterstitialAd), d the listener for showings (the SDK sets it before a show).
package com.torvanix.interstitial.unitgroup.api;

import android.content.Context;

import com.torvanix.api.TorvaNixMediationSetting;

import java.util.Map;

public abstract class CustomInterstitialAdapter {
    public CustomInterstitialListener c;
    public CustomInterstitialListener d;

    public abstract void loadInterstitialAd(Context context, Map<String, Object> localParams,
            TorvaNixMediationSetting serverSetting, CustomInterstitialListener listener);

    public abstract void clean();

    public abstract boolean isAdReady();

    public abstract void show(Context context);

    public abstract String getSDKVersion();

    public abstract void onResume();

    public abstract void onPause();
}
