package com.zeus.sdk.ad.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.HiAd;
import com.zeus.core.ZeusApplication;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.sdk.ad.base.AdChannel;

/**
 * Stand-in for the Zeus ad framework's plug-in tools (the SDK is not served): the channel's slot
 * ids and splash texts come from the "huaweiAd" object of the settings asset, privacy from the
 * Zeus platform stand-in.
 */
public class PluginTools {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getAdSdkVersion(AdChannel adChannel) {
        return HiAd.SDK_VERSION;
    }

    public static boolean isAgreePrivacyPolicy() {
        return ZeusSDK.getInstance().isAgreePrivacyPolicy();
    }

    /**
     * The stand-in shows the same consent dialog whatever the flag says.
     */
    public static void showPrivacyPolicy(Activity activity, boolean flag, OnPrivacyPolicyListener listener) {
        ZeusPlatform.getInstance().showPrivacyPolicy(activity, listener);
    }

    public static String getSplashId(AdChannel adChannel) {
        return slot("splashId");
    }

    public static String getSplashTitle(AdChannel adChannel) {
        return slot("splashTitle");
    }

    public static String getSplashDesc(AdChannel adChannel) {
        return slot("splashDesc");
    }

    public static String getBannerId(AdChannel adChannel) {
        return slot("bannerId");
    }

    public static String getNativeId(AdChannel adChannel) {
        return slot("nativeId");
    }

    public static String getVideoId(AdChannel adChannel) {
        return slot("videoId");
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Null when the settings lack the key: the only channel here is HUAWEI_AD.
     */
    private static String slot(String key) {
        return ZeusApplication.getSettings().optJSONObject("huaweiAd").optString(key, null);
    }
}
