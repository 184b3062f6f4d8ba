// Stand-in for the TorvaNix ad SDK's base of an ad network's native ad, with the keys of the local
// parameters an adapter reads: how many ads to request and whether video plays by itself.
package com.torvanix.nativead.unitgroup.api;

public abstract class CustomNativeAd {
    public static final String AD_REQUEST_NUM = "ad_request_num";
    public static final String IS_AUTO_PLAY_KEY = "is_auto_play";
}
