// Stand-in for the Unity Ads SDK's banner facade. loadBanner makes an empty 320x50 dp banner view when
// Unity Ads is initialized and the placement id is non-empty (onUnityBannerLoaded with the view), and
// reports onUnityBannerError otherwise; the view carries RelativeLayout rules for the position set and
// reports onUnityBannerShow when attached to a window. destroy() takes the last banner out of its
// parent and reports onUnityBannerUnloaded. Callbacks are posted to the main thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.view.BannerPosition;

public class UnityBanners {
    private static IUnityBannerListener listener;
    private static BannerPosition position;
    private static View banner;
    private static String bannerPlacementId;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void setBannerPosition(BannerPosition bannerPosition) {
        position = bannerPosition;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        final boolean ok = UnityAds.isInitialized() && !TextUtils.isEmpty(placementId);
        post(() -> {
            if (!ok) {
                if (listener != null) {
                    listener.onUnityBannerError("banner " + placementId + " not loaded: Unity Ads not initialized or empty placement id");
                }
                return;
            }
            View view = new View(activity) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    UnityBanners.post(() -> {
                        if (listener != null) {
                            listener.onUnityBannerShow(placementId);
                        }
                    });
                }
            };
            float density = activity.getResources().getDisplayMetrics().density;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (320 * density), (int) (50 * density));
            if (position == BannerPosition.BOTTOM_CENTER) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            view.setLayoutParams(params);
            banner = view;
            bannerPlacementId = placementId;
            if (listener != null) {
                listener.onUnityBannerLoaded(placementId, view);
            }
        });
    }

    public static void destroy() {
        final View view = banner;
        final String placementId = bannerPlacementId;
        banner = null;
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        post(() -> {
            if (listener != null) {
                listener.onUnityBannerUnloaded(placementId);
            }
        });
    }
}
