/*
 * Keeps one TorvaNix interstitial loaded and shows it on request, cycling through the unit ids in
 * ids. init creates the single instance and starts the first load after 4 seconds.
 * onInterstitialAdLoaded marks the ad ready and show consumes that flag. Closing the ad, or a
 * failed load, schedules the next load through a Timer whose delay grows with consecutive
 * failures. FGMPlatform.Ad_sendInterstitial reports 0 when show found nothing ready and 1 when the
 * ad was closed.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixAdInfo;
import com.torvanix.interstitial.api.TorvaNixInterstitial;
import com.torvanix.interstitial.api.TorvaNixInterstitialListener;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameTPInterstitial implements TorvaNixInterstitialListener {
    private static GameTPInterstitial self;
    private static final String TAG = "GameTPInterstitial";
    /**
     * Must hold at least one unit id before the first load, because an empty array makes the
     * modulo in createAndLoadInterstitial throw ArithmeticException.
     */
    public static String[] ids = {};
    private TorvaNixInterstitial interstitial;
    //广告展示状态
    private Boolean isReady;
    public BaseActivity platform;
    private Timer timer;
    /**
     * Counts consecutive failed loads for the retry delay; it is reset to 0 by a successful load.
     */
    private int loadFailCount;
    /**
     * Picks the next id in turn and is reset to 0 on close, so the next load starts at the first
     * id.
     */
    private int loadedIdIndex;

    /**
     * Returns the shared instance. The Handler uses the calling thread's Looper, and platform and
     * ids must be set within the 4 second delay.
     */
    public static GameTPInterstitial init() {
        if (null == self) {
            self = new GameTPInterstitial();
            self.isReady = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            }, 4000);
        }
        return self;
    }

    public void startNewGame() {
        createAndLoadInterstitial();
    }

    private void createAndLoadInterstitial() {
        // Posted to the UI thread because the retry path calls this from a Timer thread.
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "TOPON_interstitial->Android createAndLoadInterstitial");
                String adId = ids[loadedIdIndex % ids.length];
                loadedIdIndex++;
                // The old ad's listener is removed first, so its late callbacks cannot change
                // isReady or schedule another load.
                if (self.interstitial != null) {
                    self.interstitial.setAdListener(null);
                    self.interstitial = null;
                }
                self.interstitial = new TorvaNixInterstitial(platform,adId);
                self.interstitial.setAdListener(self);
                self.interstitial.load();
            }
        });
    }

    public Boolean isReady() {
        return self.interstitial != null && isReady;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "TOPON_interstitial->Android \u663e\u793a\u63d2\u5c4f\u5e7f\u544a");
                if (self.isReady()) {
                    Log.d(TAG, "TOPON_interstitial Ad was ready.......................");
                    // Cleared before showing, so a second show before the next load reports 0.
                    self.isReady = false;
                    self.interstitial.show();
                } else {
                    Log.d(TAG, "TOPON_interstitial Ad was not ready.......................");
                    FGMPlatform.Ad_sendInterstitial(0);
                }
            }
        });
    }


    @Override
    public void onInterstitialAdLoaded() {
        // Drops any pending retry so it cannot replace the ad that just loaded.
        self.clearInterstitialDelay();
        loadFailCount = 0;
        self.isReady = true;
        Log.d(TAG, "TOPON_interstitial onAdLoaded.");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.d(TAG, "TOPON_interstitial:onAdFailedToLoad. rewardNumIndex: " + loadFailCount + "   errorCode: " + adError.printStackTrace());
        self.isReady = false;
        // Retries stop once 10000 consecutive failures have been counted.
        if (loadFailCount < 10000) {
            loadFailCount++;
            self.createAndLoadInterstitialDelay();
        }
    }

    @Override
    public void onInterstitialAdClicked(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_interstitial onInterstitialAdClicked network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onInterstitialAdShow(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_interstitial onInterstitialAdShow network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onInterstitialAdClose(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_interstitial onInterstitialAdClose network: " + torvaNixAdInfo.getNetworkType());
        FGMPlatform.Ad_sendInterstitial(1);
        // Restarts the id rotation; loadFailCount is 0 after the earlier success, so the reload
        // runs at once.
        loadedIdIndex = 0;
        self.createAndLoadInterstitialDelay();
    }

    @Override
    public void onInterstitialAdVideoStart() {
        Log.d(TAG, "TOPON_interstitial onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd() {
        Log.d(TAG, "TOPON_interstitial onInterstitialAdVideoEnd");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.d(TAG, "TOPON_interstitial onInterstitialAdVideoError error: " + adError.printStackTrace());
    }

    private void createAndLoadInterstitialDelay() {
        clearInterstitialDelay();
        // The delay grows by 3 s per failure, capped at 30 s: two failures wait 6 s, and ten or
        // more wait 30 s.
        int delay = loadFailCount * 3;
        delay = delay > 30 ? 30 : delay;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                createAndLoadInterstitial();
            }
        }, delay * 1000);
    }

    private void clearInterstitialDelay() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

}
