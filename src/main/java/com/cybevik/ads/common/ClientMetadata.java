package com.cybevik.ads.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备信息 / client data: a per-install advertising-style id, kept in SharedPreferences.
 */
public class ClientMetadata {
    private static final String PREFS = "flute_client";
    private static final String KEY_AID = "aid";
    private static ClientMetadata instance;

    private final String aid;

    private ClientMetadata(String aid) {
        this.aid = aid;
    }

    /** Reads (or makes and stores) the install's id. */
    public static synchronized ClientMetadata getInstance(Context context) {
        // The first call fixes the id for the whole process; later calls ignore their context.
        if (instance == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String aid = prefs.getString(KEY_AID, null);
            if (aid == null) {
                aid = UUID.randomUUID().toString();
                // apply() writes in the background, so the id is in memory at once even if the
                // disk write lags.
                prefs.edit().putString(KEY_AID, aid).apply();
            }
            instance = new ClientMetadata(aid);
        }
        return instance;
    }

    /** The instance made by getInstance(Context); before that one, an id for this run only. */
    public static synchronized ClientMetadata getInstance() {
        if (instance == null) {
            // This id is never stored, and a later getInstance(Context) returns it instead of
            // reading SharedPreferences.
            instance = new ClientMetadata(UUID.randomUUID().toString());
        }
        return instance;
    }

    public String getAid() {
        return aid;
    }
}
