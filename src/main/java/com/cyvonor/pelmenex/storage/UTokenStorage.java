package com.cyvonor.pelmenex.storage;

import org.json.JSONObject;

/**
 * 当前登录账号 / the logged-in account (openId and session token), kept in Storage so it outlives
 * the process. Filled from a successful login, switch or bind answer, cleared by logout.
 */
public class UTokenStorage {

    private static final String OPEN_ID = "openId";
    private static final String TOKEN = "token";

    public static void save(JSONObject account) {
        // A key missing from account stores null, which removes any earlier value.
        Storage.getInstances().putString(OPEN_ID, account.optString(OPEN_ID, null));
        Storage.getInstances().putString(TOKEN, account.optString(TOKEN, null));
    }

    /**
     * Putting null removes each key, so both getters answer null afterwards.
     */
    public static void clear() {
        Storage.getInstances().putString(OPEN_ID, null);
        Storage.getInstances().putString(TOKEN, null);
    }

    /** null while no account is logged in. */
    public static String getOpenId() {
        return Storage.getInstances().getString(OPEN_ID);
    }

    public static String getToken() {
        return Storage.getInstances().getString(TOKEN);
    }
}
