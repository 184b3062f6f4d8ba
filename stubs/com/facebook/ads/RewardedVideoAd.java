// Stand-in for the Audience Network SDK's rewarded video (loading as AdBase says). show() of a loaded
// ad uses it up and posts onLoggingImpression, onRewardedVideoCompleted, then onRewardedVideoClosed;
// with none loaded it returns false and reports nothing.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends AdBase {
    private RewardData rewardData;

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public boolean show() {
        if (!takeLoaded()) {
            return false;
        }
        handler.post(() -> {
            RewardedVideoAdListener l = (RewardedVideoAdListener) listener;
            if (l != null) {
                l.onLoggingImpression(this);
                l.onRewardedVideoCompleted();
                l.onRewardedVideoClosed();
            }
        });
        return true;
    }
}
