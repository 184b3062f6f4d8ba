/*
 * Exercises GameVGInterstitial and GameVGRewardedVideo on a started MainActivity. It checks how
 * long after init each loads and what value each reports to the script on close, end or error. It
 * also checks that each loads again afterwards, and that nothing loads when Vungle.init is given
 * an empty app ID. Callbacks are fired by fetching each wrapper's private vunglePlayAdCallback
 * with Ads.field and calling it directly. Every test calls Vungle.init itself, after @Before has
 * reset both classes and set their placement IDs.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VungleAdsTest {

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = Harness.start();
        Ads.reset(GameVGInterstitial.class);
        Ads.reset(GameVGRewardedVideo.class);
        GameVGInterstitial.PLACEMENT_ID = "vg_inter";
        GameVGRewardedVideo.PLACEMENT_ID = "vg_reward";
    }

    @Test
    public void interstitialLoadsAfterSevenSecondsAndReportsOneOnClose() throws Exception {
        Vungle.init("vg_app", activity, null);
        // The clock is read after Vungle.init but before the wrapper's init, so the 7000 ms delay
        // is counted from the wrapper's start.
        long initAt = SystemClock.uptimeMillis();
        GameVGInterstitial ad = GameVGInterstitial.init();
        ad.platform = activity;
        Ads.loadsAfter(initAt, 7000, ad::isReady);

        Ads.showsOnceThenReloads(ad::show, ad::isReady);
    }

    @Test
    public void rewardedLoadsAfter5500MsAndReportsTwoWhenNotCompletedElseOne() throws Exception {
        Vungle.init("vg_app", activity, null);
        long initAt = SystemClock.uptimeMillis();
        GameVGRewardedVideo ad = GameVGRewardedVideo.init();
        ad.platform = activity;
        Ads.loadsAfter(initAt, 5500, ad::isReady);

        ((PlayAdCallback) Ads.field(ad, "vunglePlayAdCallback")).onAdEnd("vg_reward", false, false);
        // Two availability-changed log lines cover the first load and the reload that follows the
        // end callback.
        Harness.await("the reload", () -> Harness.logs("GameVGRewardedVideo").stream()
                .filter(line -> line.startsWith("VGE_Reward based video ad onRewardedVideoAvailabilityChanged")).count() == 2);
        ad.show();
        ad.show();
        // awaitJs with 2 waits for a third value. Together the values are "2" from the end
        // callback, followed by "0" and "1" from the two shows.
        Harness.awaitJs("Ad_SetRewardedVideoAd", 2);
        assertEquals(Arrays.asList("2", "0", "1"), Harness.js("Ad_SetRewardedVideoAd"));
        Harness.await("the next video", ad::isReady);
    }

    @Test
    public void aPlayErrorReportsZeroAndLoadsAgain() throws Exception {
        Vungle.init("vg_app", activity, null);
        final GameVGInterstitial interstitial = GameVGInterstitial.init();
        final GameVGRewardedVideo rewarded = GameVGRewardedVideo.init();
        interstitial.platform = rewarded.platform = activity;
        // idle() runs only main-looper tasks already due, without advancing the clock, before the
        // errors are fired.
        shadowOf(Looper.getMainLooper()).idle();

        Throwable error = new IllegalStateException("play error");
        ((PlayAdCallback) Ads.field(interstitial, "vunglePlayAdCallback")).onError("vg_inter", error);
        ((PlayAdCallback) Ads.field(rewarded, "vunglePlayAdCallback")).onError("vg_reward", error);
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetInterstitialAd"));
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetRewardedVideoAd"));
        Harness.await("both loaded again", () -> interstitial.isReady() && rewarded.isReady());
    }

    @Test
    public void nothingLoadsWhileVungleIsNotInitialized() throws Exception {
        Vungle.init("", activity, null);
        GameVGInterstitial interstitial = GameVGInterstitial.init();
        GameVGRewardedVideo rewarded = GameVGRewardedVideo.init();
        interstitial.platform = rewarded.platform = activity;
        // Seven seconds of looper time passes the 7000 ms interstitial and 5500 ms rewarded delays
        // used in the tests above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Showing with nothing loaded reports "0" once for each kind.
        interstitial.show();
        rewarded.show();
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetInterstitialAd"));
        assertEquals(Arrays.asList("0"), Harness.js("Ad_SetRewardedVideoAd"));
        // No line containing "failed to load" may appear under either wrapper's log tag.
        for (String tag : new String[]{"GameVGInterstitial", "GameVGRewardedVideo"}) {
            for (String line : Harness.logs(tag)) {
                assertFalse(line, line.contains("failed to load"));
            }
        }
    }
}
