// Stand-in part shared by the Audience Network ad stand-ins (not an SDK class). loadAd() loads when the
// placement id is non-empty, loadAdFromBid(payload) when the payload is non-empty too: onAdLoaded,
// else onError with code 1001 (no fill). destroy() drops the listener and the ad, after which the ad
// counts as invalidated. Callbacks are posted to the main thread and go to the listener set then.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class AdBase implements Ad {
    final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    AdBase(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        load(true);
    }

    public void loadAdFromBid(String bidPayload) {
        load(!TextUtils.isEmpty(bidPayload));
    }

    private void load(boolean bidOk) {
        final boolean ok = bidOk && !TextUtils.isEmpty(placementId) && !destroyed;
        handler.post(() -> {
            loaded = ok;
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * The SDK also counts an expired ad as invalidated; here only destroy() does.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    /** Uses up the loaded ad; false when none is loaded. */
    boolean takeLoaded() {
        boolean was = loaded;
        loaded = false;
        return was;
    }
}
