/*
 * Tests the GameFB interstitial and rewarded wrappers: the delay before their first load, the
 * values they report through the Ad_Set* JavaScript calls, how error codes change the failure
 * count in the log, and that a show cancels the reload timer. Setup clears both singletons and
 * sets their ids; each test then inits what it needs and sets the harness activity as platform.
 * Apart from the private reloadTimer field, the tests read only log lines and recorded JavaScript
 * calls.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.SystemClock;

import com.facebook.ads.AdError;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = Harness.start();
        Ads.reset(GameFBInterstitial.class);
        Ads.reset(GameFBRewardedVideo.class);
        GameFBInterstitial.ids = new String[]{"fb_inter"};
        GameFBRewardedVideo.ids = new String[]{"fb_reward"};
    }

    @Test
    public void interstitialLoadsAfter25SecondsAndReportsOneOnClose() throws Exception {
        // Uptime is taken just before init, since the 25 s delay is measured from there.
        long initAt = SystemClock.uptimeMillis();
        GameFBInterstitial ad = GameFBInterstitial.init();
        ad.platform = activity;
        Ads.loadsAfter(initAt, 25000, ad::isReady);

        Ads.showsOnceThenReloads(ad::show, ad::isReady);
    }

    @Test
    public void rewardedLoadsAfter23SecondsAndReportsTwoWhenClosedEarlyElseOne() throws Exception {
        long initAt = SystemClock.uptimeMillis();
        final GameFBRewardedVideo ad = GameFBRewardedVideo.init();
        ad.platform = activity;
        Ads.loadsAfter(initAt, 23000, ad::isReady);

        // A close before any show reports 2 and starts a second load, which must finish before the
        // shows.
        ad.onRewardedVideoClosed();
        awaitRewardedLoad(2, ad);
        ad.show();
        ad.show();
        // Expected list: 2 from the early close, 0 from the second show finding nothing ready, 1
        // from the first show closing.
        Harness.awaitJs("Ad_SetRewardedVideoAd", 2);
        assertEquals(Arrays.asList("2", "0", "1"), Harness.js("Ad_SetRewardedVideoAd"));
        awaitRewardedLoad(3, ad);
    }

    /**
     * Counts the log lines that start a rewarded load, so a test can wait for a given number of
     * loads with the ad ready.
     */
    private static void awaitRewardedLoad(final int nth, final GameFBRewardedVideo ad) throws Exception {
        Harness.await("rewarded load " + nth, () -> {
            int loads = 0;
            for (String line : Harness.logs("GameFBRewardedVideo")) {
                loads += line.startsWith("FB_Reward->Android loadRewardedVideo") ? 1 : 0;
            }
            return loads == nth && ad.isReady();
        });
    }

    private GameFBInterstitial loadedInterstitial() throws Exception {
        GameFBInterstitial ad = GameFBInterstitial.init();
        ad.platform = activity;
        // startNewGame starts a load at once instead of waiting out the init delay.
        ad.startNewGame();
        Harness.await("an interstitial", ad::isReady);
        return ad;
    }

    @Test
    public void noFillError1001CountsTenFailures() throws Exception {
        GameFBInterstitial ad = loadedInterstitial();

        // Three log lines carry a count, expected as 0, 10 and 11: a rise of ten and then of one,
        // the ten being tied by the test's name to error 1001.
        ad.onError(null, new AdError(1001, "No fill"));
        ad.onError(null, new AdError(1002, "Load too frequently"));
        ad.onError(null, new AdError(2000, "Server error"));
        ad.onAdLoaded(null);
        List<String> counts = new ArrayList<String>();
        for (String line : Harness.logs("GameFBInterstitial")) {
            if (line.contains("rewardNumIndex: ")) {
                // The regex keeps only the digits after "rewardNumIndex: ", which must be followed
                // by a space.
                counts.add(line.replaceAll(".*rewardNumIndex: (\\d+) .*", "$1"));
            }
        }
        assertEquals(Arrays.asList("0", "10", "11"), counts);
    }

    @Test
    public void aReloadThatReplacedTheAdReportsNoAdUntilTheNewOneLoads() throws Exception {
        GameFBInterstitial ad = loadedInterstitial();
        // Reloading a loaded ad replaces it, so the show right after finds nothing ready and
        // reports 0.
        ad.startNewGame();
        ad.show();
        assertEquals("0", Harness.awaitJs("Ad_SetInterstitialAd", 0));
        Harness.await("the new interstitial", ad::isReady);
    }

    @Test
    public void aShowStopsTheHalfHourReload() throws Exception {
        final GameFBInterstitial interstitial = GameFBInterstitial.init();
        final GameFBRewardedVideo rewarded = GameFBRewardedVideo.init();
        interstitial.platform = rewarded.platform = activity;
        interstitial.startNewGame();
        rewarded.startNewGame();
        Harness.await("both ads", () -> interstitial.isReady() && rewarded.isReady());
        // Both private timers are captured before the shows so the same objects can be tested
        // afterwards.
        final Timer interstitialReload = (Timer) Ads.field(interstitial, "reloadTimer");
        final Timer rewardedReload = (Timer) Ads.field(rewarded, "reloadTimer");

        interstitial.show();
        rewarded.show();
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
        // the throw proves each show cancelled its reload timer.
        for (final Timer reload : new Timer[]{interstitialReload, rewardedReload}) {
            assertThrows(IllegalStateException.class, () -> reload.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1));
        }
    }
}
