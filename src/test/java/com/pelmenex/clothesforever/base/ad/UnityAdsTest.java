/*
 * Drives GameUTAd on a started MainActivity and checks what the game script is sent through
 * Harness.js. It checks reward and interstitial reporting, how banners are added to and removed
 * from the activity's container, and how shown placements follow the static ID arrays. @Before
 * resets the class with Ads.reset and sets the game ID. Each test then fills the interstitial,
 * reward and banner arrays before calling GameUTAd.init().
 */
package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest {

    private MainActivity activity;

    @Before
    public void startGame() throws Exception {
        activity = Harness.start();
        Ads.reset(GameUTAd.class);
        GameUTAd.unityGameID = "ut_game";
    }

    @Test
    public void loadsAfterFiveSecondsAndShowsEachKind() throws Exception {
        GameUTAd.interstitialPlacementIDs = new String[]{"ut_inter"};
        GameUTAd.rewardPlacementIDs = new String[]{"ut_reward"};
        GameUTAd.bannerPlacementIDs = new String[]{"ut_banner"};
        // The clock is read just before init, so the 5000 ms passed to Ads.loadsAfter counts from
        // that moment.
        long initAt = SystemClock.uptimeMillis();
        final GameUTAd ads = GameUTAd.init();
        // platform is the activity whose container gains the banner view, as the child counts
        // below check.
        ads.platform = activity;
        Ads.loadsAfter(initAt, 5000, () -> ads.isBannerReady() && ads.isRewardReady());

        ads.showReward();
        ads.showInterstitial();
        // awaitJs with 0 waits for and returns the first value sent for that method, so each show
        // is checked to report "1".
        assertEquals("1", Harness.awaitJs("Ad_SetRewardedVideoAd", 0));
        assertEquals("1", Harness.awaitJs("Ad_SetInterstitialAd", 0));

        int views = activity.container.getChildCount();
        ads.showBanner();
        ads.showBanner();
        // Showing twice in a row raises the child count by exactly one, not two.
        assertEquals(views + 1, activity.container.getChildCount());
        ads.hideBanner();
        // Across two shows and a hide, the banner method has received exactly two values, "0" then
        // "1", oldest first.
        assertEquals(Arrays.asList("0", "1"), Harness.js("Ad_SetBannerAd"));
        assertEquals(views, activity.container.getChildCount());
        // After the hide, a new banner must become ready within Harness.await's 15 s limit.
        Harness.await("the next banner", ads::isBannerReady);
    }

    @Test
    public void aFinishCountsAsRewardFirstAndPlacementsRotate() throws Exception {
        // "ut_both" sits in both the interstitial and reward arrays, which is what the reporting
        // order below depends on.
        GameUTAd.interstitialPlacementIDs = new String[]{"ut_both"};
        GameUTAd.rewardPlacementIDs = new String[]{"ut_both", "ut_reward2"};
        GameUTAd.bannerPlacementIDs = new String[]{"ut_banner"};
        GameUTAd ads = GameUTAd.init();
        ads.platform = activity;
        ads.startNewGame();

        // The first interstitial request is reported through Ad_SetRewardedVideoAd, so the test
        // waits on that method rather than the interstitial one.
        ads.showInterstitial();
        Harness.awaitJs("Ad_SetRewardedVideoAd", 0);
        // The second request is reported as an interstitial.
        ads.showInterstitial();
        Harness.awaitJs("Ad_SetInterstitialAd", 0);
        ads.showReward();
        Harness.awaitJs("Ad_SetRewardedVideoAd", 1);
        // A SKIPPED finish on "ut_both" arrives as a third rewarded value, "2", and adds nothing
        // to the interstitial list.
        ads.onUnityAdsFinish("ut_both", UnityAds.FinishState.SKIPPED);

        assertEquals(Arrays.asList("1", "1", "2"), Harness.js("Ad_SetRewardedVideoAd"));
        assertEquals(Arrays.asList("1"), Harness.js("Ad_SetInterstitialAd"));
        List<String> started = new ArrayList<String>();
        // Takes the text after the first colon of each start line, e.g. "UT_A_Reward
        // onUnityAdsStart placementId:ut_both" gives "ut_both". The third start being "ut_reward2"
        // shows the reward side moving on to its second ID.
        for (String line : Harness.logs("GameISRewardedVideo")) {
            if (line.startsWith("UT_A_Reward onUnityAdsStart placementId:")) {
                started.add(line.substring(line.indexOf(':') + 1));
            }
        }
        assertEquals(Arrays.asList("ut_both", "ut_both", "ut_reward2"), started);
    }
}
