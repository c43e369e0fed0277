package com.zeus.sdk.ad.base;

/**
 * Stand-in for the Zeus ad framework's channel names (the SDK is not served).
 */
public enum AdChannel {
    HUAWEI_AD
}
