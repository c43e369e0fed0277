package com.zeus.core;

import android.content.Context;

/**
 * Stand-in for the Zeus SDK's core entry (the SDK is not served): reads the privacy consent flag
 * that ZeusPlatform.setAgreePrivacyPolicy keeps.
 */
public class ZeusSDK {

    private static final ZeusSDK INSTANCE = new ZeusSDK();

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    public boolean isAgreePrivacyPolicy() {
        return ZeusApplication.getContext().getSharedPreferences("zeus_platform", Context.MODE_PRIVATE)
                .getBoolean("agree_privacy_policy", false);
    }
}
