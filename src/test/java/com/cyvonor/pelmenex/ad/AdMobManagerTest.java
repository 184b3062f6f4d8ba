/*
 * Robolectric tests of the AdMob managers inside the started game activity. Each test turns AdMob
 * on, starts the game through Harness and judges the managers by the "category action adcode"
 * events that StandInServer receives. The cases cover loading, showing and clicking each format,
 * the banner's index and thread rules, a retry after a failed video load, and a show on an
 * unstarted manager from another thread.
 */
package com.cyvonor.pelmenex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {

    private MainActivity activity;

    @Before
    public void startGameWithAdMob() throws Exception {
        // Earlier events are cleared because hasEvents reads every event the server has received.
        StandInServer.clear();
        // Set before Harness.start, so the flag is already in place when the game starts.
        FGAdMobManager.sUseADMob = true;
        activity = Harness.start();
    }

    @Test
    public void managersLoadTheirUnitsShowAndReportEvents() throws Exception {
        final FGAdMobManager manager = FGAdMobManager.getAdMobManager();
        Harness.await("AdMob ads", () -> manager.rewardedVideoAdIsReady() && manager.interstitialAdIsReady());
        final List<String> heard = new ArrayList<String>();
        // A dynamic proxy records the name of every listener method called, so all the rewarded
        // callbacks can be checked without writing each one.
        manager.showRewardedVideoAd((RewardedVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardedVideoAdListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        manager.showInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                heard.add("interstitial closed");
            }
        });
        FGAdMobBannerManager banner = FGAdMobBannerManager.showBannerADView(null, 0, null);
        // Showing index 0 with null arguments is expected to attach the banner's view directly to
        // the decor view.
        assertEquals(activity.getWindow().getDecorView(), banner.mView.getParent());
        Harness.await("the banner", () -> hasEvents("banner onload admob_banner_1"));
        // The click is expected to produce the "banner touch" event checked below.
        banner.mPublisherAdView.performClick();
        FGAdMobBannerManager.removeBanner(banner);
        assertNull(banner.mView.getParent());

        // Matching is by prefix, so "admob_interstitial_" accepts any interstitial unit.
        Harness.await("the events", () -> hasEvents("rewardvideo gain admob_rewarded_1",
                "rewardvideo onload admob_rewarded_1", "rewardvideo show admob_rewarded_1",
                "rewardvideo gain admob_rewarded_2", "interstitial gain admob_interstitial_",
                "interstitial onload admob_interstitial_", "interstitial show admob_interstitial_",
                "banner show admob_banner_1", "banner gain admob_banner_1", "banner touch admob_banner_1"));
        assertTrue(heard.toString(), heard.containsAll(Arrays.asList(
                "onRewardedVideoAdOpened", "onRewarded", "onRewardedVideoAdClosed", "interstitial closed")));
    }

    @Test
    public void bannerClampsItsIndexAndRefusesOtherThreadsAndAFailedVideoLoadRetriesTheNextUnit() throws Exception {
        // Indexes -1 and 5 lie outside the units; the test expects them to be clamped, shown by
        // the gain events for admob_banner_1 and admob_banner_2, rather than refused.
        FGAdMobBannerManager.showBannerADView(null, -1, null);
        FGAdMobBannerManager.showBannerADView(null, 5, null);
        // The slot starts as "not called", so a null afterwards proves the call from the other
        // thread ran and returned null.
        final Object[] offMain = {"not called"};
        Thread other = new Thread(() -> offMain[0] = FGAdMobBannerManager.showBannerADView(null, 0, null));
        other.start();
        other.join();
        assertNull(offMain[0]);

        final FGAdMobManager manager = FGAdMobManager.getAdMobManager();
        Harness.await("a video", manager::rewardedVideoAdIsReady);
        // A load with an empty unit is expected to fail; the manager must then load
        // admob_rewarded_2 and become ready again.
        MobileAds.getRewardedVideoAdInstance(activity).loadAd("", null);
        Harness.await("the retry", () -> hasEvents("banner gain admob_banner_1", "banner gain admob_banner_2",
                "rewardvideo gain admob_rewarded_2") && manager.rewardedVideoAdIsReady());
    }

    @Test
    public void aVideoShownFromAnotherThreadBeforeTheManagerStartedIsRefusedOnTheMainThread() throws Exception {
        final FGAdMobRewardVideoManager unstarted = new FGAdMobRewardVideoManager();
        final Throwable[] thrown = {null};
        Thread other = new Thread(() -> unstarted.showRewardedVideoAd(null));
        other.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        other.start();
        other.join();
        // Runs on this thread whatever was posted to the main looper, so an exception there fails
        // the test directly.
        shadowOf(Looper.getMainLooper()).idle();
        // The handler sees only the other thread's exceptions; null shows the show call did not
        // throw there.
        assertNull(thrown[0]);
    }

    /** Whether each text begins one of the "category action adcode" events the server received. */
    private static boolean hasEvents(String... texts) throws Exception {
        List<String> events = new ArrayList<String>();
        for (String body : StandInServer.requests("/sdk/event")) {
            JSONObject event = new JSONObject(body).getJSONObject("event");
            events.add(event.optString("category") + " " + event.optString("action") + " " + event.optString("adcode"));
        }
        for (String text : texts) {
            if (!events.stream().anyMatch(event -> event.startsWith(text))) {
                return false;
            }
        }
        return true;
    }
}
