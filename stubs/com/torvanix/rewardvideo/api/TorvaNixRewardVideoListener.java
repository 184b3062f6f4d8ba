// Stand-in for the TorvaNix ad SDK's rewarded video listener (the methods GameTPRewardedVideo implements).
package com.torvanix.rewardvideo.api;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixAdInfo;

public interface TorvaNixRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(TorvaNixAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(TorvaNixAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, TorvaNixAdInfo adInfo);

    void onRewardedVideoAdClosed(TorvaNixAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(TorvaNixAdInfo adInfo);

    void onReward(TorvaNixAdInfo adInfo);
}
