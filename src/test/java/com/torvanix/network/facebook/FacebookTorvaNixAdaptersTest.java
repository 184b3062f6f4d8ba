/*
 * Loads and shows the Facebook rewarded, interstitial and native adapters and checks the callbacks
 * they make. One dynamic proxy implements all three listener interfaces and records each call as
 * its method name, plus either the AdError's printed text or a list's size. Whole callback
 * sequences can therefore be compared as lists of strings. drain runs the main looper before
 * copying and clearing the record, so callbacks posted to it are included.
 */
package com.torvanix.network.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.torvanix.api.AdError;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialListener;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;
import com.torvanix.nativead.unitgroup.api.CustomNativeListener;
import com.torvanix.network.chartboost.ChartboostTorvaNixRewardedVideoSetting;
import com.torvanix.rewardvideo.a.a.b;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookTorvaNixAdaptersTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * For example, onNativeAdLoaded with a two-element list is recorded as "onNativeAdLoaded 2".
     * Arguments that are neither an AdError nor a List add nothing, and every call returns null.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{CustomInterstitialListener.class, CustomRewardVideoListener.class, CustomNativeListener.class},
            (proxy, method, args) -> {
                StringBuilder call = new StringBuilder(method.getName());
                for (Object arg : args) {
                    if (arg instanceof AdError) {
                        // The printed text looks like "code:[4001] platformCode:[]
                        // platformMSG:[activity is null.]" and follows one space.
                        call.append(' ').append(((AdError) arg).printStackTrace());
                    } else if (arg instanceof List) {
                        call.append(' ').append(((List<?>) arg).size());
                    }
                }
                calls.add(call.toString());
                return null;
            });
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException on the
     * missing value.
     */
    private static Map<String, Object> params(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Returns the calls in arrival order and empties the record, so each assertion sees only what
     * followed the previous drain.
     */
    private List<String> drain() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>(calls);
        calls.clear();
        return out;
    }

    @Test
    public void theSdkCreatesTheAdaptersByNameAndTheyLoadAndShowThroughFacebook() throws Exception {
        CustomRewardVideoAdapter rewarded = b.a(FacebookTorvaNixRewardedVideoAdapter.class.getName());
        rewarded.userId = "user1";
        FacebookTorvaNixRewardedVideoSetting setting = new FacebookTorvaNixRewardedVideoSetting();
        setting.setRewardData("gems");
        // The setting carries reward data "gems", and the unit ID rv1 leads to a single loaded
        // callback.
        rewarded.loadRewardVideoAd(activity, params("unit_id", "rv1"), setting, (CustomRewardVideoListener) listener);
        assertEquals(Arrays.asList("onRewardedVideoAdLoaded"), drain());
        // show's callbacks are captured through impressionListener, which is set here after
        // loading.
        rewarded.impressionListener = (CustomRewardVideoListener) listener;
        rewarded.show(activity);
        assertEquals(Arrays.asList("onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd", "onReward",
                "onRewardedVideoAdClosed"), drain());
        assertEquals("stand-in", rewarded.getSDKVersion());

        // Created by class name with newInstance, the way code that knows only the name would
        // create it.
        FacebookTorvaNixInterstitialAdapter interstitial = (FacebookTorvaNixInterstitialAdapter)
                Class.forName(FacebookTorvaNixInterstitialAdapter.class.getName()).newInstance();
        interstitial.loadInterstitialAd(activity, params("unit_id", "in1"), null, (CustomInterstitialListener) listener);
        assertEquals(Arrays.asList("onInterstitialAdLoaded"), drain());
        interstitial.d = (CustomInterstitialListener) listener;
        interstitial.show(activity);
        assertEquals(Arrays.asList("onInterstitialAdShow", "onInterstitialAdClose"), drain());

        FacebookTorvaNixAdapter nativeAdapter = (FacebookTorvaNixAdapter)
                Class.forName(FacebookTorvaNixAdapter.class.getName()).newInstance();
        nativeAdapter.loadNativeAd(activity, (CustomNativeListener) listener,
                params("unit_id", "na1", CustomNativeAd.AD_REQUEST_NUM, "2"), Collections.emptyMap());
        assertEquals(Arrays.asList("onNativeAdLoaded 2"), drain());
    }

    @Test
    public void everyFailureReaches4001AtTheLoadListener() {
        // Expected tail of a no-fill error, which is the only failure here with a platform code,
        // 1001.
        String noFill = " code:[4001] platformCode:[1001] platformMSG:[No fill]";
        FacebookTorvaNixInterstitialAdapter interstitial = new FacebookTorvaNixInterstitialAdapter();
        CustomInterstitialListener il = (CustomInterstitialListener) listener;
        // A null activity, a null map, a map without unit_id and an empty unit_id each fail with
        // code 4001. Each has its own message, and only the last reaches the no-fill error.
        interstitial.loadInterstitialAd(null, params("unit_id", "in1"), null, il);
        interstitial.loadInterstitialAd(activity, null, null, il);
        interstitial.loadInterstitialAd(activity, params(), null, il);
        interstitial.loadInterstitialAd(activity, params("unit_id", ""), null, il);
        assertEquals(Arrays.asList(
                "onInterstitialAdLoadFail code:[4001] platformCode:[] platformMSG:[activity is null.]",
                "onInterstitialAdLoadFail code:[4001] platformCode:[] platformMSG:[ appid or unitid  is empty.]",
                "onInterstitialAdLoadFail code:[4001] platformCode:[] platformMSG:[  sdkkey is empty.]",
                "onInterstitialAdLoadFail" + noFill), drain());

        FacebookTorvaNixRewardedVideoAdapter rewarded = new FacebookTorvaNixRewardedVideoAdapter();
        CustomRewardVideoListener rl = (CustomRewardVideoListener) listener;
        rewarded.loadRewardVideoAd(null, params("unit_id", "rv1"), null, rl);
        rewarded.loadRewardVideoAd(activity, null, null, rl);
        rewarded.loadRewardVideoAd(activity, params(), null, rl);
        // A setting object of another network's type still ends in no-fill when the unit ID is
        // empty.
        rewarded.loadRewardVideoAd(activity, params("unit_id", ""), new ChartboostTorvaNixRewardedVideoSetting(), rl);
        assertEquals(Arrays.asList(
                "onRewardedVideoAdFailed code:[4001] platformCode:[] platformMSG:[activity is null.]",
                "onRewardedVideoAdFailed code:[4001] platformCode:[] platformMSG:[ appid or unitid  is empty.]",
                "onRewardedVideoAdFailed code:[4001] platformCode:[] platformMSG:[  sdkkey is empty.]",
                "onRewardedVideoAdFailed" + noFill), drain());

        FacebookTorvaNixAdapter nativeAdapter = new FacebookTorvaNixAdapter();
        CustomNativeListener nl = (CustomNativeListener) listener;
        // The native adapter gives the same unit-ID message for a null map and for an empty
        // unit_id.
        nativeAdapter.loadNativeAd(activity, nl, null, null);
        nativeAdapter.loadNativeAd(activity, nl, params("unit_id", ""), null);
        assertEquals(Collections.nCopies(2,
                "onNativeAdFailed code:[4001] platformCode:[] platformMSG:[facebook unitId is empty.]"), drain());
    }

    @Test
    public void creationByNameGivesNullForNoNameAndThrowsForAClassThatIsNoRewardedAdapter() {
        assertNull(b.a(null));
        // The test passes only if ClassCastException is thrown; a normal return reaches fail().
        try {
            b.a(FacebookTorvaNixInterstitialAdapter.class.getName());
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
