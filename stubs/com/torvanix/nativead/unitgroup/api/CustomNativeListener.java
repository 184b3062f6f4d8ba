// Stand-in for the TorvaNix ad SDK's native adapter listener: the SDK's side of a native adapter.
package com.torvanix.nativead.unitgroup.api;

import com.torvanix.api.AdError;

import java.util.List;

public interface CustomNativeListener {
    void onNativeAdLoaded(CustomNativeAdapter adapter, List<CustomNativeAd> nativeAds);

    void onNativeAdFailed(CustomNativeAdapter adapter, AdError adError);
}
