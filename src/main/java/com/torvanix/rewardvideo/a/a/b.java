/*
 * Creates reward-video adapters by reflection from a class name: the public a(String) loads and
 * narrows the class, and the private a(Class) calls its no-argument constructor. Any throwable
 * from either step is rethrown unchanged through rethrow.
 */
package com.torvanix.rewardvideo.a.a;

import android.util.Log;

import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.lang.reflect.Constructor;

public final class b {
    protected static b instance = new b();

    /**
     * Returns null for a null name; a class that does not extend CustomRewardVideoAdapter fails
     * asSubclass with a ClassCastException.
     */
    public static CustomRewardVideoAdapter a(String adNetworkClassName) {
        CustomRewardVideoAdapter customRewardVideoAdapter = null;
        try {
            if (adNetworkClassName != null) {
                Class clazz = Class.forName(adNetworkClassName).asSubclass(CustomRewardVideoAdapter.class);
                customRewardVideoAdapter = b.a(clazz);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
        return customRewardVideoAdapter;
    }

    private static CustomRewardVideoAdapter a(Class<? extends CustomRewardVideoAdapter> clazz) {
        try {
            if (clazz == null) {
                Log.w(com.torvanix.b.a.a.l, "can not find native adapter");
            }
            Constructor<? extends CustomRewardVideoAdapter> constructor = clazz.getDeclaredConstructor();
            // setAccessible lets a non-public no-argument constructor be called.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass without
        // a throws clause; the return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
