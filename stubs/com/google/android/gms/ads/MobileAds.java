// Stand-in for the Google Mobile Ads SDK's MobileAds: gives the one rewarded video ad of the process.
// loadAd loads when the ad unit id is non-empty (onRewardedVideoAdLoaded) and fails otherwise
// (onRewardedVideoAdFailedToLoad(1), invalid request). show() of a loaded ad uses it up and reports
// onRewardedVideoAdOpened, onRewarded, then onRewardedVideoAdClosed; with none loaded it shows nothing.
// pause/resume have nothing to do; destroy drops the loaded ad. Callbacks are posted to the main
// thread and go to the listener set then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new Rewarded();
        }
        return rewardedVideoAd;
    }

    private static class Rewarded implements RewardedVideoAd {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, PublisherAdRequest request) {
            final boolean ok = !TextUtils.isEmpty(adUnitId);
            handler.post(() -> {
                loaded = ok;
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(1);
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(() -> {
                RewardedVideoAdListener l = listener;
                if (l != null) {
                    // onRewardedVideoStarted and onRewardedVideoCompleted are never called here,
                    // unlike the SDK, which calls them as the video plays.
                    l.onRewardedVideoAdOpened();
                    l.onRewarded(new RewardItem() {
                    });
                    l.onRewardedVideoAdClosed();
                }
            });
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void destroy(Context context) {
            loaded = false;
        }
    }
}
