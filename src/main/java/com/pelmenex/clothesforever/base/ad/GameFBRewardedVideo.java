/*
 * Loads rewarded videos from the Facebook ads SDK, cycling through the placement ids in ids, and
 * tells the game how each show went through FGMPlatform.Ad_sendRewarded. A single instance built
 * by init is the listener for every ad it creates, and its first load starts 23 seconds later, so
 * platform and ids must be set by then. Failed loads retry on a timer whose delay grows with
 * loadFailCount. A loaded ad that goes unused is replaced after 30 minutes, and closing a shown ad
 * queues the next load. Every load runs on the UI thread, even when a timer thread triggers it.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameFBRewardedVideo implements S2SRewardedVideoAdListener {

    private static GameFBRewardedVideo self;
    private static final String TAG = "GameFBRewardedVideo";
    private RewardedVideoAd rewardedVideoAd;
    public BaseActivity platform;
    /**
     * Set only by onAdLoaded and cleared on show or on a load error; isReady() also asks the SDK
     * whether the ad is loaded.
     */
    private Boolean isReady;
    private int loadFailCount;
    private Timer timer;
    private Timer reloadTimer;
    /**
     * True once the viewer completed the video; onRewardedVideoClosed reads it to choose report
     * code 1 or 2.
     */
    private Boolean isFull;
    public static String[] ids = new String[0];
    /**
     * Counts loads since the last close; taken modulo ids.length it picks the next placement id.
     */
    private int loadedIdIndex;

    public static GameFBRewardedVideo init() {
        if (self == null) {
            self = new GameFBRewardedVideo();
            self.isReady = false;
            self.isFull = false;
            // A Handler built this way uses the calling thread's Looper, so init must be called on
            // a thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            }, 23000);
        }
        return self;
    }

    public void startNewGame() {
        self.requestRewardedVideo();
    }

    private void requestRewardedVideo() {
        self.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // rotate through the configured placement ids
                int length = ids.length;
                // For example, with three ids and loadedIdIndex 4 the id is ids[1]; errors do not
                // reset the index, so each retry tries the next id in turn.
                final String placementID = ids[loadedIdIndex%length];
                loadedIdIndex++;
    
                // The previous ad, loaded or not, is destroyed before the field is overwritten, so
                // only one ad object is held at a time.
                if (self.rewardedVideoAd != null) {
                    self.rewardedVideoAd.destroy();
                }

                Log.d(TAG, "FB_Reward->Android loadRewardedVideo placementID: " + placementID);
                rewardedVideoAd = new RewardedVideoAd(platform, placementID);
                rewardedVideoAd.setAdListener(self);

                self.rewardedVideoAd.loadAd();
            }
        });
    }

    public Boolean isReady(){
        return self.rewardedVideoAd != null && self.isReady && self.rewardedVideoAd.isAdLoaded();
    }

    public void show(){
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "FB_Reward->Android 显示奖励广告");
                if(self.isReady()){
                    Log.d(TAG, "FB_Reward Ad was ready.......................");
                    // Flags are cleared before showing so a second show call reports 0 instead of
                    // replaying, and isFull starts false for this view.
                    self.isReady = false;
                    self.isFull = false;
                    self.rewardedVideoAd.show();
                    // The 30-minute refresh is cancelled because the shown ad is used up; the
                    // close callback queues the next load instead.
                    self.clearReloadRewardedVideo();
                } else {
                    Log.d(TAG, "FB_Reward Ad was not ready.......................");
                    FGMPlatform.Ad_sendRewarded(0);
                }
            }
        });
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Any pending retry is cancelled because this load succeeded.
        self.clearRewardedVideoDelay();
        loadFailCount = 0;
        self.isReady = true;
        Log.d(TAG, "FB_Reward based video ad is received.  ");  
        // Arms the 30-minute refresh so an ad that sits unshown is replaced.
        self.reloadRewardedVideo();
    }

    @Override
    public void onRewardedVideoClosed() {
        Log.d(TAG, "FB_Reward based video ad is closed.");
        if(self.isFull){
            FGMPlatform.Ad_sendRewarded(1);
        } else {
            FGMPlatform.Ad_sendRewarded(2);
        }
        // Resetting the index makes the next load start again at ids[0].
        loadedIdIndex = 0;
        self.requestRewardedVideoDelay();
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d(TAG, "FB_Reward received with currency 111");
        self.isFull = true;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "FB_Reward ad impression logged!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(TAG, "FB_Reward based video ad failed to load. rewardNumIndex: " + loadFailCount + "   errorCode: " + adError.getErrorCode() + "   description: " + adError.getErrorMessage());
        // With isReady false, show reports 0 until a later load succeeds.
        self.isReady = false;
        // Retries stop after 10000 consecutive failures; loadFailCount feeds the backoff delay.
        if(loadFailCount < 10000){
            loadFailCount++;
            self.requestRewardedVideoDelay();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "FB_Video ad clicked");
    }

    @Override
    public void onRewardServerSuccess() {
        Log.d(TAG, "FB_Reward Rewarded video ad validated by server");
    }

    @Override
    public void onRewardServerFailed() {
        Log.d(TAG, "FB_Reward Rewarded video ad not validated, or no response from server"); 
    }

    // retry delay grows by 3 seconds per failure, capped at 30 seconds
    private void requestRewardedVideoDelay(){
        clearRewardedVideoDelay();
        // For example, the 4th failure gives 12 s and the 11th onward gives 30; a closed ad with
        // loadFailCount 0 reloads at once.
        int delay = loadFailCount * 3;
        if(delay > 30){
            delay = 30;
        }
        // A fresh Timer is built after the old one is cancelled, so at most one retry is pending;
        // its task runs on the Timer's own thread, and requestRewardedVideo hands the work to the
        // UI thread.
        timer = new Timer();
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    requestRewardedVideo();
                }
            }, 
            delay * 1000
        );
    }
    private void clearRewardedVideoDelay(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // refresh a loaded but unused ad after 30 minutes
    private void reloadRewardedVideo(){
        // Cancelling first keeps a single refresh pending when loads complete back to back.
        clearReloadRewardedVideo();
        int delay = 30 * 60 * 1000; 
        reloadTimer = new Timer();
        reloadTimer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    requestRewardedVideo();
                }
            }, 
            delay
        );
    }
    private void clearReloadRewardedVideo(){
        if (reloadTimer != null) {
            reloadTimer.cancel();
            reloadTimer = null;
        }
    }
}
