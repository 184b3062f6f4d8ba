/*
 * Keeps one TorvaNix rewarded video loaded, shows it on request and reports whether the player
 * earned the reward. init creates the single instance and starts the first load after 5 seconds.
 * Load callbacks set isReady, show clears both flags and plays, and onReward sets isFull.
 * FGMPlatform.Ad_sendRewarded gets 1 on a close after a reward, 2 on a close without one, and 0
 * when nothing was ready or playback failed. A close, a failed load or a failed playback each
 * schedules the next load through a Timer.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixAdInfo;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameTPRewardedVideo implements TorvaNixRewardVideoListener {
    private static GameTPRewardedVideo self;
    private static final String TAG = "GameTPRewardedVideo";
    /**
     * Must hold at least one unit id before the first load, because an empty array makes the
     * modulo in requestRewardedVideo throw ArithmeticException.
     */
    public static String[] ids = {};
    private TorvaNixRewardVideoAd mRewardedVideoAd;
    //广告展示状态
    private Boolean isReady;
    //广告获取奖励状态
    private Boolean isFull;
    public BaseActivity platform;
    private Timer timer;
    /**
     * Counts consecutive failed loads for the retry delay; it is reset to 0 by a successful load.
     */
    private int loadFailCount;
    private int loadedIdIndex;

    /**
     * Returns the shared instance. Both Boolean flags are set here so that later reads unbox real
     * values. The Handler uses the calling thread's Looper, and platform and ids must be set
     * within the 5 second delay.
     */
    public static GameTPRewardedVideo init() {
        if (null == self) {
            self = new GameTPRewardedVideo();
            self.isReady = false;
            self.isFull = false;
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
        requestRewardedVideo();
    }

    private void requestRewardedVideo() {
        // Posted to the UI thread because the retry path calls this from a Timer thread.
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ids are used in turn; with two ids, loads alternate 0, 1, 0, and so on.
                String adId = ids[loadedIdIndex % ids.length];
                loadedIdIndex++;
                Log.d(TAG, "TOPON_reward->Android loadRewardedVideo placementID: " + adId);
                mRewardedVideoAd = new TorvaNixRewardVideoAd(platform, adId);
                mRewardedVideoAd.setAdListener(self);
                mRewardedVideoAd.load();
            }
        });
    }

    public Boolean isReady() {
        return self.mRewardedVideoAd != null && self.isReady;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "TOPON_reward->Android \u663e\u793a\u5956\u52b1\u5e7f\u544a");

                if (self.isReady()) {
                    Log.d(TAG, "TOPON_reward Ad was ready.......................");
                    self.isReady = false;
                    // Cleared before each show, so a reward from an earlier video cannot count for
                    // this one.
                    self.isFull = false;
                    self.mRewardedVideoAd.show();
                } else {
                    Log.d(TAG, "TOPON_reward Ad was not ready.......................");
                    FGMPlatform.Ad_sendRewarded(0);
                }
            }
        });
    }
    @Override
    public void onRewardedVideoAdLoaded() {
        // Drops any pending retry so it cannot replace the video that just loaded.
        self.clearRewardedVideoDelay();
        loadFailCount = 0;
        self.isReady = true;
        Log.d(TAG, "TOPON_reward based video onRewardedVideoAdLoaded.");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.d(TAG, "TOPON_reward based video ad failed to load. rewardNumIndex: " + loadFailCount + "   errorCode: " + adError.printStackTrace());
        self.isReady = false;
        // Retries stop once 10000 consecutive failures have been counted.
        if (loadFailCount < 10000) {
            loadFailCount++;
            self.requestRewardedVideoDelay();
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_reward based video onRewardedVideoAdPlayStart. network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onRewardedVideoAdPlayEnd(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_reward based video onRewardedVideoAdPlayEnd. network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_reward based video onRewardedVideoAdPlayFailed. error:" + adError.printStackTrace());
        // A playback failure reports 0, the same code as nothing ready, and then loads a new
        // video.
        FGMPlatform.Ad_sendRewarded(0);
        self.requestRewardedVideoDelay();
    }

    @Override
    public void onRewardedVideoAdClosed(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_reward based video onRewardedVideoAdClosed network: " + torvaNixAdInfo.getNetworkType());
        // isFull is true only if onReward fired during this video.
        if (self.isFull) {
            FGMPlatform.Ad_sendRewarded(1);
        } else {
            FGMPlatform.Ad_sendRewarded(2);
        }
        // Restarts the id rotation so the next load begins at the first id.
        loadedIdIndex = 0;
        self.requestRewardedVideoDelay();
    }

    @Override
    public void onRewardedVideoAdPlayClicked(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_reward based video onRewardedVideoAdPlayClicked. network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onReward(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_reward received with currency:**  network: " + torvaNixAdInfo.getNetworkType());
        self.isFull = true;
    }

    private void requestRewardedVideoDelay() {
        clearRewardedVideoDelay();
        // The delay grows by 5 s per consecutive failure, capped at 30 s. Two failures wait 10 s,
        // and six or more wait 30 s. With no failures the reload is immediate.
        int delay = loadFailCount * 5;
        delay = delay > 30 ? 30 : delay;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestRewardedVideo();
            }
        }, delay * 1000);
    }

    private void clearRewardedVideoDelay() {
        // Cancelling the old Timer keeps at most one reload pending.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

}
