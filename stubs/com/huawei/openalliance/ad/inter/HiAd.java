package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the Huawei ads SDK's entry point (the SDK and HMS Core are not served).
 */
public class HiAd {

    public static final String SDK_VERSION = "stand-in 1.0";
    private static final String TAG = "HiAd";
    private static final HiAd INSTANCE = new HiAd();

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void initLog(boolean enable, int level) {
        Log.println(level, TAG, "[initLog] enable=" + enable);
    }

    public void enableUserInfo(boolean enable) {
        Log.i(TAG, "[enableUserInfo] " + enable);
    }
}
