// Stand-in for the IronSource SDK's banner sizes (only the standard banner is used).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
