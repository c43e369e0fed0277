package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

/**
 * Plain stand-in for the Huawei ads SDK's splash entry point (the SDK is not served).
 */
public class HiAdSplash {

    private static final HiAdSplash INSTANCE = new HiAdSplash();

    public static HiAdSplash getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The stand-in shows no slogan, so the time is not used.
     */
    public void setSloganDefTime(int millis) {
    }

    /**
     * True when the slot names an ad id.
     */
    public boolean isAvailable(AdSlotParam param) {
        return !param.getAdIds().isEmpty() && !TextUtils.isEmpty(param.getAdIds().get(0));
    }
}
