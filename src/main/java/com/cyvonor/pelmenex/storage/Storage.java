package com.cyvonor.pelmenex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvonor.pelmenex.FGSDK;

/**
 * SDK 本地存储 / the SDK's SharedPreferences, opened from FGSDK's context on every call. Before the
 * SDK has a context, puts are dropped and gets answer null.
 */
public class Storage {

    private static final String NAME = "fgsdk_storage";
    private static Storage sStorage;

    public static synchronized Storage getInstances() {
        if (sStorage == null) {
            sStorage = new Storage();
        }
        return sStorage;
    }

    /**
     * Looked up on every call, not cached, so puts start working once FGSDK gets its context.
     */
    private SharedPreferences prefs() {
        Context context = FGSDK.getInstances().getContext();
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // commit writes synchronously on the calling thread, so the value is stored when the
            // call returns.
            prefs.edit().putBoolean(key, value).commit();
        }
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).commit();
        }
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        // null both before the SDK has a context and for a key never stored.
        return prefs == null ? null : prefs.getString(key, null);
    }
}
