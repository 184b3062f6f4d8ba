package com.pelmenex.clothesforever.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.synovia.ladderwarrior.android.Harness;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Shared steps of the ad-wrapper tests. */
final class Ads {

    private Ads() {
    }

    /** Forgets the wrapper's singleton, so the next init() makes a fresh one as on a first start. */
    static void reset(Class<?> wrapper) throws Exception {
        Field self = wrapper.getDeclaredField("self");
        self.setAccessible(true);
        self.set(null, null);
    }

    /**
     * This form only finds fields declared on the object's own class; use the three-argument form
     * for a field declared in a superclass.
     */
    static Object field(Object owner, String name) throws Exception {
        return field(owner, owner.getClass(), name);
    }

    /**
     * owner must be the declaring class, which may be a superclass of target's class. Pass a null
     * target for a static field.
     */
    static Object field(Object target, Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Two shows in a row of a loaded interstitial: the second finds nothing ready and reports 0, the
     * first reports 1 on close, then the ad loads again.
     */
    static void showsOnceThenReloads(Runnable show, Callable<Boolean> ready) throws Exception {
        show.run();
        show.run();
        // This waits for index 1, the second report. The empty show reports right away, and the
        // real one reports only on close.
        Harness.awaitJs("Ad_SetInterstitialAd", 1);
        assertEquals(Arrays.asList("0", "1"), Harness.js("Ad_SetInterstitialAd"));
        Harness.await("the next interstitial", ready);
    }

    /** Checks the ad is not ready 1 ms before delay (from initAt, uptime) and gets ready at delay. */
    static void loadsAfter(long initAt, long delay, Callable<Boolean> ready) throws Exception {
        // Requiring the ad to be unready one millisecond early pins the delay to the exact value.
        idleTo(initAt + delay - 1);
        assertFalse(ready.call());
        idleTo(initAt + delay);
        Harness.await("the ad loaded after " + delay + " ms", ready);
    }

    /**
     * This advances main-looper time up to the given uptime. It does nothing if that time has
     * already passed.
     */
    private static void idleTo(long uptime) {
        long left = uptime - SystemClock.uptimeMillis();
        if (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left));
        }
    }
}
