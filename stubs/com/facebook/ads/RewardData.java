// Stand-in for the Audience Network SDK's RewardData: the user and currency a rewarded video's reward
// is for.
package com.facebook.ads;

public class RewardData {
    private final String userId;
    private final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
