// Stand-in for the AppLovin SDK's ad service. loadNextAdForZoneId loads when the zone id is non-empty,
// loadNextAd (the default zone) when the app has an SDK key: adReceived, else failedToReceiveAd(204,
// no fill). The ad received last and not yet taken waits for an interstitial dialog's show(); the
// rewarded stand-in's loads (preload) keep their ads to themselves. Callbacks are posted to the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AppLovinAdService {
    private final String sdkKey;
    private AppLovinAd loadedAd;

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, !TextUtils.isEmpty(zoneId), listener, true);
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(null, !TextUtils.isEmpty(sdkKey), listener, true);
    }

    /** Stand-in only (for the rewarded stand-in): loads as above (null zone: the default one) without keeping the ad. */
    public void loadForIncentivized(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, !TextUtils.isEmpty(zoneId == null ? sdkKey : zoneId), listener, false);
    }

    private void load(final String zoneId, final boolean ok, final AppLovinAdLoadListener listener, final boolean keep) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                listener.failedToReceiveAd(204);
                return;
            }
            AppLovinAd ad = new AppLovinAd(zoneId);
            if (keep) {
                loadedAd = ad;
            }
            listener.adReceived(ad);
        });
    }

    /** Stand-in only (for the adview stand-ins): hands over the waiting ad, null when there is none. */
    public AppLovinAd takeLoadedAd() {
        AppLovinAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
