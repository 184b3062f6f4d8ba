/*
 * Shows ironSource rewarded videos and reports each outcome through FGMPlatform.Ad_sendRewarded.
 * It reports 0 when nothing can be shown or the show fails, 1 when the video closes after a
 * reward, and 2 when it closes without one. init registers the single instance as the SDK listener
 * and initialises the SDK 5 seconds later. No load call is made here, so readiness comes only from
 * the availability callback, and there is no retry timer.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameISRewardedVideo implements RewardedVideoListener {

    private static GameISRewardedVideo self;
    private static final String TAG = "GameISRewardedVideo";
    public BaseActivity platform;
    /**
     * Follows the SDK's availability callback and is cleared on show and on a failed show.
     */
    private Boolean isReady;
    /**
     * Set by the reward callback and read on close; reset on each show so one view's reward never
     * carries over to the next.
     */
    private Boolean isFull;
    public static String appKey;

    public static GameISRewardedVideo init() {
        if (self == null) {
            self = new GameISRewardedVideo();
            self.isReady = false;
            self.isFull = false;
            IronSource.setRewardedVideoListener(self);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            }, 5000);
        }
        return self;
    }

    public void startNewGame() {
        Log.d(TAG, "IS_Reward->Android init appKey: " + appKey);
        IronSource.init(platform, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    public Boolean isReady(){
        // Both must hold, so after a show clears isReady this stays false until the SDK reports
        // availability again.
        return IronSource.isRewardedVideoAvailable() && self.isReady;
    }

    public void show(){
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "IS_Reward->Android 显示奖励广告");
                if(self.isReady()){
                    Log.d(TAG, "IS_Reward Ad was ready.......................");
                    self.isReady = false;
                    self.isFull = false;
                    IronSource.showRewardedVideo();
                } else {
                    Log.d(TAG, "IS_Reward Ad was not ready.......................");
                    FGMPlatform.Ad_sendRewarded(0);
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        self.isReady = available;
        Log.d(TAG, "IS_Reward based video ad onRewardedVideoAvailabilityChanged available: " + available);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "IS_Reward onRewardedVideoAdOpened.");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "IS_Reward onRewardedVideoAdClosed ");
        // For example, if onRewardedVideoAdRewarded ran after the last show the game gets 1; if
        // the viewer closed before that callback it gets 2.
        if(self.isFull){
            FGMPlatform.Ad_sendRewarded(1);
        } else {
            FGMPlatform.Ad_sendRewarded(2);
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "IS_Reward onRewardedVideoAdRewarded.");
        self.isFull = true;
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "IS_Reward onRewardedVideoAdStarted ");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "IS_Reward onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.d(TAG, "IS_Reward based video ad failed to load. rewardNumIndex:   errorCode: " + error.getErrorMessage());
        // Readiness is cleared and the game is told no video was shown.
        self.isReady = false;
        FGMPlatform.Ad_sendRewarded(0);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.d(TAG, "IS_Reward ad clicked");
    }
}
