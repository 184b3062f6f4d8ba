/*
 * Wraps one Audience Network InterstitialAd for the mediation layer. loadInterstitialAd checks the
 * context and params, keeps the load listener in c, creates the ad for the unit id, and attaches a
 * listener. That listener sends load results to c and display, click and dismiss events to d. It
 * then loads either normally or from a bid payload. isAdReady, show and clean all act on the
 * stored interstitialAd and do nothing while no load has created it.
 */
package com.torvanix.network.facebook;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.torvanix.interstitial.unitgroup.api.CustomInterstitialListener;

import java.util.Map;

public class FacebookTorvaNixInterstitialAdapter extends CustomInterstitialAdapter {

    static final String logTag = FacebookTorvaNixInterstitialAdapter.class.getSimpleName();

    /**
     * Stays null until a load finds unit_id; the later methods check for null before using it.
     */
    InterstitialAd interstitialAd;

    String unitId;

    /**
     * When this is non-empty, the ad is loaded from the bid instead of by a plain request.
     */
    String bidPayload;



    @Override
    public void loadInterstitialAd(Context context, Map<String, Object> localParams, TorvaNixMediationSetting serverSetting, CustomInterstitialListener customInterstitialListener) {


        // Stored first so that both the early-failure paths below and the ad listener's load
        // callbacks can report through it.
        c = customInterstitialListener;

        if (context == null) {
            if (c != null) {
                c.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001", "", "activity is null."));
            }
            return;
        }

        if (localParams == null) {
            if (c != null) {
                c.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001", "", " appid or unitid  is empty."));
            }
            return;
        }

        if (localParams.containsKey("unit_id")) {
            unitId = (String) localParams.get("unit_id");

            // The payload is read only on the unit_id path, and only when its key is present.
            if (localParams.containsKey("payload")) {
                bidPayload = localParams.get("payload").toString();
            }

            // An initialization failure is only logged; the ad is still created and loaded.
            try {
                AudienceNetworkAds.initialize(context.getApplicationContext());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            interstitialAd = new InterstitialAd(context, unitId);

            // The listener is attached before loading so that every load outcome reaches it.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    if (d != null) {
                        d.onInterstitialAdShow(FacebookTorvaNixInterstitialAdapter.this);
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (d != null) {
                        d.onInterstitialAdClose(FacebookTorvaNixInterstitialAdapter.this);
                    }
                }

                // The SDK code and message are turned into strings by concatenation; for example,
                // code 1001 becomes "1001".
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (c != null) {
                        c.onInterstitialAdLoadFail(FacebookTorvaNixInterstitialAdapter.this,
                                ErrorCode.getErrorCode("4001", "" + adError.getErrorCode(), "" + adError.getErrorMessage()));
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (c != null) {
                        c.onInterstitialAdLoaded(FacebookTorvaNixInterstitialAdapter.this);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (d != null) {
                        d.onInterstitialAdClicked(FacebookTorvaNixInterstitialAdapter.this);
                    }
                }

                // Impressions are not forwarded to either listener.
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // A null or empty payload means a plain request.
            if (TextUtils.isEmpty(bidPayload)) {
                interstitialAd.loadAd();
            } else {
                interstitialAd.loadAdFromBid(bidPayload);
            }

        } else {
            // A missing unit_id is reported as a load failure without creating an ad.
            if (c != null) {
                c.onInterstitialAdLoadFail(this, ErrorCode.getErrorCode("4001", "", "  sdkkey is empty."));
            }
        }
    }

    @Override
    public void clean() {
        if (interstitialAd != null)
            interstitialAd.destroy();
    }


    @Override
    public boolean isAdReady() {
        if (interstitialAd != null) {
            // An ad that has loaded but has since been invalidated reports false, so callers will
            // not try to show it.
            return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
        }
        return false;
    }

    @Override
    public void show(Context context) {
        // The passed context is not used; the ad created at load time is shown.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public String getSDKVersion() {
        return FacebookTorvaNixConst.getNetworkVersion();
    }

    /**
     * Lifecycle events need no handling for this ad type.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
