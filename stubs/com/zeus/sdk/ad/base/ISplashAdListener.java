package com.zeus.sdk.ad.base;

/**
 * Stand-in for the Zeus ad framework's splash listener (the SDK is not served).
 */
public interface ISplashAdListener {

    void onAdLoaded();

    void onAdShow(AdChannel adChannel);

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
