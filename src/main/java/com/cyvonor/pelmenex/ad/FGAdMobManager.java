/*
 * Single entry point that owns one rewarded-video manager and one interstitial manager, passes
 * readiness and show calls straight to them, and relays Activity lifecycle calls received through
 * IActivityCallback. Lifecycle forwarding happens only while sUseADMob is true, and onCreate must
 * run before the sub-managers can load or show anything.
 */
package com.cyvonor.pelmenex.ad;

import android.app.Activity;
import android.content.Intent;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.intf.IActivityCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * 广告播放管理器
 * */
public class FGAdMobManager implements IActivityCallback{

    /** 默认日志Tag*/
    private static String TAG = "FGAdMobManager";

    /**
     * Gates every lifecycle forward; left false, onCreate creates no ad objects, so the readiness
     * checks return false.
     */
    public static boolean sUseADMob = false;

    /** 单例*/
    private static FGAdMobManager sManager;

    private FGAdMobRewardVideoManager mRewardedVideoManager;
    private FGAdMobInterstitialManager mInterstitialManager;

    private Activity mActivity;

    private FGAdMobManager(){

    }

    /**获取广告管理器*/
    public static synchronized FGAdMobManager getAdMobManager(){
        // Both sub-managers are built on the first call and read their ad unit lists from the SDK
        // context at that moment; if FGSDK has no context then, the lists stay null for the life
        // of the singleton, since they are never read again.
        if(sManager == null){
            sManager = new FGAdMobManager();
            sManager.mRewardedVideoManager = new FGAdMobRewardVideoManager();
            sManager.mInterstitialManager = new FGAdMobInterstitialManager();
        }
        return sManager;
    }

    /**判断广告是否就绪*/
    public boolean rewardedVideoAdIsReady(){
        return mRewardedVideoManager.rewardedVideoAdIsReady();
    }

    /**显示视频广告*/
    public void showRewardedVideoAd(RewardedVideoAdListener listener){
        mRewardedVideoManager.showRewardedVideoAd(listener);
    }

    public boolean interstitialAdIsReady(){
        return mInterstitialManager.interstitialAdIsReady();
    }

    public void showInterstitialAd(AdListener listener){
        mInterstitialManager.showInterstitialAd(listener);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate() {
        if(!sUseADMob) return ;

        // Rewarded video is created first, then the interstitial, then the banner; the first two
        // each take the current SDK context as their Activity.
        mActivity = (Activity) FGSDK.getInstances().getContext();

        mRewardedVideoManager.onCreate();
        mInterstitialManager.onCreate();
        FGAdMobBannerManager.onCreate();
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        // Only the rewarded video ad is paused, resumed and destroyed; the interstitial manager
        // has no lifecycle hooks here.
        if(!sUseADMob) return ;
        mRewardedVideoManager.onPause();
    }

    @Override
    public void onResume() {
        if(!sUseADMob) return ;
        mRewardedVideoManager.onResume();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if(!sUseADMob) return ;
        mRewardedVideoManager.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
