/*
 * Declares mediation settings for Chartboost rewarded video, reporting network type 9 to the
 * mediation layer.
 */
package com.torvanix.network.chartboost;

import com.torvanix.api.TorvaNixMediationSetting;

public class ChartboostTorvaNixRewardedVideoSetting implements TorvaNixMediationSetting {


    @Override
    public int getNetworkType() {
        // network firm id of Chartboost
        return 9;
    }
}
