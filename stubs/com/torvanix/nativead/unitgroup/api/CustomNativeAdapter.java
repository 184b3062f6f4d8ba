// Stand-in for the TorvaNix ad SDK's base of an ad network's native adapter.
package com.torvanix.nativead.unitgroup.api;

import android.content.Context;

import java.util.Map;

public abstract class CustomNativeAdapter {
    public abstract void clean();

    public abstract void loadNativeAd(Context context, CustomNativeListener listener,
            Map<String, Object> localParams, Map<String, Object> serverParams);

    public abstract String getSDKVersion();
}
