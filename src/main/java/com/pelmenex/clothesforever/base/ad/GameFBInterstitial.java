/*
 * Keeps one shared Facebook Audience Network interstitial loaded, shows it on request and reports
 * outcomes to FGMPlatform. init creates the singleton and starts loading 25 seconds later, so
 * platform and a non-empty ids must be set by then. Each load destroys the previous ad object and
 * builds a new one for the next placement id, with this object as listener. A loaded ad is marked
 * ready and also starts a 30-minute timer that replaces it with a fresh load unless it is shown
 * first. Errors retry after a growing delay, and dismissal reports 1 and reloads.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameFBInterstitial implements InterstitialAdListener
{
    private final static String TAG = "GameFBInterstitial";
    /**
     * The single instance that runnables, timers and ad callbacks all act on.
     */
    private static GameFBInterstitial self = null;

    public BaseActivity platform;
    /**
     * Placement ids to rotate through; unlike the AppLovin classes there is no fallback, so at
     * least one is required.
     */
    public static String[] ids = new String[0];
    /**
     * Counts loads since the last dismissal; modulo the id count it selects the placement.
     */
    private int loadedIdIndex = 0;
    private int loadFailCount = 0;//请求广告失败次数
    /**
     * Holds the pending retry after an error or a dismissal.
     */
    private Timer timer;
    /**
     * Holds the 30-minute refresh of an ad that loaded but was not shown.
     */
    private Timer reloadTimer;
    private Boolean isReady;
    private InterstitialAd interstitial;

    public static GameFBInterstitial init() {
        if (self == null) {
            self = new GameFBInterstitial();
            self.isReady = false;

            Handler handler = new Handler();
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            };
            // The first load is delayed 25000 ms on the looper of the thread that calls init.
            handler.postDelayed(runable, 25000);
        }
        return self;
    }


    public void startNewGame() {
        // 开始加载 interstitial
        createAndLoadInterstitial();
    }

    private void createAndLoadInterstitial() {
        // Runs on the UI thread because both timers call this from their own threads.
        self.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With an empty ids array, count is 0 and the modulo throws ArithmeticException.
                int count = GameFBInterstitial.ids.length;
                String placementId = GameFBInterstitial.ids[loadedIdIndex % count];
                loadedIdIndex = loadedIdIndex + 1;

                // The previous ad object is destroyed before a new one replaces it, and nothing is
                // ready until the new one loads.
                if (self.interstitial != null) {
                    self.interstitial.destroy();
                }
                self.isReady = false;

                Log.d(TAG, "FB_interstitial->Android createAndLoadInterstitial placementID: " + placementId);
                self.interstitial = new InterstitialAd(GameFBInterstitial.this.platform, placementId);
                self.interstitial.setAdListener(self);
                self.interstitial.loadAd();
            }
        });
    }

    public Boolean isReady() {
        // The ad object survives showing, so the flag is what prevents the same ad from being
        // shown twice.
        return self.interstitial != null && isReady;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "FB_interstitial->Android 显示插屏广告");
                if (self.isReady()) {
                    Log.d(TAG, "FB_interstitial Ad was ready.......................");
                    self.isReady = false;

                    self.interstitial.show();
                    // Cancels the refresh so the ad on screen is not destroyed by a reload.
                    self.clearReloadInterstitial();
                } else {
                    Log.d(TAG, "FB_interstitial Ad was not ready.......................");
                    FGMPlatform.Ad_sendInterstitial(0);
                }
            }
        });
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(TAG, "FB_interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(TAG, "FB_interstitial DidDismissScreen");
        FGMPlatform.Ad_sendInterstitial(1);
        // Rotation restarts at the first placement; loadFailCount is 0 after a successful load, so
        // the reload is immediate.
        loadedIdIndex = 0;
        self.createAndLoadInterstitialDelay();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        Log.d(TAG, "FB_interstitial:didFailToReceiveAdWithError. rewardNumIndex: "+loadFailCount+"   errorCode: " + adError.getErrorCode() + "   description: " + adError.getErrorMessage());
        self.isReady = false;

        // Beyond 10000 counted failures, no retry is scheduled.
        if (loadFailCount < 10000) {
            // Error 1001 counts as 10 failures, so the next retry waits the full 30 s (10 × 3
            // capped); other errors add 1.
            if (adError.getErrorCode() == 1001) {
                loadFailCount = loadFailCount + 10;
            } else {
                loadFailCount = loadFailCount + 1;
            }
            self.createAndLoadInterstitialDelay();
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Stops a pending retry so it does not destroy the ad that just loaded.
        self.clearInterstitialDelay();
        loadFailCount = 0;
        self.isReady = true;

        Log.d(TAG, "FB_interstitial DidReceiveAd.   ");
        // Starts the 30-minute refresh; a later show cancels it.
        self.reloadInterstitial();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "FB_interstitial AdDidClick");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "FB_interstitial ad impression logged!");
    }

    private void createAndLoadInterstitialDelay() {
        clearInterstitialDelay();

        // 3 seconds per failure, capped at 30: 2 failures give 6 s, 10 or more give 30 s.
        int delaySecond = loadFailCount * 3;
        if (delaySecond > 30) {
            delaySecond = 30;
        }
        // A cancelled java.util.Timer cannot be reused, so a new one is created.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                GameFBInterstitial.this.createAndLoadInterstitial();
            }
        }, delaySecond * 1000);
    }

    private void clearInterstitialDelay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void reloadInterstitial() {
        clearReloadInterstitial();

        reloadTimer = new Timer();
        reloadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Destroys the unshown ad and loads a fresh one from the next placement.
                GameFBInterstitial.this.createAndLoadInterstitial();
            }
        }, 1800 * 1000);
    }

    private void clearReloadInterstitial() {
        if (reloadTimer != null) {
            reloadTimer.cancel();
            reloadTimer = null;
        }
    }
}
