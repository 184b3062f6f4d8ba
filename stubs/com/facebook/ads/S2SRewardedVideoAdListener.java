// Stand-in for the Audience Network SDK's rewarded video listener with server-side reward checks. The
// stand-in has no reward server, so it never calls the two server methods.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
