// Stand-in for the Unity Ads SDK's UnityAds facade. initialize keeps the game id and the listener; an
// empty game id reports onUnityAdsError(INITIALIZE_FAILED). A placement is ready when the game id and
// the placement id are non-empty. show of a ready placement reports onUnityAdsStart then
// onUnityAdsFinish(COMPLETED); of any other, onUnityAdsError(SHOW_ERROR). Callbacks are posted to the
// main thread and go to the listener of the last initialize.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /**
     * Only two of the Unity Ads error kinds; the real enum has more, such as NOT_INITIALIZED.
     */
    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static String gameId;
    private static IUnityAdsListener listener;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * testMode is ignored here, unlike Unity Ads, which serves test ads when it is set.
     */
    public static void initialize(Activity activity, String id, IUnityAdsListener adsListener, boolean testMode) {
        gameId = id;
        listener = adsListener;
        if (!isInitialized()) {
            post(() -> {
                if (listener != null) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "the game id is empty");
                }
            });
        }
    }

    public static boolean isInitialized() {
        return !TextUtils.isEmpty(gameId);
    }

    public static boolean isReady(String placementId) {
        return isInitialized() && !TextUtils.isEmpty(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        final boolean ok = isReady(placementId);
        post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            } else {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement " + placementId + " is not ready");
            }
        });
    }
}
