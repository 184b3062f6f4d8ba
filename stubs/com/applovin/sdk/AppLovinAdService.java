// Stand-in for the AppLovin SDK's ad service. loadNextAdForZoneId loads when the zone id is non-empty,
// loadNextAd (the default zone) when the app has an SDK key: adReceived, else failedToReceiveAd(204,
// no fill). The ad received last and not yet taken waits for an interstitial dialog's show().
// Callbacks are posted to the main thread.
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
        load(zoneId, !TextUtils.isEmpty(zoneId), listener);
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(null, !TextUtils.isEmpty(sdkKey), listener);
    }

    private void load(final String zoneId, final boolean ok, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                listener.failedToReceiveAd(204);
                return;
            }
            loadedAd = new AppLovinAd(zoneId);
            listener.adReceived(loadedAd);
        });
    }

    /** Stand-in only (for the adview stand-ins): hands over the waiting ad, null when there is none. */
    public AppLovinAd takeLoadedAd() {
        AppLovinAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
