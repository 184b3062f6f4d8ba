// Stand-in for the TorvaNix ad SDK's rewarded video: load() loads when the unit id is non-empty
// (onRewardedVideoAdLoaded) and fails otherwise (onRewardedVideoAdFailed, code "4001"). show() of a
// loaded ad uses it up and reports onRewardedVideoAdPlayStart, onReward, then
// onRewardedVideoAdClosed; with no loaded ad it reports onRewardedVideoAdPlayFailed. Callbacks are
// posted to the main thread and go to the listener set at that time.
package com.torvanix.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixAdInfo;

public class TorvaNixRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private TorvaNixRewardVideoListener listener;
    private boolean loaded;

    public TorvaNixRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(TorvaNixRewardVideoListener listener) {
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
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(ErrorCode.getErrorCode("4001", "", "unit id is empty"));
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
            TorvaNixAdInfo adInfo = new TorvaNixAdInfo(0);
            if (!ok) {
                listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode("4001", "", "no ad loaded"), adInfo);
                return;
            }
            listener.onRewardedVideoAdPlayStart(adInfo);
            listener.onReward(adInfo);
            listener.onRewardedVideoAdClosed(adInfo);
        });
    }
}
