package com.huawei.openalliance.ad.inter.listeners;

/**
 * Plain stand-in for the Huawei ads SDK's load listener (the SDK is not served).
 */
public interface AdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdDismissed();
}
