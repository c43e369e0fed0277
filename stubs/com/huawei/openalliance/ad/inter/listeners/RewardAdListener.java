package com.huawei.openalliance.ad.inter.listeners;

/**
 * Plain stand-in for the Huawei ads SDK's rewarded video listener (the SDK is not served).
 */
public interface RewardAdListener {

    void onAdCompleted();

    void onRewarded();
}
