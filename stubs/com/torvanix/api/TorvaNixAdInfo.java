// Stand-in for the TorvaNix ad SDK's TorvaNixAdInfo: which ad network served an ad. The stand-in ads
// serve themselves, with no mediated network, and give 0.
package com.torvanix.api;

public class TorvaNixAdInfo {
    private final int networkType;

    public TorvaNixAdInfo(int networkType) {
        this.networkType = networkType;
    }

    public int getNetworkType() {
        return networkType;
    }
}
