/*
 * Loads a TorvaNix banner and shows it on request, cycling through the unit ids in ids. init
 * creates the single instance. After 2 seconds, startNewGame inflates a holder layout into
 * platform.container and starts the first load. The listener callbacks set isReady; show attaches
 * the loaded banner, while hide, close and failed loads schedule the next load through a Timer.
 * Results reach the game through FGMPlatform.Ad_sendBanner: 0 when show found nothing ready, and 1
 * after hide or close.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelmenex.clothesforever.base.R;
import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixAdInfo;
import com.torvanix.banner.api.TorvaNixBannerListener;
import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameTPBanner implements TorvaNixBannerListener {
    private static GameTPBanner self;
    private static final String TAG = "GameTPBanner";
    /**
     * Must hold at least one unit id before any load, because an empty array makes the modulo in
     * createAndLoadBanner throw ArithmeticException.
     */
    public static String[] ids = {};
    private Boolean isShow = false;
    private TorvaNixBannerView banner;
    /**
     * Set by init and by the load callbacks. show consumes it, so each successful load allows one
     * show.
     */
    private Boolean isReady;
    public BaseActivity platform;
    private FrameLayout bannerContainer;
    /**
     * Counts consecutive failed loads and sets the retry delay; it is reset to 0 by a successful
     * load.
     */
    private int loadFailCount;
    /**
     * Counts loads so ids are tried in turn; onBannerClose resets it so the next load starts again
     * at the first id.
     */
    private int loadedIdIndex;
    private Timer timer;


    /**
     * Returns the shared instance. The Handler uses the calling thread's Looper, and platform and
     * ids must be set within the 2 second delay.
     */
    public static GameTPBanner init() {
        if (null == self) {
            self = new GameTPBanner();
            self.isReady = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    self.startNewGame();
                }
            }, 2000);
        }
        return self;
    }

    public void startNewGame() {
        Log.d(TAG, "TOPON_banner->Android init ");
        // The inflated holder fills the container; the banner view goes into its bannerContainer
        // child only when shown.
        View subView = LayoutInflater.from(platform.getApplicationContext()).inflate(R.layout.is_banner,
                null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        platform.container.addView(subView, params);
        bannerContainer = subView.findViewById(R.id.bannerContainer);
        createAndLoadBanner();
    }

    private void createAndLoadBanner() {
        // Posted to the UI thread because createAndLoadBannerDelay calls this from a Timer thread.
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "TOPON_banner->Android createAndLoadBanner");
                // With three ids, loads use indexes 0, 1, 2, 0, and so on.
                String adId = ids[loadedIdIndex % ids.length];
                loadedIdIndex++;
                // The old view's listener is detached before replacement so its late callbacks
                // cannot change this object's state, and its ad is released.
                if (self.banner != null) {
                    self.banner.setBannerAdListener(null);
                    self.banner.clean();
                    self.banner = null;
                }
                self.banner = new TorvaNixBannerView(platform);
                self.banner.setUnitId(adId);
                self.banner.setBannerAdListener(self);
                self.banner.loadAd();
            }
        });
    }

    public Boolean isReady() {
        return self.banner != null && isReady;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "TOPON_banner->Android \u663e\u793a\u63d2\u5c4f\u5e7f\u544a");
                if (self.isReady()) {
                    Log.d(TAG, "TOPON_banner Ad was ready.......................");
                    // Cleared on showing, so another show before the next load reports 0.
                    self.isReady = false;
                    FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Keeps an already attached banner from being added twice.
                    if (banner.getParent() == null) {
                        bannerContainer.addView(banner, 0, bannerLp);
                    }
                    isShow = true;
                } else {
                    Log.d(TAG, "TOPON_banner Ad was not ready.......................");
                    FGMPlatform.Ad_sendBanner(0);
                }
            }
        });

    }

    public void hide() {
        // Does nothing unless a banner was shown since the last hide.
        if (isShow) {
            platform.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "IS_Banner->Android \u9690\u85cfbanner\u5e7f\u544a");
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                    // The banner is released and dropped, so isReady() stays false until the
                    // reload scheduled below finishes.
                    banner.clean();
                    banner = null;
                    FGMPlatform.Ad_sendBanner(1);
                    self.createAndLoadBannerDelay();
                }
            });
            isShow = false;
        }
    }

    @Override
    public void onBannerLoaded() {
        // Cancels any pending retry so a scheduled load does not replace the banner that just
        // loaded.
        self.clearBannerDelay();
        loadFailCount = 0;
        self.isReady = true;
        Log.d(TAG, "TOPON_banner onAdLoaded.");
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.d(TAG, "TOPON_banner:onAdFailedToLoad. rewardNumIndex: " + loadFailCount + "   errorCode: " + adError.printStackTrace());
        self.isReady = false;
        // Retries stop once 10000 consecutive failures have been counted.
        if (loadFailCount < 10000) {
            loadFailCount++;
            self.createAndLoadBannerDelay();
        }
    }

    @Override
    public void onBannerClicked(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_banner onBannerClicked");
    }

    @Override
    public void onBannerShow(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_banner onBannerShow network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onBannerClose() {
        Log.d(TAG, "TOPON_banner onAdClosed");
        FGMPlatform.Ad_sendBanner(1);
        loadedIdIndex = 0;
        self.createAndLoadBannerDelay();
    }

    @Override
    public void onBannerAutoRefreshed(TorvaNixAdInfo torvaNixAdInfo) {
        Log.d(TAG, "TOPON_banner onBannerAutoRefreshed network: " + torvaNixAdInfo.getNetworkType());
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.d(TAG, "TOPON_banner onBannerAutoRefreshFail   errorCode: " + adError.printStackTrace());
    }

    private void createAndLoadBannerDelay() {
        // Cancelling first keeps at most one reload pending.
        clearBannerDelay();
        // The delay grows by 3 s per consecutive failure, capped at 30 s. One failure waits 3 s,
        // four wait 12 s, and ten or more wait 30 s. With no failures, as after a close, the
        // reload is immediate.
        int delay = loadFailCount * 3;
        delay = delay > 30 ? 30 : delay;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                createAndLoadBanner();
            }
        }, delay * 1000);
    }

    private void clearBannerDelay() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

}
