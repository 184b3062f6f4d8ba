/*
 * Keeps one shared AppLovin rewarded video loaded and shows it on request, reporting results to
 * FGMPlatform. init creates the singleton and posts the first request 12 seconds later; platform
 * must be assigned by then. Each request builds a new incentivized-interstitial object for the
 * next zone in zoneIds, or a zoneless one, and preloads it with this object as listener. A
 * received ad sets isReady. A failure retries after a delay that grows with the failure count.
 * Hiding a shown ad reports the reward, resets the rotation and preloads again, while the
 * server-validation callbacks only log.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameAPRewardedVideo implements AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener
{
    private final static String TAG = "GameAdRewardedVideo";
    /**
     * The single instance that all runnables and SDK callbacks use, so its fields are shared
     * state.
     */
    private static GameAPRewardedVideo self = null;

    public BaseActivity platform;
    /**
     * Zone ids to rotate through; empty or null means a zoneless incentivized interstitial is
     * created.
     */
    public static String[] zoneIds = new String[0];
    /**
     * Counts zone requests since the last hide; modulo the zone count it picks the zone, e.g. 2
     * zones and index 3 gives zoneIds[1].
     */
    private int loadedZoneIdIndex = 0;
    /**
     * False after init, true once a preload succeeds, false again when shown or when a load fails.
     */
    private Boolean isReady;
    private int loadFailCount = 0;//请求广告失败次数

    private Timer timer;

    /**
     * Replaced on every request, so it holds the latest preloaded video; adReceived does not store
     * the ad itself.
     */
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;

    public static GameAPRewardedVideo init() {
        if (self == null) {
            self = new GameAPRewardedVideo();
            self.isReady = false;

            Handler handler = new Handler();
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            };
            // The first request is delayed 12000 ms on the looper of the thread that calls init.
            handler.postDelayed(runable, 12000);
        }
        return self;
    }


    public void startNewGame() {
        // 开始加载激励广告
        self.requestRewardedVideo();
    }

    private void requestRewardedVideo() {
        // Runs on the UI thread because retries arrive from Timer threads.
        self.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (zoneIds != null && zoneIds.length > 0) {
                    int count = GameAPRewardedVideo.zoneIds.length;
                    String zoneId = GameAPRewardedVideo.zoneIds[loadedZoneIdIndex % count];
                    Log.d(TAG, "AP_Reward->Android load RewardedVideo loadedZoneIdIndex:" + loadedZoneIdIndex + ", zoneId:" + zoneId);

                    // Advanced after the pick, so a retry after a failure tries the next zone.
                    loadedZoneIdIndex = loadedZoneIdIndex + 1;
                    GameAPRewardedVideo.this.incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(zoneId, AppLovinSdk.getInstance(GameAPRewardedVideo.this.platform));
                } else {
                    Log.d(TAG, "AP_Reward->Android load RewardedVideo");

                    GameAPRewardedVideo.this.incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(AppLovinSdk.getInstance(GameAPRewardedVideo.this.platform));
                }

                // The load result comes back to adReceived or failedToReceiveAd on this same
                // object.
                GameAPRewardedVideo.this.incentivizedInterstitial.preload(self);
            }
        });
    }

    public Boolean isReady() {
        // Requires an object, the SDK's own ready check and the flag; the flag keeps one preloaded
        // video from being shown twice.
        return self.incentivizedInterstitial != null && GameAPRewardedVideo.this.incentivizedInterstitial.isAdReadyToDisplay() && self.isReady;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "AP_Reward->Android 显示奖励广告");

                if (GameAPRewardedVideo.self.isReady()) {
                    Log.d(TAG, "AP_Reward Ad was ready.......................");
                    self.isReady = false;

                    // This object serves as reward, playback, display and click listener, so all
                    // outcomes land in the callbacks below.
                    GameAPRewardedVideo.this.incentivizedInterstitial.show(self.platform, self, self, self, self);
                } else {
                    Log.d(TAG, "AP_Reward Ad was not ready.......................");
                    // 0 tells the game no video was shown and no reward is due.
                    FGMPlatform.Ad_sendRewarded(0);
                }
            }
        });
    }

    @Override
    public void adReceived(AppLovinAd ad)
    {
        // Cancels a pending retry so it does not replace the video that just loaded.
        self.clearRewardedVideoDelay();
        loadFailCount = 0;
        self.isReady = true;

        Log.d(TAG, "AP_Reward based video ad is received. ");
    }

    @Override
    public void failedToReceiveAd(int code)
    {
        Log.d(TAG, "AP_Reward based video ad failed to load. rewardNumIndex: "+loadFailCount+"   errorCode: " + code);
        self.isReady = false;

        // Retries stop being scheduled after 10000 counted failures.
        if (loadFailCount < 10000) {
            loadFailCount = loadFailCount + 1;
            self.requestRewardedVideoDelay();
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d(TAG, "AP_Reward wasDisplayedIn.");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Log.d(TAG, "AP_Reward wasHiddenIn.");
        // Rotation restarts at the first zone; with loadFailCount 0, the next preload is scheduled
        // with no delay.
        loadedZoneIdIndex = 0;
        self.requestRewardedVideoDelay();

        Log.d(TAG, "AP_Reward received with currency 111");
        // 1 is sent on every hide, whatever the validation callbacks or playback percentage
        // reported.
        FGMPlatform.Ad_sendRewarded(1);
    }


    @Override
    public void userRewardVerified(AppLovinAd ad, Map response)
    {
        // Both values are cast to String, so other value types in the response map would throw
        // ClassCastException here.
        String currencyName = (String) response.get("currency");
        String amountGivenStr = (String) response.get("amount");
        String toShow = amountGivenStr + " " + currencyName;

        Log.d(TAG, "AP_Reward " + toShow);
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map response)
    {
        Log.d(TAG, "AP_Reward validation request exceeded quota with response: " + response);
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map response)
    {
        Log.d(TAG, "AP_Reward validation request was rejected with response: " + response);
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int errorCode)
    {
        Log.d(TAG, "AP_Reward validation request failed with error code: " + errorCode);
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad)
    {
        Log.d(TAG, "AP_Reward User declined to view ad");
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        Log.d(TAG, "AP_Reward ad clicked");
    }

    private void requestRewardedVideoDelay() {
        // Keeps at most one pending request by cancelling the earlier timer.
        clearRewardedVideoDelay();

        // 5 seconds per failure, capped at 30: 1 failure gives 5 s, 3 give 15 s, 6 or more give 30
        // s.
        int delaySecond = loadFailCount * 5;
        if (delaySecond > 30) {
            delaySecond = 30;
        }
        // A fresh Timer is needed because a cancelled java.util.Timer cannot be reused.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                GameAPRewardedVideo.this.requestRewardedVideo();
            }
        }, delaySecond * 1000);
    }

    private void clearRewardedVideoDelay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad)
    {
        Log.d(TAG, "AP_Reward videoPlaybackBeganInAd.");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched)
    {
        Log.d(TAG, "AP_Reward videoPlaybackEndedInAd.");
    }
}
