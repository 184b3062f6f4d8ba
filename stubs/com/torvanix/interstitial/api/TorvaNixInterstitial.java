// Stand-in for the TorvaNix ad SDK's interstitial: load() loads when the unit id is non-empty
// (onInterstitialAdLoaded) and fails otherwise (onInterstitialAdLoadFail, code "4001"). show() of a
// loaded ad uses it up and reports onInterstitialAdShow then onInterstitialAdClose; with no loaded ad
// it reports onInterstitialAdVideoError. Callbacks are posted to the main thread and go to the
// listener set at that time.
package com.torvanix.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixAdInfo;

public class TorvaNixInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private TorvaNixInterstitialListener listener;
    private boolean loaded;

    public TorvaNixInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(TorvaNixInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean ok = !TextUtils.isEmpty(unitId);
        handler.post(() -> {
            loaded = ok;
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(ErrorCode.getErrorCode("4001", "", "unit id is empty"));
            }
        });
    }

    public void show() {
        final boolean ok = loaded;
        loaded = false;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ok) {
                listener.onInterstitialAdVideoError(ErrorCode.getErrorCode("4001", "", "no ad loaded"));
                return;
            }
            TorvaNixAdInfo adInfo = new TorvaNixAdInfo(0);
            listener.onInterstitialAdShow(adInfo);
            listener.onInterstitialAdClose(adInfo);
        });
    }
}
