package com.zeus.sdk.ad.base;

/**
 * Stand-in for the Zeus ad framework's ad types (the SDK is not served).
 */
public enum AdType {
    NONE,
    SPLASH,
    NATIVE_SPLASH,
    BANNER,
    NATIVE_BANNER,
    INTERSTITIAL,
    NATIVE_INTERSTITIAL,
    INTERSTITIAL_VIDEO,
    NATIVE,
    NATIVE_ICON,
    VIDEO
}
