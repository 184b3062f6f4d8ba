// Stand-in for the Audience Network SDK's build facts: the version of this stand-in.
package com.facebook.ads.internal.api;

public class BuildConfigApi {
    /**
     * A fixed string here; the SDK returns its own version name.
     */
    public static String getVersionName() {
        return "stand-in";
    }
}
