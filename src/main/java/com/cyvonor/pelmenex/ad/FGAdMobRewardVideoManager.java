/*
 * Keeps a rewarded video from MobileAds.getRewardedVideoAdInstance loaded and shows it on request,
 * acting as its own listener and relaying each callback to the listener passed to the last
 * successful showRewardedVideoAd. Ad units come from the ADMob_RewardedVideo string array and are
 * loaded in round-robin order by loadCurrentAd, which runs from onCreate, after every close and on
 * each delayed retry after a failure. Each stage is reported through FGAppEvent. onCreate must run
 * before readiness checks, shows, or the pause, resume and destroy calls, which use the ad object
 * and Activity it sets.
 */
package com.cyvonor.pelmenex.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvonor.pelmenex.FGSDK;
import com.cyvonor.pelmenex.events.FGAppEvent;
import com.cyvonor.pelmenex.log.MsgLoger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * 视频广告管理者
 * */

public class FGAdMobRewardVideoManager implements RewardedVideoAdListener{
    /** 默认日志Tag*/
    private static String TAG = "FGAdMobRewardVideoManager";

    /** 视频广告对象*/
    private RewardedVideoAd mRewardedVideoAd;

    /** 广告单元列表*/
    private String[] mAds = null;

    /**
     * Index of the next ad unit to load; wraps to 0 after the last one.
     */
    private int mCurrentAds = 0;

    private Activity mActivity;

    private String mCurrentADUnit;

    private RewardedVideoAdListener mListener;

    /**
     * Same lookup as the interstitial manager; a null context or a missing array leaves mAds null,
     * so loadCurrentAd never loads anything.
     */
    FGAdMobRewardVideoManager(){
        Context context = FGSDK.getInstances().getContext();
        if(context == null){
            return;
        }
        Resources res = context.getResources();

        int arrId = res.getIdentifier("ADMob_RewardedVideo", "array", context.getPackageName());
        if(arrId != 0){
            mAds = res.getStringArray(arrId);
        }
    }

    /**Activity创建时调用*/
    public void onCreate(){
        mActivity = (Activity) FGSDK.getInstances().getContext();
        // A repeated onCreate detaches this listener from the old ad object and drops the caller
        // listener before fetching the instance again.
        if(mRewardedVideoAd != null){
            mListener = null;
            mRewardedVideoAd.setRewardedVideoAdListener(null);
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadCurrentAd();
    }

    /**加载当前视频广告*/
    private void loadCurrentAd(){
        if(mAds == null || mAds.length == 0){
            return;
        }

        //加载当前
        String ad = mAds[mCurrentAds];
        mCurrentADUnit = ad;
        sendEvent("gain");
        // The unit is passed with each load, so every call moves to the next unit: with units A
        // and B, onCreate loads A, a failure retries with B, and a second failure goes back to A.
        mRewardedVideoAd.loadAd(ad,
                new PublisherAdRequest.Builder().build());
        mCurrentAds++;

        if(mCurrentAds >= mAds.length) mCurrentAds = 0; //重置
    }

    /**判断广告是否就绪*/
    public boolean rewardedVideoAdIsReady(){

        // Off the main thread this returns false without reading the ad; on it, false also means
        // onCreate has not run or no units are configured.
        if(Looper.myLooper() == Looper.getMainLooper()){
            if(mRewardedVideoAd == null){
                MsgLoger.e("TAG", "The rewardVideoManager wasn't initialised yet.");
                return false;
            }
            if(mAds == null || mAds.length == 0){
                MsgLoger.e("TAG", "The ADMob_RewardedVideo array wasn't configurated in res--->String.xml.");
                return false;
            }
            boolean isLoaded = mRewardedVideoAd.isLoaded();
            MsgLoger.e("TAG",""+isLoaded);
            return isLoaded;
        }else{
            MsgLoger.e(TAG,"***********************必须在主线程调用FGAdmobManager.rewardedVideoAdIsReady方法！！！*****************************");
            return false;
        }

    }

    /**显示视频广告*/
    public void showRewardedVideoAd(final RewardedVideoAdListener listener){

        if(Looper.myLooper() == Looper.getMainLooper()){
            if(mRewardedVideoAd == null){
                MsgLoger.e("TAG", "The rewardVideoManager wasn't initialised yet.");
                return;
            }
            if(mAds == null || mAds.length == 0){
                MsgLoger.e("TAG", "The ADMob_RewardedVideo array wasn't configurated in res--->String.xml.");
                return;
            }

            // The caller listener is stored only on a real show and stays attached afterwards, so
            // after a close it also sees the reload's loaded or failed callback.
            if(mRewardedVideoAd.isLoaded()){
                mListener = listener;
                this.mRewardedVideoAd.show();
                sendEvent("show");
            }else{
                MsgLoger.e("TAG", "The rewardVideo wasn't loaded yet.");
            }

        }else{
            // Off the main thread the call re-posts itself to the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showRewardedVideoAd(listener);
                }
            });

        }


    }


    /**
     * Requires onCreate first; the manager calls these only while sUseADMob is true, the same flag
     * that gates onCreate.
     */
    public void onPause() {
        mRewardedVideoAd.pause(mActivity);
    }


    public void onResume() {
        mRewardedVideoAd.resume(mActivity);
    }


    public void onDestroy() {
        mRewardedVideoAd.destroy(mActivity);
    }

    /**
     * Failure back-off base in milliseconds: reset by a successful load, raised by 1000 per
     * failure, and multiplied by three for the delay.
     */
    private int mRetryInterval = 0;
    @Override
    public void onRewardedVideoAdLoaded() {
        sendEvent("onload");
        mRetryInterval = 0;
        if(mListener != null) mListener.onRewardedVideoAdLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if(mListener != null) mListener.onRewardedVideoAdOpened();
    }

    @Override
    public void onRewardedVideoStarted() {
        if(mListener != null) mListener.onRewardedVideoStarted();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next unit is requested before the caller is told of the close, so a video is already
        // loading when the caller reacts.
        loadCurrentAd();
        if(mListener != null) mListener.onRewardedVideoAdClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if(mListener != null) mListener.onRewarded(rewardItem);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app is reported as the touch action.
        sendEvent("touch");
        if(mListener != null) mListener.onRewardedVideoAdLeftApplication();
    }

    /**
     * The caller hears of the failure first, then a retry is scheduled with the delay read before
     * the increase: 0 ms for the first failure since a successful load, then 3000, 6000 and so on.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        MsgLoger.e(TAG,""+errorCode);
        if(mListener != null) mListener.onRewardedVideoAdFailedToLoad(errorCode);
        // 加载失败，延时后重新加载
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新加载
                loadCurrentAd();
            }
        }, mRetryInterval * 3 );
        mRetryInterval += 1000;

    }

    @Override
    public void onRewardedVideoCompleted() {
        if(mListener != null) mListener.onRewardedVideoCompleted();
    }

    /**
     * Same record as the interstitial manager but with category rewardvideo; adcode is the last
     * unit passed to loadCurrentAd, or empty before any.
     */
    private void sendEvent(String action){
        String msg = String.format("{'type':'realiza','needUid':'1','category':'rewardvideo','action':'%s','%s':false,'%s':true,'adcode':'%s','to_name':'%s'}",
                action,
                "isAd",
                "isPf",
                TextUtils.isEmpty(mCurrentADUnit) ? "" : mCurrentADUnit,
                "");

        //报备广告事件
        FGAppEvent.logEvent(msg);
    }
}
