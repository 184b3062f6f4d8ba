/*
 * Wraps an Audience Network NativeAd for the adapter's callback. The constructor stores the
 * context, unit id and callback. loadAd builds a fresh NativeAd, attaches a listener and starts
 * either a plain load or a bid load. The listener turns the network's loaded event into onSuccess
 * with this wrapper and its error event into onFail with a mapped error. Clicks and impressions
 * are only logged.
 */
package com.torvanix.network.facebook;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.torvanix.api.ErrorCode;
import com.torvanix.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/**
 * One Audience Network native ad of the native adapter: loads it and reports the result once through
 * the callback.
 */
public class FacebookTorvaNixNativeAd extends CustomNativeAd {

    private static final String TAG = FacebookTorvaNixNativeAd.class.getSimpleName();

    private final Context context;
    private final NativeAdCallback callback;
    private final String unitId;
    private boolean isAutoPlay;
    private NativeAd nativeAd;

    /**
     * serverParams carries nothing this ad needs.
     */
    public FacebookTorvaNixNativeAd(Context context, NativeAdCallback callback, String unitId, Map<String, Object> serverParams) {
        this.context = context;
        this.callback = callback;
        this.unitId = unitId;
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    /**
     * A non-empty payload loads the bid response, an empty or null one a plain placement load.
     */
    public void loadAd(String payload) {
        Log.d(TAG, "loadAd unitId: " + unitId + ", autoPlay: " + isAutoPlay + ", bid: " + !TextUtils.isEmpty(payload));
        // Each call makes a new NativeAd and replaces the earlier reference, so nativeAd always
        // holds the latest load.
        nativeAd = new NativeAd(context, unitId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (callback != null) {
                    // Passes this wrapper, not the raw NativeAd, so the receiver gets a
                    // CustomNativeAd.
                    callback.onSuccess(FacebookTorvaNixNativeAd.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback != null) {
                    // The network's code and message become strings under the fixed code "4001";
                    // concatenating with "" turns a null message into "null".
                    callback.onFail(ErrorCode.getErrorCode("4001", "" + adError.getErrorCode(), "" + adError.getErrorMessage()));
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");
            }
        });
        if (TextUtils.isEmpty(payload)) {
            nativeAd.loadAd();
        } else {
            nativeAd.loadAdFromBid(payload);
        }
    }

    public interface NativeAdCallback {
        void onSuccess(CustomNativeAd nativeAd);

        void onFail(com.torvanix.api.AdError adError);
    }
}
