/*
 * Loads one or more Audience Network native ads for a single mediation request and reports them to
 * the listener as one batch. loadNativeAd reads the unit id, request count, autoplay flag and
 * optional bid payload from localParams, initializes the SDK, and then starts requestNum
 * FacebookTorvaNixNativeAd loads that share one callback. That callback updates the instance
 * fields finishedCount and nativeAds under the adapter's lock. Once the finished count reaches the
 * required total, it hands over the collected ads, or an error if none succeeded.
 */
package com.torvanix.network.facebook;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.torvanix.api.AdError;
import com.torvanix.api.ErrorCode;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;
import com.torvanix.nativead.unitgroup.api.CustomNativeAdapter;
import com.torvanix.nativead.unitgroup.api.CustomNativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FacebookTorvaNixAdapter extends CustomNativeAdapter {


    private final String logTag = FacebookTorvaNixAdapter.class.getSimpleName();

    /**
     * Ads from successful callbacks, handed to the listener together as one list.
     */
    List<CustomNativeAd> nativeAds = new ArrayList<>();
    String payload;
    /**
     * Counts successes and failures alike, so the outcome is decided even when some loads fail.
     */
    int finishedCount;

    @Override
    public void clean() {
        //nothing
    }

    @Override
    public void loadNativeAd(Context context, final CustomNativeListener nativeListener, Map<String, Object> localParams, Map<String, Object> serverParams) {

        // Stays empty when the key is missing, which leads to the 4001 failure below.
        String unitId = "";

        // A null localParams or a null value throws inside this try, leaving unitId empty so the
        // request fails instead of crashing.
        try {
            if (localParams.containsKey("unit_id")) {
                unitId = localParams.get("unit_id").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(unitId)) {
            if (nativeListener != null) {
                nativeListener.onNativeAdFailed(this, ErrorCode.getErrorCode("4001", "", "facebook unitId is empty."));
            }
            return;
        }


        // Falls back to 1 when the key is missing or does not parse; for example, "3" starts three
        // loads.
        int requestNum = 1;
        if (localParams != null) {

            try {
                requestNum = Integer.parseInt(localParams.get(CustomNativeAd.AD_REQUEST_NUM).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean isAutoPlay = false;

        if (localParams != null) {
            try {
                // Stays false unless the stored value's text is "true", ignoring case; any
                // exception keeps the default.
                isAutoPlay = Boolean.parseBoolean(localParams.get(CustomNativeAd.IS_AUTO_PLAY_KEY).toString());
            } catch (Exception e) {
            }
        }

        // An initialization failure is only logged, and loading still goes ahead.
        try {
            AudienceNetworkAds.initialize(context.getApplicationContext());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (localParams.containsKey("payload")) {
            payload = localParams.get("payload").toString();
        }

        // with a bidding payload only one ad result is awaited
        final int requiredCount = TextUtils.isEmpty(payload) ? requestNum : 1;

        // For example, with requestNum 3 and no payload all three callbacks are awaited, while
        // with a payload the first callback decides the result.
        FacebookTorvaNixNativeAd.NativeAdCallback nativeAdCallback = new FacebookTorvaNixNativeAd.NativeAdCallback() {
            @Override
            public void onSuccess(CustomNativeAd nativeAd) {
                // Locking on the adapter keeps the counter, the list and the notify check
                // consistent when callbacks arrive on different threads.
                synchronized (FacebookTorvaNixAdapter.this) {
                    finishedCount++;
                    nativeAds.add(nativeAd);
                    notifyListener(null);
                }
            }

            @Override
            public void onFail(AdError adError) {
                synchronized (FacebookTorvaNixAdapter.this) {
                    finishedCount++;
                    notifyListener(adError);
                }

            }

            private void notifyListener(AdError adError) {
                // Fires once, on the callback that reaches requiredCount; later ones are ignored.
                if (finishedCount == requiredCount) {
                    // A partial success still counts as loaded: with two requests where one fails
                    // and one succeeds, one ad is delivered. A failure is reported only when no ad
                    // arrived, using the error from the callback that reached the count, or a
                    // generic 4001.
                    if (nativeAds.size() > 0) {
                        if (nativeListener != null) {
                            nativeListener.onNativeAdLoaded(FacebookTorvaNixAdapter.this, nativeAds);
                        }
                    } else if (finishedCount >= requiredCount) {

                        AdError finalError = adError;
                        if (finalError == null) {
                            finalError = ErrorCode.getErrorCode("4001", "", "");
                        }
                        nativeListener.onNativeAdFailed(FacebookTorvaNixAdapter.this, finalError);

                    }
                }
            }
        };


        // An exception while creating or starting a load reports failure and stops starting more,
        // though loads already started may still call back.
        for (int i = 0; i < requestNum; i++) {
            try {
                FacebookTorvaNixNativeAd nativeAd = new FacebookTorvaNixNativeAd(context, nativeAdCallback, unitId, serverParams);
                nativeAd.setIsAutoPlay(isAutoPlay);
                nativeAd.loadAd(payload);
            } catch (Exception e) {
                e.printStackTrace();
                if (nativeListener != null) {
                    nativeListener.onNativeAdFailed(this, ErrorCode.getErrorCode("4001", "", e.getMessage()));
                }
                break;
            }
        }
    }

    @Override
    public String getSDKVersion() {
        return FacebookTorvaNixConst.getNetworkVersion();
    }


}
