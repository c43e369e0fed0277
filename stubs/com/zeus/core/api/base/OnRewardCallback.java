package com.zeus.core.api.base;

/**
 * Stand-in for the Zeus SDK's reward callback (the SDK is not served).
 */
public interface OnRewardCallback {

    void onReward(String reward);
}
