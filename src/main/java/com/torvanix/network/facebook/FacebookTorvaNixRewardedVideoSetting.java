/*
 * Holds a reward-data string, empty by default, that the rewarded video adapter attaches to each
 * ad's RewardData, and reports the Facebook network id.
 */
package com.torvanix.network.facebook;

import com.torvanix.api.TorvaNixMediationSetting;

public class FacebookTorvaNixRewardedVideoSetting implements TorvaNixMediationSetting {

    String rewardData;

    public FacebookTorvaNixRewardedVideoSetting(){
        rewardData = "";
    }

    public void setRewardData(String rewardData){
        this.rewardData = rewardData;
    }
    public String getRewardData(){
        return rewardData;
    }

    @Override
    public int getNetworkType() {
        return FacebookTorvaNixConst.NETWORK_FIRM_ID;
    }
}
