// Stand-in for the TorvaNix ad SDK's rewarded video adapter listener: the SDK's side of an ad-network
// adapter, told of loads (through the adapter's loadListener) and of showings (its impressionListener).
package com.torvanix.rewardvideo.unitgroup.api;

import com.torvanix.api.AdError;

public interface CustomRewardVideoListener {
    void onRewardedVideoAdLoaded(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdFailed(CustomRewardVideoAdapter adapter, AdError adError);

    void onRewardedVideoAdPlayStart(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayEnd(CustomRewardVideoAdapter adapter);

    void onReward(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayClicked(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdClosed(CustomRewardVideoAdapter adapter);
}
