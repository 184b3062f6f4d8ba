/*
 * Keeps one Google Mobile Ads interstitial loaded, shows it on request and reports each stage as
 * an analytics event. The constructor reads the ad unit list from the string-array resource
 * ADMob_Interstitial. onCreate then builds the ad object, attaches a listener and starts the first
 * load. That listener retries failed loads with a growing delay, reloads after each close, and
 * passes each callback on to the listener given to the last successful showInterstitialAd. The
 * readiness check and show only act on the main thread, and do nothing useful until onCreate has
 * run and units are configured.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * 图文广告管理者
 * */

public class FGAdMobInterstitialManager{
    /** 默认日志Tag*/
    private static String TAG = "FGAdMobInterstitialManager";

    /** 图文广告对象*/
    private PublisherInterstitialAd mPublisherInterstitialAd;

    /** 广告单元列表*/
    private String[] mAds = null;

    /** 下一个要加载的广告单元下标*/
    private int mCurrentAds = 0;

    private Activity mActivity;

    private String mCurrentADUnit;

    private AdListener mListener;


    /**
     * Resolves the array by name at runtime; getIdentifier returns 0 when no such resource exists,
     * and a null context returns early, so in both cases mAds stays null, the readiness and show
     * checks fail and loadCurrentAd does nothing.
     */
    FGAdMobInterstitialManager(){
        Context context = FGSDK.getInstances().getContext();
        if(context == null){
            return;
        }
        Resources res = context.getResources();

        int arrId = res.getIdentifier("ADMob_Interstitial", "array", context.getPackageName());
        if(arrId != 0){
            mAds = res.getStringArray(arrId);
        }
    }

    /**Activity创建时调用*/
    public void onCreate(){

        // The SDK context must be an Activity here, since the ad object is created against it and
        // an off-main-thread showInterstitialAd later runs on its UI thread.
        mActivity = (Activity) FGSDK.getInstances().getContext();
        // When onCreate runs again, the old ad object's listener is detached and the stored caller
        // listener dropped, so callbacks from the replaced instance no longer reach the caller.
        if(mPublisherInterstitialAd != null){
            mListener = null;
            mPublisherInterstitialAd.setAdListener(null);
        }
        mPublisherInterstitialAd = new PublisherInterstitialAd(mActivity);

        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                sendEvent("onload");
                // A successful load resets the back-off so the next failure retries at once.
                mRetryInterval = 0;
                if(mListener != null) mListener.onAdLoaded();
            }

            // The delay is read before it grows, so successive failures wait 0, 3000, 6000 ms and
            // so on: each adds 1000 to mRetryInterval and the delay is three times it. The retry
            // reuses the ad unit already set on this object rather than calling loadCurrentAd.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 加载失败，延时后重新加载
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //重新加载
                        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                    }
                }, mRetryInterval * 3 );
                mRetryInterval += 1000;
                if(mListener != null) mListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                if(mListener != null) mListener.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                // A click is reported as the touch action.
                sendEvent("touch");
                if(mListener != null) mListener.onAdClicked();
            }

            @Override
            public void onAdLeftApplication() {
                if(mListener != null) mListener.onAdLeftApplication();
            }

            // Closing starts a new load on the same ad unit before the caller hears of the close,
            // so a fresh interstitial is being fetched for the next show.
            @Override
            public void onAdClosed() {
                //广告关闭后重新加载新的广告
                mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                if(mListener != null) mListener.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                if(mListener != null) mListener.onAdImpression();
            }
        });
        loadCurrentAd();
    }

    /**判断广告是否就绪*/
    public boolean interstitialAdIsReady(){

        // Off the main thread the check logs and returns false without touching the ad; on it,
        // false also comes back before onCreate or when no units are configured.
        if(Looper.myLooper() == Looper.getMainLooper()){
            if(mPublisherInterstitialAd == null){
                MsgLoger.e("TAG", "The interstitialManager wasn't initialised yet.");
                return false;
            }
            if(mAds == null || mAds.length == 0){
                MsgLoger.e("TAG", "The ADMob_Interstitial array wasn't configurated in res--->String.xml.");
                return false;
            }
            boolean isLoaded = mPublisherInterstitialAd.isLoaded();
            MsgLoger.e("TAG","" + isLoaded);
            return isLoaded;
        }else{
            MsgLoger.e(TAG,"***********************必须在主线程调用FGAdmobManager.interstitialAdIsReady方法！！！*****************************");
            return false;
        }
    }

    /**显示图文广告*/
    public void showInterstitialAd(final AdListener listener){

        if(Looper.myLooper() == Looper.getMainLooper()){
            if(mPublisherInterstitialAd == null){
                MsgLoger.e("TAG", "The interstitialManager wasn't initialised yet.");
                return;
            }
            if(mAds == null || mAds.length == 0){
                MsgLoger.e("TAG", "The ADMob_Interstitial array wasn't configurated in res--->String.xml.");
                return;
            }

            // The caller's listener is stored only when an ad is actually shown, so callbacks
            // before the first successful show, such as the first onload, reach no caller
            // listener, and a stored listener keeps getting later load and close callbacks until
            // replaced.
            if(mPublisherInterstitialAd.isLoaded()){
                mListener = listener;
                mPublisherInterstitialAd.show();
                sendEvent("show");
            }else{
                MsgLoger.e("TAG", "The interstitial wasn't loaded yet.");
            }
        }else{
            // Off the main thread the call re-runs itself on the UI thread of the Activity stored
            // by onCreate.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(listener);
                }
            });
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * Base for the failure back-off in milliseconds: the delay is three times this value, it grows
     * by 1000 per failure and returns to 0 on a successful load.
     */
    private int mRetryInterval = 0;

    /**
     * Only onCreate calls this, so the index advances once per onCreate and each new ad object
     * gets the next unit. With three units and mCurrentAds at 2, the third unit is loaded, the
     * index becomes 3 and wraps to 0.
     */
    private void loadCurrentAd(){
        if(mAds == null || mAds.length == 0){
            return;
        }

        //加载当前
        String ad = mAds[mCurrentAds];

        mCurrentADUnit = ad;

        sendEvent("gain");

        //设置广告位
        mPublisherInterstitialAd.setAdUnitId(ad);

        //加载广告
        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        mCurrentAds++;

        if(mCurrentAds >= mAds.length) mCurrentAds = 0; //重置
    }

    /**
     * Builds a single-quoted JSON-like record for the interstitial category with the given action,
     * isAd false, isPf true, the current ad unit as adcode (empty before any load) and an empty
     * to_name, and hands it to FGAppEvent.logEvent.
     */
    private void sendEvent(String action){
        String msg = String.format("{'type':'realiza','needUid':'1','category':'interstitial','action':'%s','%s':false,'%s':true,'adcode':'%s','to_name':'%s'}",
                action,
                "isAd",
                "isPf",
                TextUtils.isEmpty(mCurrentADUnit) ? "" : mCurrentADUnit,
                "");
        //报备广告事件
        FGAppEvent.logEvent(msg);
    }
}
