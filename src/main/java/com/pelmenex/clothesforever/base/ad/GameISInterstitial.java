/*
 * Loads and shows ironSource interstitials and reports each outcome to the game with
 * FGMPlatform.Ad_sendInterstitial. init registers the single instance as the SDK's interstitial
 * listener at once. Ten seconds later it initialises the SDK and starts the first load, so
 * platform and appKey must be set by then. Load results arrive through the listener: success marks
 * the ad ready, and failure schedules a retry with a growing delay. show reports 0 if no ad is
 * ready; otherwise the close or show-failure callback reports and queues the next load.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameISInterstitial implements InterstitialListener {

    private static GameISInterstitial self;
    private static final String TAG = "GameISInterstitial";
    public BaseActivity platform;
    /**
     * Mirrors the last load callback and is cleared on show; isReady() also requires the SDK to
     * report an interstitial ready.
     */
    private Boolean isReady;
    private int loadFailCount;
    private Timer timer;
    private Timer reloadTimer;
    public static String appKey;

    public static GameISInterstitial init() {
        if (self == null) {
            self = new GameISInterstitial();
            self.isReady = false;
            // Registering here, before the delayed init, means callbacks from the first load
            // already reach this instance.
            IronSource.setInterstitialListener(self);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            }, 10000);
        }
        return self;
    }

    public void startNewGame() {
        Log.d(TAG, "IS_interstitial->Android init appKey: " + appKey);
        IronSource.init(platform, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        createAndLoadInterstitial();
    }

    private void createAndLoadInterstitial(){
        self.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "IS_interstitial->Android createAndLoadInterstitial");
                // The load takes no ad object; its outcome arrives only through the listener
                // callbacks.
                IronSource.loadInterstitial();  
            }
        });
    }

    public Boolean isReady(){
        // For example, after a show clears isReady this returns false until onInterstitialAdReady
        // fires again, even if the SDK still reports ready.
        return IronSource.isInterstitialReady() && isReady;
    }

    public void show(){
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "IS_interstitial->Android 显示插屏广告");
                if(self.isReady()){
                    Log.d(TAG, "IS_interstitial Ad was ready.......................");
                    self.isReady = false;
                    // The close callback reports 1 and queues the next load; a failed show reports
                    // 0 and queues it too.
                    IronSource.showInterstitial();
                } else {
                    Log.d(TAG, "IS_interstitial Ad was not ready.......................");
                    FGMPlatform.Ad_sendInterstitial(0);
                }
            }
        });
    }

    @Override
    public void onInterstitialAdReady(){
        self.clearInterstitialDelay();
        // A success resets the backoff, so the next failure waits 3 seconds.
        loadFailCount = 0;
        self.isReady = true;
        Log.d(TAG, "IS_interstitial DidReceiveAd.   ");  
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error){
        Log.d(TAG, "IS_interstitial:didFailToReceiveAdWithError. rewardNumIndex: " + loadFailCount + "   errorCode: " + error.getErrorCode() + "   description: " + error.getErrorMessage());
        self.isReady = false;
        // Up to 10000 retries; loadFailCount resets to 0 when a load succeeds.
        if(loadFailCount < 10000){
            loadFailCount++;
            self.createAndLoadInterstitialDelay();
        }
    }

    @Override
    public void onInterstitialAdOpened(){
        Log.d(TAG, "IS_interstitial onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed(){
        Log.d(TAG, "IS_interstitial onInterstitialAdClosed");
        FGMPlatform.Ad_sendInterstitial(1);
        // loadFailCount is 0 after a successful load, so this reload starts without delay.
        self.createAndLoadInterstitialDelay();
    }

    @Override
    public void onInterstitialAdShowSucceeded(){
        Log.d(TAG, "IS_interstitial ad onInterstitialAdShowSucceeded!");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error){
        Log.d(TAG, "IS_interstitial ad onInterstitialAdShowFailed! errMsg: " + error.getErrorMessage());
        FGMPlatform.Ad_sendInterstitial(0);
        // Like a close, a failed show queues a fresh load through the same backoff timer.
        self.createAndLoadInterstitialDelay();
    }

    @Override
    public void onInterstitialAdClicked(){
        Log.d(TAG, "IS_interstitial onInterstitialAdClicked");
    }

    // retry delay grows by 3 seconds per failure, capped at 30 seconds
    private void createAndLoadInterstitialDelay(){
        // Cancelling first keeps at most one load pending.
        clearInterstitialDelay();
        int delay = loadFailCount * 3;
        if(delay > 30){
            delay = 30;
        }
        // The task runs on the Timer's thread; createAndLoadInterstitial posts back to the UI
        // thread before calling the SDK.
        timer = new Timer();
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    createAndLoadInterstitial();
                }
            }, 
            delay * 1000
        );
    }

    private void clearInterstitialDelay(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
