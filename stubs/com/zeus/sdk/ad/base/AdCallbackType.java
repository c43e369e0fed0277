package com.zeus.sdk.ad.base;

/**
 * Stand-in for the Zeus ad framework's callback types (the SDK is not served).
 */
public enum AdCallbackType {
    REQUEST_AD,
    READY_AD,
    SHOW_AD,
    CLICK_AD,
    CLOSE_AD,
    ERROR_AD,
    PLAY_FINISH,
    ON_REWARD
}
