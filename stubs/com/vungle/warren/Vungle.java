// Stand-in for the Vungle SDK's Vungle facade. init with a non-empty app id initializes the SDK
// (InitCallback.onSuccess), with an empty one it fails (onError). Nothing in the app calls init, so
// until a caller does, isInitialized() is false and the app's Vungle wrappers skip their loads.
// loadAd loads when the SDK is initialized and the placement id is non-empty (onAdLoad), else onError.
// playAd of a loaded placement uses it up and reports onAdStart then onAdEnd(completed true, clicked
// false); of any other, onError. Callbacks are posted to the main thread.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        final boolean ok = !TextUtils.isEmpty(appId);
        post(() -> {
            initialized = ok;
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(new IllegalArgumentException("the app id is empty"));
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        post(() -> {
            if (!initialized) {
                callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
            } else if (TextUtils.isEmpty(placementId)) {
                callback.onError(placementId, new IllegalArgumentException("the placement id is empty"));
            } else {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /** adConfig: play settings; the stand-in has none to apply. */
    public static void playAd(final String placementId, Object adConfig, final PlayAdCallback callback) {
        final boolean ok = loaded.remove(placementId);
        post(() -> {
            if (!ok) {
                callback.onError(placementId, new IllegalStateException("no ad loaded for " + placementId));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }
}
