// Stand-in for the AppLovin SDK's ad service. loadNextAdForZoneId loads when the zone id is non-empty,
// loadNextAd (the default zone) when the app has an SDK key: adReceived, else failedToReceiveAd(204,
// no fill). Callbacks are posted to the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AppLovinAdService {
    private final String sdkKey;

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, !TextUtils.isEmpty(zoneId), listener);
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(null, !TextUtils.isEmpty(sdkKey), listener);
    }

    /** Stand-in only (for the rewarded stand-in): loads as above (null zone: the default one). */
    public void loadForIncentivized(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, !TextUtils.isEmpty(zoneId == null ? sdkKey : zoneId), listener);
    }

    private void load(final String zoneId, final boolean ok, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                listener.failedToReceiveAd(204);
                return;
            }
            listener.adReceived(new AppLovinAd(zoneId));
        });
    }
}
