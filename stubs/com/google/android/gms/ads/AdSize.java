// Stand-in for the Google Mobile Ads SDK's AdSize (only the standard 320x50 dp banner is used).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
