// Stand-in for the AppLovin SDK's rewarded (incentivized) interstitial. preload loads through the SDK's
// ad service (a non-empty zone id, or the default zone when the app has an SDK key) and keeps the ad
// for itself. show() of the kept ad uses it up and posts adDisplayed, userRewardVerified (with an empty
// response: the stand-in has no reward server), then adHidden; with no ad it shows nothing. The
// stand-in plays no video and takes no clicks, so those two listeners are never called.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(null, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadForIncentivized(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                if (listener != null) {
                    listener.adReceived(received);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, final AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        ad = null;
        if (shown == null) {
            Log.w("AppLovinIncentivized", "show: no ad loaded");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(shown);
            }
            if (rewardListener != null) {
                rewardListener.userRewardVerified(shown, new HashMap<String, String>());
            }
            if (displayListener != null) {
                displayListener.adHidden(shown);
            }
        });
    }
}
