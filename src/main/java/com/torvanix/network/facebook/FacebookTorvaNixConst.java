/*
 * Holds the Audience Network firm id and reads the SDK version, returning an empty string if that
 * lookup throws.
 */
package com.torvanix.network.facebook;

import com.facebook.ads.internal.api.BuildConfigApi;

public class FacebookTorvaNixConst {
    public static final int NETWORK_FIRM_ID = 1;

    public static String getNetworkVersion() {
        try {
            return BuildConfigApi.getVersionName();
        } catch (Throwable e) {

        }
        return "";
    }

}
