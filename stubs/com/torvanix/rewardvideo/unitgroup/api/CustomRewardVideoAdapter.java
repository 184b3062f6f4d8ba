// Stand-in for the TorvaNix ad SDK's base of an ad network's rewarded video adapter: loadListener hears
// loads, impressionListener showings (the SDK sets it before a show), userId is the user the reward
// is for.
package com.torvanix.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.torvanix.api.TorvaNixMediationSetting;

import java.util.Map;

public abstract class CustomRewardVideoAdapter {
    public CustomRewardVideoListener loadListener;
    public CustomRewardVideoListener impressionListener;
    public String userId;

    public abstract void loadRewardVideoAd(Activity activity, Map<String, Object> serviceExtras,
            TorvaNixMediationSetting settings, CustomRewardVideoListener listener);

    public abstract void clean();

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public abstract String getSDKVersion();

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);
}
