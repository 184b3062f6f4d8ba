/*
 * Hands a JSON video description built from otherAppId and otherPackageId to FGMPlatform.m and
 * reports the result: Ad_SetOurAd(1) when the video finishes, Ad_SetOurAd(0) when it fails, and
 * Ad_sendRewarded(0) if building or starting it throws.
 */
package com.pelmenex.clothesforever.base.ad;

import android.util.Log;

import com.cyvonor.pelmenex.vidoes.MSDKVideoLoader;

import eldetia.game.Market.FGMPlatform;
import eldetia.game.base.BaseActivity;

import org.json.JSONObject;

public class GameGWRewardedVideo implements MSDKVideoLoader.VideoListener {

    private static GameGWRewardedVideo self;
    private static final String TAG = "GameISRewardedVideo";
    public BaseActivity platform;
    public static String otherAppId;
    public static String otherPackageId;

    public static GameGWRewardedVideo init() {
        if (self == null) {
            self = new GameGWRewardedVideo();
        }
        return self;
    }

    public void show() {
        platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GW_Reward->Android 显示奖励广告");

                // The JSON uses single quotes, which org.json's parser accepts; a null otherAppId
                // or otherPackageId becomes the text "null" inside it.
                String json = "{'" + otherAppId + "':{'app':'" + otherPackageId + "','videos':['movie'],'imgs':['max'] }}";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    FGMPlatform.m.setVideos(jsonObject);
                    // Passing self routes the finish and failure callbacks back to this object.
                    FGMPlatform.m.playVideoWithCallback(self);
                } catch (Exception e) {
                    Log.d(TAG, "GW_Reward Ad has Exception: " + e.getMessage());
                    FGMPlatform.Ad_sendRewarded(0);
                }
            }
        });
    }

    @Override
    public void onReturnWithVideoFinished(JSONObject jsonObject) {
        //显示广告时关闭广告事件
        Log.d(TAG, "GW_Reward onRewardedVideoAdClosed. jsonObject: "+jsonObject);
        FGMPlatform.Ad_SetOurAd(1);
    }

    @Override
    public void onReturnWithVideoFailed(JSONObject jsonObject) {
        //广告加载失败等
        FGMPlatform.Ad_SetOurAd(0);
        Log.d(TAG, "GW_Reward based video ad failed to load. jsonObject: " + jsonObject);
    }
}
