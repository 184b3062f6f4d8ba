// Stand-in for the Audience Network SDK's interstitial (loading as AdBase says). show() of a loaded ad
// uses it up and posts onInterstitialDisplayed then onInterstitialDismissed; with none loaded it
// returns false and reports nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!takeLoaded()) {
            return false;
        }
        handler.post(() -> {
            InterstitialAdListener l = (InterstitialAdListener) listener;
            if (l != null) {
                // Unlike the SDK, this stub never posts onLoggingImpression.
                l.onInterstitialDisplayed(this);
                l.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
