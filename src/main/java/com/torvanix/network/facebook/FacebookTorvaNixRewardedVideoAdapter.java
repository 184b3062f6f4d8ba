/*
 * Connects the Audience Network rewarded video ad to the mediation layer's
 * CustomRewardVideoAdapter contract. loadRewardVideoAd checks the activity and service extras,
 * then starts the SDK. It builds a RewardedVideoAd with reward data taken from an optional
 * FacebookTorvaNixRewardedVideoSetting and registers a listener that sends load results to
 * loadListener and playback events to impressionListener. isAdReady, show and clean all work on
 * the rewardedVideoAd field set during load, so a load must come before them.
 */
package com.torvanix.network.facebook;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public class FacebookTorvaNixRewardedVideoAdapter extends CustomRewardVideoAdapter {

    static final String TAG = "FacebookTorvaNixRewardedVideoAdapter";

    /**
     * Created anew on each load; it stays null until then, which hasAd and isAdReady check for.
     */
    RewardedVideoAd rewardedVideoAd;
    /**
     * Set only when the passed settings is a FacebookTorvaNixRewardedVideoSetting; otherwise it
     * keeps its earlier value, which is null on a first load.
     */
    FacebookTorvaNixRewardedVideoSetting setting;
    String unitId;
    /**
     * Bid response from the "payload" extra; when it is not empty the ad loads from the bid
     * instead of by unit id alone.
     */
    String payload;

    @Override
    public void loadRewardVideoAd(Activity activity, Map<String, Object> serviceExtras, TorvaNixMediationSetting settings, CustomRewardVideoListener listener) {
        // Stored first so every early failure path below can report through it.
        this.loadListener = listener;

        if (activity == null) {
            if (this.loadListener != null) {
                this.loadListener.onRewardedVideoAdFailed(this, ErrorCode.getErrorCode("4001", "", "activity is null."));
            }
            return;
        }



        // A setting of any other type is ignored rather than rejected.
        if(settings != null && settings instanceof FacebookTorvaNixRewardedVideoSetting){
            setting = (FacebookTorvaNixRewardedVideoSetting) settings;
        }
        if (serviceExtras == null) {
            if(this.loadListener != null){
                this.loadListener.onRewardedVideoAdFailed(this,ErrorCode.getErrorCode("4001","", " appid or unitid  is empty."));
            }
            return;
        }

        // Only unit_id is required; a missing key fails with code 4001 before any SDK work starts.
        if (!serviceExtras.containsKey("unit_id")) {
            if(this.loadListener != null){
                this.loadListener.onRewardedVideoAdFailed(this,ErrorCode.getErrorCode("4001","", "  sdkkey is empty."));
            }
            return;
        }

        unitId = (String) serviceExtras.get("unit_id");


        //Init Audience Network SDK
        try {
            // Errors from starting the SDK are printed and swallowed, so the load still goes
            // ahead.
            AudienceNetworkAds.initialize(activity.getApplicationContext());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        if(serviceExtras.containsKey("payload")){
            payload = serviceExtras.get("payload").toString();
        }

        rewardedVideoAd = new RewardedVideoAd(activity, unitId);

        // The reward data pairs the inherited userId with the setting's string; with no setting an
        // empty string is used instead.
        if (this.setting != null) {
            rewardedVideoAd.setRewardData(new RewardData(userId, setting.getRewardData()));
        } else {
            rewardedVideoAd.setRewardData(new RewardData(userId, ""));
        }

        // Each callback is dropped when its listener is null, so a missing listener never throws
        // here.
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdPlayStart(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Play end is reported before the reward, both from the same completion callback.
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdPlayEnd(FacebookTorvaNixRewardedVideoAdapter.this);
                }
                if (impressionListener != null) {
                    impressionListener.onReward(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (loadListener != null) {
                    loadListener.onRewardedVideoAdLoaded(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdPlayClicked(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                if (loadListener != null) {
                    // The SDK's numeric code and message are turned into strings and wrapped under
                    // code 4001.
                    loadListener.onRewardedVideoAdFailed(FacebookTorvaNixRewardedVideoAdapter.this, ErrorCode.getErrorCode("4001","" + adError.getErrorCode(),"" + adError.getErrorMessage()));
                }
            }
            @Override
            public void onRewardedVideoClosed() {
                if (impressionListener != null) {
                    impressionListener.onRewardedVideoAdClosed(FacebookTorvaNixRewardedVideoAdapter.this);
                }
            }
        });

        // TextUtils.isEmpty also treats null as empty, so without a payload extra the plain
        // unit-id load is used.
        if (TextUtils.isEmpty(payload)) {
            rewardedVideoAd.loadAd();
        } else {
            rewardedVideoAd.loadAdFromBid(payload);
        }
    }

    @Override
    public void clean() {
        // Destroys the ad only if a load created one; the field is not cleared afterwards.
        if(hasAd()){
            this.rewardedVideoAd.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        // False before any load, and false again once the SDK marks the loaded ad as invalidated.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public void show(Activity activity) {
        // When the ad is not ready the call does nothing, and no listener is told.
        if(hasAd() && isAdReady()){
            rewardedVideoAd.show();
        }
    }
    private boolean hasAd(){
        return rewardedVideoAd != null;
    }

    @Override
    public String getSDKVersion() {
        return FacebookTorvaNixConst.getNetworkVersion();
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }
}
