// Stand-in for the Unity Ads SDK's banner positions (only the one the app uses).
package com.unity3d.services.banners.view;

public enum BannerPosition {
    BOTTOM_CENTER
}
