package com.zeus.sdk.ad.base;

/**
 * Stand-in for the Zeus ad framework's callback listener (the SDK is not served).
 */
public interface IAdCallbackListener {

    void onAdCallback(AdType adType, AdCallbackType adCallbackType, String eventType);
}
