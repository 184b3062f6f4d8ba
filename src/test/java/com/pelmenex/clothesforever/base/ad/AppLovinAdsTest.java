/*
 * Tests the GameAP interstitial and rewarded wrappers through their singletons, with the harness
 * activity as platform. Setup clears both singletons, sets the zone ids before init and records
 * the uptime at init, from which the load-delay checks are measured. Results reach the game as
 * JavaScript calls that the harness records; Ad_SetRewardedVideoAd and Ad_SetInterstitialAd values
 * are read in call order.
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppLovinAdsTest {

    private MainActivity activity;
    private GameAPInterstitial interstitial;
    private GameAPRewardedVideo rewarded;
    private long initAt;

    @Before
    public void startGame() throws Exception {
        activity = Harness.start();
        // Clearing the static self field makes init() build a new wrapper instead of returning one
        // left over from an earlier test.
        Ads.reset(GameAPInterstitial.class);
        Ads.reset(GameAPRewardedVideo.class);
        // Zone ids are static and must be in place before init starts loading.
        GameAPInterstitial.zoneIds = new String[]{"ap_inter"};
        GameAPRewardedVideo.zoneIds = new String[]{"ap_reward"};
        initAt = SystemClock.uptimeMillis();
        interstitial = GameAPInterstitial.init();
        rewarded = GameAPRewardedVideo.init();
        // Both wrappers report through platform, so it is set right after init.
        interstitial.platform = rewarded.platform = activity;
    }

    @Test
    public void interstitialLoadsAfter15SecondsAndReportsOneOnCloseAfterAVideoWasWatched() throws Exception {
        // Both ads share initAt; the interstitial needs 15 s and the rewarded 12 s, so the check
        // point is the later of the two.
        Ads.loadsAfter(initAt, 15000, () -> interstitial.isReady() && rewarded.isReady());
        rewarded.show();
        // Waits for the first rewarded report before the interstitial is shown.
        Harness.awaitJs("Ad_SetRewardedVideoAd", 0);
        Harness.await("the next video", rewarded::isReady);

        Ads.showsOnceThenReloads(interstitial::show, interstitial::isReady);
    }

    @Test
    public void rewardedLoadsAfter12SecondsAndReportsOneOnClose() throws Exception {
        Ads.loadsAfter(initAt, 12000, rewarded::isReady);
        // The second show finds no ready video and reports 0 at once; the first reports 1 when
        // closed, giving 0 then 1.
        rewarded.show();
        rewarded.show();
        Harness.awaitJs("Ad_SetRewardedVideoAd", 1);
        assertEquals(Arrays.asList("0", "1"), Harness.js("Ad_SetRewardedVideoAd"));
        Harness.await("the next video", rewarded::isReady);
    }

    @Test
    public void withoutZoneIdsTheDefaultZoneIsAskedAndAFailedZoneGivesWayToTheNext() throws Exception {
        // The interstitial gets an empty first id and a second real one, while the rewarded gets
        // an empty list; the log must show the rewarded load failing with code 204 at index 0.
        GameAPInterstitial.zoneIds = new String[]{"", "ap_inter2"};
        GameAPRewardedVideo.zoneIds = new String[0];
        interstitial.startNewGame();
        rewarded.startNewGame();
        Harness.await("the default zone failing", () -> Harness.logs("GameAdRewardedVideo").contains(
                "AP_Reward based video ad failed to load. rewardNumIndex: 0   errorCode: 204"));
        assertTrue(Harness.logs("GameAdRewardedVideo").contains("AP_Reward->Android load RewardedVideo"));

        // Restoring a rewarded zone lets its retry succeed, and the interstitial must have moved
        // on to index 1, ap_inter2.
        GameAPRewardedVideo.zoneIds = new String[]{"ap_reward"};
        Harness.await("both ads after their retries", () -> interstitial.isReady() && rewarded.isReady());
        assertTrue(Harness.logs("GameAPInterstitial").contains(
                "AP_interstitial->Android createAndLoadInterstitial loadedZoneIdIndex:1, zoneId:ap_inter2"));
    }
}
