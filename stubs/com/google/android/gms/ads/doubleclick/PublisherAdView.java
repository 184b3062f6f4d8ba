// Stand-in for the Google Mobile Ads SDK's banner view: an empty FrameLayout. loadAd loads when the ad
// unit id is non-empty (onAdLoaded) and fails otherwise (onAdFailedToLoad(1), invalid request); the
// callbacks are posted to the main thread and go to the listener set then. getAdSize() is the first
// size set. A tap on the view (performClick) is a click on the ad: onAdClicked. destroy() drops the
// listener, so a destroyed view reports nothing more.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public AdSize getAdSize() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (adListener != null) {
            adListener.onAdClicked();
        }
        return true;
    }

    public void destroy() {
        adListener = null;
    }

    public void loadAd(PublisherAdRequest request) {
        // An unset ad unit id fails the load here, while the SDK throws IllegalStateException.
        final boolean ok = !TextUtils.isEmpty(adUnitId);
        handler.post(() -> {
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
}
