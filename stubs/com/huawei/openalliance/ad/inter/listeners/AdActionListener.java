package com.huawei.openalliance.ad.inter.listeners;

/**
 * Plain stand-in for the Huawei ads SDK's action listener (the SDK is not served).
 */
public interface AdActionListener {

    void onAdShowed();

    void onAdClick();
}
