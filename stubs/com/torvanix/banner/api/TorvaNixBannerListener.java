// Stand-in for the TorvaNix ad SDK's banner listener (the methods GameTPBanner implements).
package com.torvanix.banner.api;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixAdInfo;

public interface TorvaNixBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked(TorvaNixAdInfo adInfo);

    void onBannerShow(TorvaNixAdInfo adInfo);

    void onBannerClose();

    void onBannerAutoRefreshed(TorvaNixAdInfo adInfo);

    void onBannerAutoRefreshFail(AdError adError);
}
