/*
 * Tests the GameIS banner, interstitial and rewarded wrappers, which share one app key. Covered
 * are the first loads after 10, 10 and 5 seconds, the values each reports through its Ad_Set*
 * JavaScript call, banner attachment to its container, failed shows and the rewarded availability
 * flag. Each test resets only the singletons it uses, so init() starts fresh for them.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsTest {

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = Harness.start();
        // The app key is static and set for all three wrappers before any init.
        GameISBanner.appKey = GameISInterstitial.appKey = GameISRewardedVideo.appKey = "is_app_key";
    }

    @Test
    public void bannerLoadsAfterTenSecondsAttachesOnceAndReportsOneOnHide() throws Exception {
        Ads.reset(GameISBanner.class);
        long initAt = SystemClock.uptimeMillis();
        GameISBanner banner = GameISBanner.init();
        banner.platform = activity;
        Ads.loadsAfter(initAt, 10000, banner::isReady);
        // bannerContainer is private and read by reflection to count the attached banner views.
        ViewGroup box = (ViewGroup) Ads.field(banner, "bannerContainer");

        // Three shows and an extra load callback must end with exactly one attached view and a
        // single reported 0.
        banner.show();
        banner.onBannerAdLoaded();
        banner.show();
        banner.show();
        assertEquals(1, box.getChildCount());
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetBannerAd"));

        // Hiding must report 1, detach the view and lead to the next load.
        banner.hide();
        assertEquals("1", Harness.awaitJs("Ad_SetBannerAd", 1));
        assertEquals(0, box.getChildCount());
        Harness.await("the next banner", banner::isReady);
    }

    @Test
    public void interstitialLoadsAfterTenSecondsAndReportsOneOnClose() throws Exception {
        Ads.reset(GameISInterstitial.class);
        long initAt = SystemClock.uptimeMillis();
        GameISInterstitial ad = GameISInterstitial.init();
        ad.platform = activity;
        Ads.loadsAfter(initAt, 10000, ad::isReady);

        Ads.showsOnceThenReloads(ad::show, ad::isReady);
    }

    @Test
    public void rewardedReportsOneForARewardAndTwoWhenClosedBeforeIt() throws Exception {
        Ads.reset(GameISRewardedVideo.class);
        long initAt = SystemClock.uptimeMillis();
        GameISRewardedVideo ad = GameISRewardedVideo.init();
        ad.platform = activity;
        Ads.loadsAfter(initAt, 5000, ad::isReady);

        // Expected order: 0 from the second show finding no ready video, 1 from the first show,
        // and 2 from the close called right after the third show, before any reward.
        ad.show();
        ad.show();
        Harness.awaitJs("Ad_SetRewardedVideoAd", 1);
        Harness.await("the next video", ad::isReady);
        ad.show();
        ad.onRewardedVideoAdClosed();
        assertEquals(Arrays.asList("0", "1", "2"), Harness.js("Ad_SetRewardedVideoAd"));
        Harness.await("the video after", ad::isReady);
    }

    @Test
    public void aFailedShowReportsZeroAndTheInterstitialLoadsAgain() throws Exception {
        Ads.reset(GameISInterstitial.class);
        Ads.reset(GameISRewardedVideo.class);
        GameISInterstitial interstitial = GameISInterstitial.init();
        GameISRewardedVideo rewarded = GameISRewardedVideo.init();
        interstitial.platform = rewarded.platform = activity;
        interstitial.startNewGame();
        Harness.await("an interstitial", interstitial::isReady);

        // The same error object is passed to both show-failure callbacks, and each wrapper must
        // report 0.
        IronSourceError error = new IronSourceError(520, "show failed");
        interstitial.onInterstitialAdShowFailed(error);
        rewarded.onRewardedVideoAdShowFailed(error);
        assertEquals("0", Harness.awaitJs("Ad_SetInterstitialAd", 0));
        assertEquals("0", Harness.awaitJs("Ad_SetRewardedVideoAd", 0));
        // Two load log lines mean one load from startNewGame and another after the failed show.
        Harness.await("the next interstitial load", () -> Collections.frequency(Harness.logs("GameISInterstitial"),
                "IS_interstitial->Android createAndLoadInterstitial") == 2 && interstitial.isReady());
    }

    @Test
    public void rewardedShowsOnlyWhileTheAvailabilityFlagIsOn() throws Exception {
        Ads.reset(GameISRewardedVideo.class);
        GameISRewardedVideo ad = GameISRewardedVideo.init();
        ad.platform = activity;
        ad.startNewGame();
        Harness.await("a video", ad::isReady);

        // With the flag off the show reports 0; switching it back on lets the next show report 1.
        ad.onRewardedVideoAvailabilityChanged(false);
        ad.show();
        ad.onRewardedVideoAvailabilityChanged(true);
        ad.show();
        Harness.awaitJs("Ad_SetRewardedVideoAd", 1);
        assertEquals(Arrays.asList("0", "1"), Harness.js("Ad_SetRewardedVideoAd"));
    }
}
