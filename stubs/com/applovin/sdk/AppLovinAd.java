// Stand-in for the AppLovin SDK's AppLovinAd: one loaded ad, from a zone (null: the default zone).
package com.applovin.sdk;

public class AppLovinAd {
    private final String zoneId;

    AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
