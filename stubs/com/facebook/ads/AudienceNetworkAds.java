// Stand-in for the Audience Network SDK's set-up call. The stand-in ads need no set-up (they load on a
// non-empty placement id), so initialize only logs, under the tag "AudienceNetworkAds".
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialize " + context.getPackageName());
    }
}
