// Stand-in for the AppLovin SDK's interstitial dialog. show() takes the ad the SDK's ad service loaded
// last and posts adDisplayed then adHidden to the display listener; with no ad waiting it shows
// nothing. The stand-in plays no video and takes no clicks, so the other two listeners are never called.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    public void show() {
        final AppLovinAd ad = sdk.getAdService().takeLoadedAd();
        if (ad == null) {
            Log.w("AppLovinInterstitialAdDialog", "show: no ad loaded");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
                displayListener.adHidden(ad);
            }
        });
    }
}
