// Stand-in for the TorvaNix ad SDK's interstitial adapter listener: the SDK's side of an ad-network
// adapter, told of loads (through the adapter's field c) and of showings (through its field d).
package com.torvanix.interstitial.unitgroup.api;

import com.torvanix.api.AdError;

public interface CustomInterstitialListener {
    void onInterstitialAdLoaded(CustomInterstitialAdapter adapter);

    void onInterstitialAdLoadFail(CustomInterstitialAdapter adapter, AdError adError);

    void onInterstitialAdShow(CustomInterstitialAdapter adapter);

    void onInterstitialAdClose(CustomInterstitialAdapter adapter);

    void onInterstitialAdClicked(CustomInterstitialAdapter adapter);
}
