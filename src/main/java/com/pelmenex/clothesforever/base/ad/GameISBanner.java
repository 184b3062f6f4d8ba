/*
 * Shows an ironSource banner in a container view added over the activity, and reports to the game
 * through FGMPlatform.Ad_sendBanner. The single instance from init sets up its layout and the SDK
 * 10 seconds later, then loads a banner. The listener callbacks mark the banner ready or schedule
 * a retry whose delay grows with loadFailCount. show attaches the loaded banner, and hide destroys
 * it and queues a replacement. platform and appKey must be set before the delayed start runs.
 */
package com.pelmenex.clothesforever.base.ad;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.pelmenex.clothesforever.base.R;

import java.util.Timer;
import java.util.TimerTask;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

public class GameISBanner implements BannerListener {

    private static GameISBanner self;
    private static final String TAG = "GameISBanner";
    private IronSourceBannerLayout banner;
    public BaseActivity platform;
    /**
     * Set by onBannerAdLoaded and cleared by show and by a failed load.
     */
    private Boolean isReady;
    private int loadFailCount;
    private Timer timer;
    private Timer reloadTimer;
    private Boolean isShow = false;
    private FrameLayout bannerContainer;
    public static String appKey;

    public static GameISBanner init() {
        if (self == null) {
            self = new GameISBanner();
            self.isReady = false;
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
        Log.d(TAG, "IS_Banner->Android init appKey: " + appKey);
        // The layout is inflated without a parent and then added full-size to platform.container;
        // the bannerContainer inside it later holds the banner view.
        View adRoot = LayoutInflater.from(platform.getApplicationContext()).inflate(R.layout.is_banner, null);
        platform.container.addView(adRoot, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        bannerContainer = adRoot.findViewById(R.id.bannerContainer);

        // The SDK is initialised for the banner unit only; startNewGame runs once, from the task
        // that init posts.
        IronSource.init(platform, appKey, IronSource.AD_UNIT.BANNER);
        createAndLoadBanner();
    }

    private void createAndLoadBanner(){
        self.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "IS_Banner->Android createAndLoadBanner");
                // Each call makes a new banner object and overwrites the field; the listener is
                // attached before loadBanner so it receives that load's callbacks.
                banner = IronSource.createBanner(platform, ISBannerSize.BANNER);
                banner.setBannerListener(self);  
                IronSource.loadBanner(banner);
            }
        });
    }

    public Boolean isReady(){
        return banner != null && isReady;
    }

    public void show(){
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "IS_Banner->Android 显示横幅广告");
                if(self.isReady()){
                    Log.d(TAG, "IS_Banner Ad was ready.......................");
                    // Clearing isReady means a second show before a new load reports 0, even
                    // though the banner stays on screen.
                    self.isReady = false;
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // addView throws if the view already has a parent, so the banner is added only
                    // once; index 0 places it behind the container's other children.
                    if(banner.getParent() == null){
                        bannerContainer.addView(banner, 0, lp);
                    }
                    isShow = true;
                } else {
                    Log.d(TAG, "IS_Banner Ad was not ready.......................");
                    FGMPlatform.Ad_sendBanner(0);
                }
            }
        });
    }

    public void hide(){
        if(isShow){
            platform.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "IS_Banner->Android 隐藏banner广告");
                    if(bannerContainer != null){
                        // removeAllViews detaches the banner view before the SDK destroys it.
                        bannerContainer.removeAllViews();
                    }
                    IronSource.destroyBanner(banner);
                    // With banner null, isReady() returns false until a new banner is created.
                    banner = null;
                    FGMPlatform.Ad_sendBanner(1);
                    // A replacement banner is loaded so the next show has one ready.
                    self.createAndLoadBannerDelay();
                }
            });
            // Cleared on the calling thread rather than inside the posted task, so a second hide
            // made before that task runs does nothing.
            isShow = false;
        }
    }

    @Override
    public void onBannerAdLoaded() {
        // Any pending retry is cancelled because a load just succeeded.
        self.clearBannerDelay();
        loadFailCount = 0;
        self.isReady = true;
        Log.d(TAG, "IS_Banner DidReceiveAd.   ");  
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        Log.d(TAG, "IS_Banner:didFailToReceiveAdWithError. rewardNumIndex: " + loadFailCount + "   errorCode: " + error.getErrorCode() + "   description: " + error.getErrorMessage());
        self.isReady = false;
        // Up to 10000 retries are allowed; a successful load resets the count to 0.
        if(loadFailCount < 10000){
            loadFailCount++;
            self.createAndLoadBannerDelay();
        }
    }

    @Override
    public void onBannerAdScreenPresented() {
        Log.d(TAG, "IS_Banner onBannerAdScreenPresented");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Log.d(TAG, "IS_Banner onBannerAdScreenDismissed");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Log.d(TAG, "IS_Banner ad onBannerAdLeftApplication!");
    }

    @Override
    public void onBannerAdClicked() {
        Log.d(TAG, "IS_Banner onBannerAdClicked");
    }

    // retry delay grows by 3 seconds per failure, capped at 30 seconds
    private void createAndLoadBannerDelay(){
        clearBannerDelay();
        // loadFailCount 0 after hide means reload at once; the 5th failure waits 15 s.
        int delay = loadFailCount * 3;
        if(delay > 30){
            delay = 30;
        }
        timer = new Timer();
        timer.schedule(
            new TimerTask() {
                @Override
                public void run() {
                    createAndLoadBanner();
                }
            }, 
            delay * 1000
        );
    }
    private void clearBannerDelay(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
