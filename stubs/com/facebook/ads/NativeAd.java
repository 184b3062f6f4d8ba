// Stand-in for the Audience Network SDK's native ad, as the native adapter loads it (loading as
// AdBase says).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends AdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
