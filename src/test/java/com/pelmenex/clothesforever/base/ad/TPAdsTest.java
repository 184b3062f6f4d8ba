/*
 * Tests the GameTP banner, interstitial and rewarded wrappers, driven through FGMPlatform's
 * Ad_Set* calls as the game would and through their SDK callbacks directly. Each test starts the
 * game with all three loaded, then checks reported values, reloads after a close, rotation through
 * two unit ids per ad, and retry delays. Private fields are read with the Ads.field reflection
 * helper, down to each wrapper's java.util.Timer queue, to work out how long a pending retry has
 * left.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.synovia.ladderwarrior.android.Harness;
import com.torvanix.api.AdError;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixAdInfo;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import eldetia.game.Market.FGMPlatform;

@RunWith(RobolectricTestRunner.class)
public class TPAdsTest {
    /**
     * One error value shared by every failure callback in the tests.
     */
    private static final AdError ERR = ErrorCode.getErrorCode("4001", "", "no fill");
    private static final TorvaNixAdInfo INFO = new TorvaNixAdInfo(0);
    /**
     * Arguments for Ad_SetBannerAd: visible true attaches the banner, false removes it.
     */
    private static final String SHOW = "{\"visible\":true,\"x\":0,\"y\":0}";
    private static final String HIDE = "{\"visible\":false,\"x\":0,\"y\":0}";

    private GameTPBanner banner;
    private GameTPInterstitial interstitial;
    private GameTPRewardedVideo rewarded;

    private void startWithAdsLoaded() throws Exception {
        Harness.start();
        banner = GameTPBanner.init();
        interstitial = GameTPInterstitial.init();
        rewarded = GameTPRewardedVideo.init();
        // Five seconds of looper time let the delayed first loads start before the wait polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Harness.await("ads loaded", () -> banner.isReady() && interstitial.isReady() && rewarded.isReady());
    }

    @Test
    public void bannerShowsAndItsHideReportsOneAndReloads() throws Exception {
        startWithAdsLoaded();
        FGMPlatform.Ad_SetBannerAd(SHOW);
        // The SDK banner view is kept so its detachment can be checked after the hide.
        View shown = (View) Ads.field(banner, "banner");
        assertNotNull(shown.getParent());
        int before = Harness.js("Ad_SetBannerAd").size();
        FGMPlatform.Ad_SetBannerAd(HIDE);
        assertEquals("1", Harness.awaitJs("Ad_SetBannerAd", before));
        assertNull(shown.getParent());
        Harness.await("banner reloaded", banner::isReady);
    }

    @Test
    public void interstitialReportsOneOnCloseAndReloads() throws Exception {
        startWithAdsLoaded();
        showAndAwait("Ad_SetInterstitialAd", "1", () -> FGMPlatform.Ad_SetInterstitialAd("1"));
        Harness.await("interstitial reloaded", interstitial::isReady);
    }

    @Test
    public void idsRotateOnEachLoadAndRestartAtTheFirstAfterAClose() throws Exception {
        startWithAdsLoaded();
        assertRotation(interstitial, "interstitial", interstitial::isReady, () -> FGMPlatform.Ad_SetInterstitialAd("1"),
                interstitial::startNewGame, "tp_interstitial_1", "tp_interstitial_2");
        assertRotation(rewarded, "mRewardedVideoAd", rewarded::isReady, () -> FGMPlatform.Ad_SetRewardedVideoAd("1"),
                rewarded::startNewGame, "tp_rewarded_1", "tp_rewarded_2");
        assertRotation(banner, "banner", banner::isReady, banner::onBannerClose, () -> {
            FGMPlatform.Ad_SetBannerAd(SHOW);
            FGMPlatform.Ad_SetBannerAd(HIDE);
        }, "tp_banner_1", "tp_banner_2");
    }

    private static void assertRotation(Object ad, String sdkField, Callable<Boolean> ready, Runnable close,
            Runnable next, String first, String second) throws Exception {
        // Trace with two ids: close restarts at the first, next moves to the second, another next
        // wraps back to the first, and a final close stays at the first.
        String[][] steps = {{"close", first}, {"next", second}, {"next", first}, {"close", first}};
        for (String[] step : steps) {
            Object old = Ads.field(ad, sdkField);
            (step[0].equals("close") ? close : next).run();
            // A reload counts only once the SDK field holds a new object and the ad is ready, so
            // the old ready state cannot pass.
            Harness.await(step[0] + " reloads", () -> ready.call() && Ads.field(ad, sdkField) != old);
            assertEquals(step[0], step[1], Ads.field(Ads.field(ad, sdkField), "unitId"));
        }
    }

    @Test
    public void rewardedVideoReportsOneAfterItsRewardTwoWhenClosedWithoutItAndZeroWhenItFailsToPlay() throws Exception {
        startWithAdsLoaded();
        showAndAwait("Ad_SetRewardedVideoAd", "1", () -> FGMPlatform.Ad_SetRewardedVideoAd("1"));
        Harness.await("rewarded video reloaded", rewarded::isReady);
        TorvaNixRewardVideoAd sdkAd = (TorvaNixRewardVideoAd) Ads.field(rewarded, "mRewardedVideoAd");
        int before = Harness.js("Ad_SetRewardedVideoAd").size();
        FGMPlatform.Ad_SetRewardedVideoAd("1");
        // The listener of the showing SDK ad is cleared before the close is called by hand; the
        // report at index before must be 2, the value for a close without reward.
        sdkAd.setAdListener(null);
        rewarded.onRewardedVideoAdClosed(INFO);
        assertEquals("2", Harness.js("Ad_SetRewardedVideoAd").get(before));
        Harness.await("rewarded video reloaded", rewarded::isReady);

        Object failed = Ads.field(rewarded, "mRewardedVideoAd");
        FGMPlatform.Ad_SetRewardedVideoAd("1");
        ((TorvaNixRewardVideoAd) failed).setAdListener(null);
        // A failed play must report 0 and load a new SDK object.
        rewarded.onRewardedVideoAdPlayFailed(ERR, INFO);
        assertEquals("0", Harness.js("Ad_SetRewardedVideoAd").get(before + 1));
        Harness.await("reloaded after the failed play", () -> rewarded.isReady() && Ads.field(rewarded, "mRewardedVideoAd") != failed);
    }

    @Test
    public void failuresDelayTheRetryShowReportsZeroAndALoadCancelsThePendingRetry() throws Exception {
        startWithAdsLoaded();
        checkBackoff(banner, 3000, () -> banner.onBannerFailed(ERR), banner::onBannerLoaded,
                "Ad_SetBannerAd", () -> FGMPlatform.Ad_SetBannerAd(SHOW));
        checkBackoff(interstitial, 3000, () -> interstitial.onInterstitialAdLoadFail(ERR),
                interstitial::onInterstitialAdLoaded, "Ad_SetInterstitialAd", () -> FGMPlatform.Ad_SetInterstitialAd("1"));
        checkBackoff(rewarded, 5000, () -> rewarded.onRewardedVideoAdFailed(ERR),
                rewarded::onRewardedVideoAdLoaded, "Ad_SetRewardedVideoAd", () -> FGMPlatform.Ad_SetRewardedVideoAd("1"));
    }

    /**
     * Trace for a 3000 ms step: one failure schedules a retry about 3 s out and a show meanwhile
     * reports 0; ten more failures reach 30000 ms for both the 3000 and the 5000 ms steps; a load
     * cancels the pending retry; the next failure starts again at one step.
     */
    private static void checkBackoff(Object ad, long step, Runnable fail, Runnable loaded, String js, Runnable show)
            throws Exception {
        fail.run();
        assertDelay(step, (Timer) Ads.field(ad, "timer"));
        showAndAwait(js, "0", show);
        for (int i = 0; i < 10; i++) {
            fail.run();
        }
        Timer pending = (Timer) Ads.field(ad, "timer");
        assertDelay(30000, pending);
        loaded.run();
        // -1 means the timer captured before the load has an empty queue, so the load cancelled
        // its retry.
        assertEquals(-1, delay(pending));
        fail.run();
        // The timer field is read again, since the wrapper may hold a different Timer by now.
        assertDelay(step, (Timer) Ads.field(ad, "timer"));
        // Leaves the ad loaded before the next wrapper is checked.
        loaded.run();
    }

    private static void assertDelay(long expected, Timer timer) throws Exception {
        long left = delay(timer);
        // Allows 50 ms over and just under a second below, for time spent between scheduling and
        // this check.
        assertTrue(expected + " ms, left " + left, left <= expected + 50 && left > expected - 1000);
    }

    private static void showAndAwait(String js, String expected, Runnable show) throws Exception {
        int before = Harness.js(js).size();
        show.run();
        assertEquals(expected, Harness.awaitJs(js, before));
    }

    /** Milliseconds until the timer's task runs, -1 when none is scheduled. */
    private static long delay(Timer timer) throws Exception {
        // Reads java.util.Timer internals: queue is its task queue and size is the number of tasks
        // in it.
        Object queue = Ads.field(timer, "queue");
        if ((Integer) Ads.field(queue, "size") == 0) {
            return -1;
        }
        // The task queue is a binary heap stored from index 1, so index 1 holds the task due
        // first.
        Object task = ((Object[]) Ads.field(queue, "queue"))[1];
        // nextExecutionTime is in System.currentTimeMillis time, so subtracting the current time
        // gives the milliseconds left.
        return (Long) Ads.field(task, TimerTask.class, "nextExecutionTime") - System.currentTimeMillis();
    }
}
