package com.zeus.sdk.ad.base;

/**
 * Stand-in for the Zeus ad framework's native ad listener (the SDK is not served).
 */
public interface INativeAdListener {

    void onAdError(int code, String msg);
}
