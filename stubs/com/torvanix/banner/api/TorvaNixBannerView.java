// Stand-in for the TorvaNix ad SDK's banner view: loadAd() loads when the unit id is non-empty
// (onBannerLoaded) and fails otherwise (onBannerFailed, code "4001"); a loaded banner reports
// onBannerShow when it is attached to a window. clean() drops the listener and the loaded ad. The
// stand-in has no close button, so it never reports onBannerClose. Callbacks are posted to the main
// thread and go to the listener set at that time.
package com.torvanix.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.torvanix.api.ErrorCode;
import com.torvanix.api.TorvaNixAdInfo;

public class TorvaNixBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private TorvaNixBannerListener listener;
    private boolean loaded;

    public TorvaNixBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(TorvaNixBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean ok = !TextUtils.isEmpty(unitId);
        handler.post(() -> {
            loaded = ok;
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onBannerLoaded();
            } else {
                listener.onBannerFailed(ErrorCode.getErrorCode("4001", "", "unit id is empty"));
            }
        });
    }

    public void clean() {
        listener = null;
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onBannerShow(new TorvaNixAdInfo(0));
                }
            });
        }
    }
}
