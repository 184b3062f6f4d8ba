// Stand-in for the IronSource SDK's IronSource facade. init keeps the app key (the last one given).
// With a non-empty key: loadInterstitial reports onInterstitialAdReady, loadBanner onBannerAdLoaded,
// and the rewarded video becomes available (onRewardedVideoAvailabilityChanged(true)) after an init
// naming REWARDED_VIDEO and again after each show. With an empty or no key they fail
// (onInterstitialAdLoadFailed / onBannerAdLoadFailed, code 508; availability false). showInterstitial
// reports onInterstitialAdOpened, onInterstitialAdShowSucceeded, onInterstitialAdClosed;
// showRewardedVideo reports onRewardedVideoAdOpened, onRewardedVideoAdRewarded, onRewardedVideoAdClosed;
// either with nothing loaded reports its show-failed callback (code 509). onResume/onPause log under
// the tag "IronSource". Callbacks are posted to the main thread and go to the listener set then.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static final String TAG = "IronSource";
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static IronSourceError noKey() {
        return new IronSourceError(508, "init failed: the app key is empty");
    }

    private static IronSourceError nothingToShow() {
        return new IronSourceError(509, "no ads to show");
    }

    /**
     * Only the key is kept, with no server check. Of the ad units named, only REWARDED_VIDEO does
     * anything here, whereas the real SDK initialises each unit named.
     */
    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
        for (AD_UNIT unit : adUnits) {
            if (unit == AD_UNIT.REWARDED_VIDEO) {
                loadRewardedVideo();
            }
        }
    }

    /**
     * Only logs here; the real SDK's onResume and onPause also pass the activity's lifecycle on to
     * the ad networks it mediates.
     */
    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        final boolean ok = !TextUtils.isEmpty(appKey);
        post(() -> {
            interstitialReady = ok;
            if (interstitialListener == null) {
                return;
            }
            if (ok) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(noKey());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final boolean ok = interstitialReady;
        interstitialReady = false;
        post(() -> {
            InterstitialListener l = interstitialListener;
            if (l == null) {
                return;
            }
            if (!ok) {
                l.onInterstitialAdShowFailed(nothingToShow());
                return;
            }
            l.onInterstitialAdOpened();
            l.onInterstitialAdShowSucceeded();
            l.onInterstitialAdClosed();
        });
    }

    private static void loadRewardedVideo() {
        final boolean ok = !TextUtils.isEmpty(appKey);
        post(() -> {
            rewardedVideoAvailable = ok;
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(ok);
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        final boolean ok = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        post(() -> {
            RewardedVideoListener l = rewardedVideoListener;
            if (l != null && !ok) {
                l.onRewardedVideoAdShowFailed(nothingToShow());
            } else if (l != null) {
                l.onRewardedVideoAdOpened();
                l.onRewardedVideoAdRewarded(new Placement());
                l.onRewardedVideoAdClosed();
            }
            if (ok) {
                // the SDK loads the next video by itself
                loadRewardedVideo();
            }
        });
    }

    /**
     * The size is ignored and the layout stays empty, whereas the real SDK sizes the banner and
     * fills it with the loaded ad.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        final boolean ok = !TextUtils.isEmpty(appKey);
        post(() -> {
            if (banner.listener == null) {
                return;
            }
            if (ok) {
                banner.listener.onBannerAdLoaded();
            } else {
                banner.listener.onBannerAdLoadFailed(noKey());
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        // Only drops the listener here; the real SDK also tears down the banner and its ad.
        banner.listener = null;
    }
}
