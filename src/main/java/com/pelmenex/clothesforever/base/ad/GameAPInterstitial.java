/*
 * Keeps one shared AppLovin interstitial loaded and shows it on request, reporting the outcome to
 * FGMPlatform. init creates the singleton and posts the first load 15 seconds later; platform must
 * be assigned before then, because every load goes through platform.runOnUiThread. Loads rotate
 * through zoneIds, or request a plain interstitial-size ad when none are set, and the SDK calls
 * back into this same object. A received ad sets isReady and cancels any pending retry. A failure
 * schedules a retry whose delay grows with the failure count, and hiding a shown ad reports 1,
 * resets the rotation and reloads.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameAPInterstitial implements AppLovinAdLoadListener, AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdVideoPlaybackListener
{
    private final static String TAG = "GameAPInterstitial";
    /**
     * The single instance; runnables and SDK callbacks all act on it, so every field below is
     * shared state of this one object.
     */
    private static GameAPInterstitial self = null;

    public BaseActivity platform;
    /**
     * Zone ids to rotate through; when empty or null, loads fall back to the generic interstitial
     * request.
     */
    public static String[] zoneIds = new String[0];
    /**
     * Counts zone loads since the last hide; modulo the zone count it picks the next zone.
     */
    private int loadedZoneIdIndex = 0;
    /**
     * Consecutive load failures; it sets the retry delay and is reset to 0 by a successful load.
     */
    private int loadFailCount = 0;//请求广告失败次数
    private Timer timer;
    /**
     * Set to false in init so the unboxing in isReady sees a value; cleared on show so a loaded ad
     * is shown only once.
     */
    private Boolean isReady;
    private AppLovinAd interstitial;

    public static GameAPInterstitial init() {
        if (self == null) {
            self = new GameAPInterstitial();
            self.isReady = false;

            Handler handler = new Handler();
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            };
            // The Handler posts to the looper of the thread calling init, so the first load starts
            // 15000 ms after init.
            handler.postDelayed(runable, 15000);
        }
        return self;
    }


    public void startNewGame() {
        // 开始加载 interstitial
        self.createAndLoadInterstitial();
    }

    private void createAndLoadInterstitial() {
        // Posted to the UI thread because this also runs from Timer threads during retries.
        self.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (zoneIds != null && zoneIds.length > 0) {
                    int count = GameAPInterstitial.zoneIds.length;
                    // With 3 zones and loadedZoneIdIndex 4, 4 % 3 picks zoneIds[1].
                    String zoneId = GameAPInterstitial.zoneIds[loadedZoneIdIndex % count];
                    Log.d(TAG, "AP_interstitial->Android createAndLoadInterstitial loadedZoneIdIndex:" + loadedZoneIdIndex + ", zoneId:" + zoneId);

                    // Advanced after the pick, so a retry after a failure asks the next zone.
                    loadedZoneIdIndex = loadedZoneIdIndex + 1;
                    AppLovinSdk.getInstance(GameAPInterstitial.this.platform).getAdService().loadNextAdForZoneId(zoneId, self);
                } else {
                    Log.d(TAG, "AP_interstitial->Android createAndLoadInterstitial");

                    AppLovinSdk.getInstance(GameAPInterstitial.this.platform).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, self);
                }
            }
        });
    }

    public Boolean isReady() {
        // Needs both a received ad and the flag; the ad reference stays set after showing, so the
        // flag alone blocks reuse.
        return self.interstitial != null && isReady;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "AP_initAd->Android 显示插屏广告");
                if (GameAPInterstitial.self.isReady()) {
                    Log.d(TAG, "AP_interstitial Ad was ready.......................");
                    self.isReady = false;

                    AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(GameAPInterstitial.this.platform), GameAPInterstitial.this.platform);
                    dialog.setAdClickListener(self);
                    dialog.setAdDisplayListener(self);
                    dialog.setAdVideoPlaybackListener(self);
                    dialog.showAndRender(self.interstitial);
                } else {
                    Log.d(TAG, "AP_interstitial Ad was not ready.......................");
                    // 0 tells the game no interstitial was shown.
                    FGMPlatform.Ad_sendInterstitial(0);
                }
            }
        });
    }

    @Override
    public void adReceived(AppLovinAd ad)
    {
        // Stops a pending retry so it does not replace the ad that just arrived.
        self.clearInterstitialDelay();
        loadFailCount = 0;
        self.isReady = true;
        self.interstitial = ad;

        Log.d(TAG, "AP_interstitialDidReceiveAd.   ");
    }

    @Override
    public void failedToReceiveAd(int code)
    {
        Log.d(TAG, "AP_interstitial:didFailToReceiveAdWithError. rewardNumIndex: "+loadFailCount+"   errorCode: " + code);
        self.isReady = false;

        // After 10000 counted failures, no further retry is scheduled and loading stops.
        if (loadFailCount < 10000) {
            loadFailCount = loadFailCount + 1;
            self.createAndLoadInterstitialDelay();
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d(TAG, "AP_interstitial was Displayed");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Log.d(TAG, "AP_interstitial wasHiddenIn");
        FGMPlatform.Ad_sendInterstitial(1);
        // Rotation restarts at the first zone. With loadFailCount at 0, the delay below is 0, so
        // the next load begins at once.
        loadedZoneIdIndex = 0;
        self.createAndLoadInterstitialDelay();
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        Log.d(TAG, "AP_interstitialAdDidClick");
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        Log.d(TAG, "AP_interstitial Started");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        Log.d(TAG, "AP_interstitial Ended");
    }

    private void createAndLoadInterstitialDelay() {
        // Only one pending reload may exist; an earlier timer is cancelled first.
        clearInterstitialDelay();

        // Delay is 3 seconds per failure, capped at 30: 1 failure gives 3 s, 4 give 12 s, 10 or
        // more give 30 s.
        int delaySecond = loadFailCount * 3;
        if (delaySecond > 30) {
            delaySecond = 30;
        }
        // A new Timer is needed each time because a cancelled java.util.Timer cannot schedule more
        // tasks.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                GameAPInterstitial.this.createAndLoadInterstitial();
            }
        }, delaySecond * 1000);
    }

    private void clearInterstitialDelay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
