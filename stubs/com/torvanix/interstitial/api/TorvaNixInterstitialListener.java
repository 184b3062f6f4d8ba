// Stand-in for the TorvaNix ad SDK's interstitial listener (the methods GameTPInterstitial implements).
package com.torvanix.interstitial.api;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixAdInfo;

public interface TorvaNixInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked(TorvaNixAdInfo adInfo);

    void onInterstitialAdShow(TorvaNixAdInfo adInfo);

    void onInterstitialAdClose(TorvaNixAdInfo adInfo);

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(AdError adError);
}
