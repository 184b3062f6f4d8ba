// Stand-in for the Google Mobile Ads SDK's interstitial. loadAd loads when the ad unit id is non-empty
// (onAdLoaded) and fails otherwise (onAdFailedToLoad(1), invalid request). show() of a loaded ad uses
// it up and reports onAdOpened then onAdClosed; with none loaded it shows nothing. Callbacks are
// posted to the main thread and go to the listener set then.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(PublisherAdRequest request) {
        // An unset ad unit id fails the load here, while the SDK throws IllegalStateException.
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        handler.post(() -> {
            loaded = ok;
            if (adListener == null) {
                return;
            }
            if (ok) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(1);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            AdListener l = adListener;
            if (l != null) {
                l.onAdOpened();
                l.onAdClosed();
            }
        });
    }
}
