/*
 * Adapts the Huawei ad SDK to the plugin's IAdAdapter contract, keeping at most one held instance
 * each of splash, banner, native interstitial, native and video ad. Each create path reads the
 * current position id from PluginTools and destroys the held ad when that id changes or when the
 * request comes from a different activity, compared by hashCode through mActivityHashValue. It
 * then checks the id, the activity and privacy consent before building or reusing the ad. The has*
 * queries answer from the held ad, or else post a creation-and-preload task through
 * PluginTools.post and return false. Most failures go to ChannelCallbackHelper with numeric codes,
 * splash failures go to the caller's listener, and closeAd destroys instances and clears their
 * recorded activity.
 */
package com.zeus.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.inter.HiAd;
import com.zeus.ads.huawei.exsplash.ExSplashServiceConnection;
import com.zeus.core.api.policy.OnPrivacyPolicyListener;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.HuaweiBannerAd;
import com.zeus.sdk.ad.HuaweiBaseInterstitialAd;
import com.zeus.sdk.ad.HuaweiNativeAd;
import com.zeus.sdk.ad.HuaweiNativeInterstitialAd;
import com.zeus.sdk.ad.HuaweiSplashAd;
import com.zeus.sdk.ad.HuaweiVideoAd;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.plugin.IAdAdapter;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.HashMap;
import java.util.Map;

public class HuaweiAd extends IAdAdapter {

    private static final String TAG = HuaweiAd.class.getName();

    private String mSplashPosId;
    private HuaweiSplashAd mSplashAd;

    private String mBannerPosId;
    private HuaweiBannerAd mBannerAd;

    private String mInterstitialPosId;

    private HuaweiBaseInterstitialAd mNativeInterstitialAd;

    private String mNativePosId;
    private String mNativeBannerPosId;
    private HuaweiNativeAd mNativeAd;

    private HuaweiVideoAd mVideoAd;
    private String mVideoPosId;

    /**
     * Pixel size handed to HuaweiNativeAd.show; both stay 0 until setNativeAdSize is called.
     */
    private int mNativeAdWidth;
    private int mNativeAdHeight;

    private String mSplashAdTitle;
    private String mSplashAdDesc;

    /**
     * Per ad type, the hashCode of the activity the held ad was last requested from; a request
     * from an activity with a different hash destroys the held ad so it is rebuilt for the new
     * one. The close methods remove these entries.
     */
    private Map<AdType, Integer> mActivityHashValue;

    public HuaweiAd(Activity activity) {
        mActivityHashValue = new HashMap<>();
    }

    @Override
    public void init() {
        LogUtils.d(TAG, "[huawei ad plugin init]" + " version=v1.14.0");
        LogUtils.d(TAG, "[huawei ad sdk init]" + " version=" + PluginTools.getAdSdkVersion(AdChannel.HUAWEI_AD));
        // The application is captured by HuaweiAdProxyApplication.onProxyCreate; if that has not
        // run yet this is null and no lifecycle callbacks are registered, so the splash never sees
        // resume or pause.
        final Application application = HuaweiAdProxyApplication.getApplication();
        if (application != null) {
            // Only resume and pause are forwarded, and only to whichever splash is held at that
            // moment; the other callbacks do nothing.
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    LogUtils.d(TAG, "[onActivityResumed] " + activity);
                    if (mSplashAd != null) {
                        mSplashAd.onActivityResumed(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    LogUtils.d(TAG, "[onActivityPaused] " + activity);
                    if (mSplashAd != null) {
                        mSplashAd.onActivityPaused(activity);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    @Override
    public AdChannel getAdChannel() {
        return AdChannel.HUAWEI_AD;
    }

    @Override
    public void showSplashAd(final Activity activity, final Class<Activity> targetActivity, final ViewGroup container, int defaultSplashId, final String eventType, final ISplashAdListener listener) {
        // With consent already given the splash is requested at once; otherwise the policy dialog
        // decides, and the splash is attempted only on acceptance.
        if (PluginTools.isAgreePrivacyPolicy()) {
            showHuaweiSplashAd(activity, container, eventType, listener);
            return;
        }
        PluginTools.showPrivacyPolicy(activity, true, new OnPrivacyPolicyListener() {
            @Override
            public void onAccept() {
                LogUtils.d(TAG, "[showPrivacyPolicy] onAccept");
                // Accepting turns on user info in the HiAd SDK before the splash is requested,
                // while refusing turns it off only on the extended-splash service connection, and
                // only if one exists.
                HiAd.getInstance(activity.getApplicationContext()).enableUserInfo(true);
                showHuaweiSplashAd(activity, container, eventType, listener);
            }

            @Override
            public void onRefuse() {
                LogUtils.d(TAG, "[showPrivacyPolicy] onRefuse");
                ExSplashServiceConnection connection = HuaweiAdProxyApplication.getExSplashServiceConnection();
                if (connection != null) {
                    connection.enableUserInfo(false);
                }
                if (listener != null) {
                    listener.onAdFailed("is not agree privacy policy.");
                }
            }
        });
    }


    private void showHuaweiSplashAd(Activity activity, ViewGroup container, String eventType, ISplashAdListener listener) {
        // Runs before any validation, so user info on the extended-splash connection is enabled
        // even when the checks below then fail.
        showHuaweiExSplashAd();
        // Checks run in a fixed order (position id, title and description, activity, container),
        // and the first failure is reported to the listener, if any, and ends the call.
        mSplashPosId = PluginTools.getSplashId(AdChannel.HUAWEI_AD);
        if (TextUtils.isEmpty(mSplashPosId)) {
            if (listener != null) {
                listener.onAdFailed("splash posId is null.");
            }
            return;
        }

        mSplashAdTitle = PluginTools.getSplashTitle(AdChannel.HUAWEI_AD);
        mSplashAdDesc = PluginTools.getSplashDesc(AdChannel.HUAWEI_AD);

        if (TextUtils.isEmpty(mSplashAdTitle) || TextUtils.isEmpty(mSplashAdDesc)) {
            if (listener != null) {
                listener.onAdFailed("splash ad title or desc is null.");
            }
            return;
        }

        if (activity == null) {
            if (listener != null) {
                listener.onAdFailed("activity is null.");
            }
            return;
        }

        if (container == null) {
            if (listener != null) {
                listener.onAdFailed("splash container is null.");
            }
            return;
        }

        // Only construction happens here. mSplashAd is kept so the lifecycle callbacks and
        // closeSplashAd can reach it; a splash still open from an earlier request is destroyed.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        mSplashAd = new HuaweiSplashAd(activity, container, mSplashPosId, mSplashAdTitle, mSplashAdDesc, eventType, listener);
    }

    /**
     * Does nothing when the connection is null, which is the case outside the main process or
     * before HuaweiAdProxyApplication.onProxyCreate has run.
     */
    private void showHuaweiExSplashAd() {
        ExSplashServiceConnection connection = HuaweiAdProxyApplication.getExSplashServiceConnection();
        if (connection != null) {
            connection.enableUserInfo(true);
        }
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup container, String eventType, final boolean isReward) {
        // The boolean telling whether a load was started is dropped here.
        showGeneralBannerAd(activity, container, eventType, isReward);
    }

    /**
     * 展示Banner广告
     */
    public boolean showGeneralBannerAd(Activity activity, ViewGroup container, String eventType, boolean isReward) {
        // A non-empty configured id that differs from the current one destroys the old banner and
        // adopts the new id; an empty configured id keeps the id used last. Example: ids "A" then
        // "B" rebuild the banner, while "A" then "" keep "A".
        String bannerPosId = PluginTools.getBannerId(AdChannel.HUAWEI_AD);
        if (!TextUtils.isEmpty(bannerPosId) && !bannerPosId.equals(mBannerPosId)) {
            if (mBannerAd != null) {
                mBannerAd.destroyAd();
                mBannerAd = null;
            }
            mBannerPosId = bannerPosId;
        }

        if (TextUtils.isEmpty(mBannerPosId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1303, "banner posId is null.", AdType.BANNER, eventType, isReward);
            return false;
        }

        // The container is checked before the activity here, so a call with both null reports
        // 1304.
        if (container == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1304, "banner container is null.", AdType.BANNER, eventType, isReward);
            return false;
        }
        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1301, "activity is null.", AdType.BANNER, eventType, isReward);
            return false;
        }

        if (!PluginTools.isAgreePrivacyPolicy()) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1302, "is not agree privacy policy.", AdType.BANNER, eventType, isReward);
            return false;
        }

        // The stored Integer is unboxed against the int hash, so values are compared. Example: a
        // banner built for an activity hashing to 100 and then requested from one hashing to 200
        // is destroyed and recreated.
        if (mActivityHashValue.get(AdType.BANNER) != null &&
                mActivityHashValue.get(AdType.BANNER) != activity.hashCode() &&
                mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        mActivityHashValue.put(AdType.BANNER, activity.hashCode());

        // An existing banner is reused and reloaded with the new event parameters; true means a
        // load was started, not that an ad was shown.
        if (mBannerAd == null) {
            mBannerAd = new HuaweiBannerAd(activity, mBannerPosId, container);
        }
        mBannerAd.setParams(eventType, isReward);
        mBannerAd.loadAd();
        return true;
    }

    @Override
    public boolean hasInterstitialAd(Activity activity, String eventType) {
        // Interstitials are served only by the native interstitial, which reads the native
        // position id.
        return hasNativeInterstitialAd(activity, eventType);
    }

    @Override
    public void showInterstitialAd(Activity activity, String eventType, final boolean isReward) {
        showNativeInterstitialAd(activity, eventType, isReward);
    }

    private boolean hasNativeInterstitialAd(final Activity activity, final String eventType) {
        String nativeId = PluginTools.getNativeId(AdChannel.HUAWEI_AD);
        // The held ad answers only when the configured id is empty or unchanged; otherwise, or
        // with no ad, creation and a preload are posted and false is returned, so the first query
        // after start or after an id change returns false.
        if (mNativeInterstitialAd != null && (TextUtils.isEmpty(nativeId) || nativeId.equals(mInterstitialPosId))) {
            return mNativeInterstitialAd.hasInterstitialAd();
        }

        PluginTools.post(new Runnable() {

            @Override
            public void run() {
                // The preload is built with isReward false and uses loadAd(true), while
                // showNativeInterstitialAd passes false.
                if (createNativeInterstitialAd(activity, eventType, false)) {
                    mNativeInterstitialAd.loadAd(true);
                }
            }

        });
        return false;
    }

    private boolean createNativeInterstitialAd(Activity activity, String eventType, boolean isReward) {
        String nativePosId = PluginTools.getNativeId(AdChannel.HUAWEI_AD);
        // The interstitial keeps its id apart from mNativePosId, so each path sees an id change
        // and rebuilds its own ad.
        if (!TextUtils.isEmpty(nativePosId) && !nativePosId.equals(mInterstitialPosId)) {
            if (mNativeInterstitialAd != null) {
                mNativeInterstitialAd.destroyAd();
                mNativeInterstitialAd = null;
            }
            mInterstitialPosId = nativePosId;
        }

        // Each check reports its error through ChannelCallbackHelper and returns false, so callers
        // touch mNativeInterstitialAd only after a true result, when it is non-null.
        if (TextUtils.isEmpty(mInterstitialPosId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1403, "interstitial posId is null.", AdType.INTERSTITIAL, eventType, isReward);
            return false;
        }

        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1401, "activity is null.", AdType.INTERSTITIAL, eventType, isReward);
            return false;
        }

        if (!PluginTools.isAgreePrivacyPolicy()) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1402, "is not agree privacy policy.", AdType.INTERSTITIAL, eventType, isReward);
            return false;
        }

        // Recorded under NATIVE_INTERSTITIAL, which closeInterstitialAd clears.
        if (mActivityHashValue.get(AdType.NATIVE_INTERSTITIAL) != null &&
                mActivityHashValue.get(AdType.NATIVE_INTERSTITIAL) != activity.hashCode() &&
                mNativeInterstitialAd != null) {
            mNativeInterstitialAd.destroyAd();
            mNativeInterstitialAd = null;
        }

        mActivityHashValue.put(AdType.NATIVE_INTERSTITIAL, activity.hashCode());

        if (mNativeInterstitialAd == null) {
            mNativeInterstitialAd = new HuaweiNativeInterstitialAd(activity, mInterstitialPosId);
            // Parameters are set only on a new instance; a reused one keeps its earlier event type
            // until the caller sets them again.
            mNativeInterstitialAd.setParams(eventType, isReward);
        }
        return true;
    }

    /**
     * 展示插屏广告（原生插屏广告）
     */
    public void showNativeInterstitialAd(final Activity activity, final String eventType, final boolean isReward) {
        if (createNativeInterstitialAd(activity, eventType, isReward)) {
            // Set again because createNativeInterstitialAd sets parameters only on a fresh
            // instance.
            mNativeInterstitialAd.setParams(eventType, isReward);
            mNativeInterstitialAd.loadAd(false);
        }
    }

    @Override
    public void setNativeAdSize(int widthPx, int heightPx) {
        // Only stored; the values take effect on the next showNativeAd that has a container.
        mNativeAdWidth = widthPx;
        mNativeAdHeight = heightPx;
    }

    @Override
    public boolean hasNativeAd(final Activity activity, final String eventType) {
        String nativeId = PluginTools.getNativeId(AdChannel.HUAWEI_AD);
        // Same query-or-preload pattern as the interstitial: a held ad with an empty or matching
        // configured id answers, otherwise creation and a load are posted and false is returned.
        if (mNativeAd != null && (TextUtils.isEmpty(nativeId) || nativeId.equals(mNativePosId))) {
            return mNativeAd.hasNativeAd();
        }

        PluginTools.post(new Runnable() {
            @Override
            public void run() {
                if (createNativeAd(activity, eventType, false)) {
                    mNativeAd.loadAd();
                }
            }
        });
        return false;
    }

    private boolean createNativeAd(Activity activity, String eventType, boolean isReward) {
        String nativeId = PluginTools.getNativeId(AdChannel.HUAWEI_AD);
        if (!TextUtils.isEmpty(nativeId) && !nativeId.equals(mNativePosId)) {
            if (mNativeAd != null) {
                mNativeAd.destroyAd();
                mNativeAd = null;
            }
            mNativePosId = nativeId;
        }

        // mNativePosId only ever receives non-empty ids, so null here means no id was ever
        // configured.
        if (mNativePosId == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1504, "native posId is null.", AdType.NATIVE, eventType, isReward);
            return false;
        }

        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1501, "activity is null.", AdType.NATIVE, eventType, isReward);
            return false;
        }

        if (!PluginTools.isAgreePrivacyPolicy()) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1502, "is not agree privacy policy.", AdType.NATIVE, eventType, isReward);
            return false;
        }

        if (mActivityHashValue.get(AdType.NATIVE) != null &&
                mActivityHashValue.get(AdType.NATIVE) != activity.hashCode() &&
                mNativeAd != null) {
            mNativeAd.destroyAd();
            mNativeAd = null;
        }

        mActivityHashValue.put(AdType.NATIVE, activity.hashCode());

        if (mNativeAd == null) {
            mNativeAd = new HuaweiNativeAd(activity, mNativePosId);
        }
        // Unlike the interstitial, parameters are set on every call, for reused and new instances
        // alike; loading is left to the caller.
        mNativeAd.setParams(eventType, isReward);

        return true;
    }

    /**
     * 展示原生广告
     *
     * @param container 渲染控件
     */
    @Override
    public void showNativeAd(final Activity activity, final ViewGroup container, final String eventType, final boolean isReward, INativeAdListener nativeAdListener) {
        if (createNativeAd(activity, eventType, isReward)) {
            mNativeAd.setParams(eventType, isReward);
            // Only rendering into a container is supported; without one the error goes both to the
            // caller's listener and to the channel callback, and no ad is shown.
            if (container != null) {
                mNativeAd.show(container, mNativeAdWidth, mNativeAdHeight);
            } else {
                if (nativeAdListener != null) {
                    nativeAdListener.onAdError(1502, "huawei don't support custom native ad.");
                }
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                        AdCallbackType.ERROR_AD, 1502,
                        "native container is null.huawei don't support custom native ad.", AdType.NATIVE,
                        eventType, isReward);
            }
        }
    }

    @Override
    public void hideNativeAd() {
        // The task reads mNativeAd when it runs, so a close that happens first leaves nothing to
        // hide.
        PluginTools.post(new Runnable() {
            @Override
            public void run() {
                if (mNativeAd != null) {
                    mNativeAd.hideNativeAd();
                }
            }
        });
    }

    @Override
    public boolean hasVideoAd(final Activity activity, final String eventType) {
        String videoId = PluginTools.getVideoId(AdChannel.HUAWEI_AD);
        // Same as the other queries, except the posted task only calls createVideoAd, which itself
        // loads a newly built ad.
        if (mVideoAd != null && (TextUtils.isEmpty(videoId) || videoId.equals(mVideoPosId))) {
            return mVideoAd.hasVideoAd();
        }

        PluginTools.post(new Runnable() {
            @Override
            public void run() {
                createVideoAd(activity, eventType, false);
            }
        });
        return false;
    }

    private boolean createVideoAd(Activity activity, String eventType, boolean isReward) {
        String videoId = PluginTools.getVideoId(AdChannel.HUAWEI_AD);
        if (!TextUtils.isEmpty(videoId) && !videoId.equals(mVideoPosId)) {
            if (mVideoAd != null) {
                mVideoAd.destroyAd();
                mVideoAd = null;
            }
            mVideoPosId = videoId;
        }

        if (TextUtils.isEmpty(mVideoPosId)) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1603, "video posId is null.", AdType.VIDEO, eventType, isReward);
            return false;
        }

        if (activity == null) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1601, "activity is null.", AdType.VIDEO, eventType, isReward);
            return false;
        }

        if (!PluginTools.isAgreePrivacyPolicy()) {
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 1602, "is not agree privacy policy.", AdType.VIDEO, eventType, isReward);
            return false;
        }

        if (mActivityHashValue.get(AdType.VIDEO) != null &&
                mActivityHashValue.get(AdType.VIDEO) != activity.hashCode() &&
                mVideoAd != null) {
            mVideoAd.destroyAd();
            mVideoAd = null;
        }

        mActivityHashValue.put(AdType.VIDEO, activity.hashCode());

        // Only a newly built ad is loaded; a reused one keeps its earlier load, and showVideoAd
        // overwrites its parameters.
        if (mVideoAd == null) {
            mVideoAd = new HuaweiVideoAd(activity, mVideoPosId);
            mVideoAd.setParams(eventType, isReward);
            mVideoAd.loadAd();
        }
        return true;
    }

    @Override
    public void showVideoAd(Activity activity, ViewGroup container, String eventType, boolean isReward) {
        if (createVideoAd(activity, eventType, isReward)) {
            mVideoAd.setParams(eventType, isReward);
            // show follows immediately even when createVideoAd has just built the ad and started
            // its load.
            mVideoAd.show();
        }
    }

    @Override
    public void closeAd(AdType adType) {
        // A null type closes every held ad, the splash included.
        if (adType == null) {
            closeBannerAd();
            closeInterstitialAd();
            closeSplashAd();
            closeNativeAd();
            closeVideoAd();
            return;
        }

        switch (adType) {
            case BANNER:
                closeBannerAd();
                break;
            case INTERSTITIAL:
                closeInterstitialAd();
                break;
            case SPLASH:
                closeSplashAd();
                break;
            case NATIVE:
                closeNativeAd();
                break;
            case VIDEO:
                closeVideoAd();
                break;
            // Other types, such as NATIVE_INTERSTITIAL, NATIVE_BANNER and NATIVE_ICON, are ignored
            // here; their hash entries are cleared only as part of their base type's close.
            default:
                break;
        }
    }

    /**
     * Each close destroys the held ad and drops the recorded activity hashes, so the next request
     * builds a fresh ad and records its own activity.
     */
    private void closeBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        mActivityHashValue.remove(AdType.BANNER);
        mActivityHashValue.remove(AdType.NATIVE_BANNER);
    }

    private void closeInterstitialAd() {
        LogUtils.d(TAG, "[closeInterstitialAd] ");
        if (mNativeInterstitialAd != null) {
            mNativeInterstitialAd.destroyAd();
            mNativeInterstitialAd = null;
        }
        mActivityHashValue.remove(AdType.INTERSTITIAL);
        mActivityHashValue.remove(AdType.NATIVE_INTERSTITIAL);
    }

    /**
     * Once mSplashAd is null the lifecycle callbacks no longer forward to it.
     */
    private void closeSplashAd() {
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
            mSplashAd = null;
        }
        mActivityHashValue.remove(AdType.SPLASH);
        mActivityHashValue.remove(AdType.NATIVE_SPLASH);
    }

    private void closeNativeAd() {
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
            mNativeAd = null;
        }
        mActivityHashValue.remove(AdType.NATIVE);
        mActivityHashValue.remove(AdType.NATIVE_ICON);
    }

    private void closeVideoAd() {
        if (mVideoAd != null) {
            mVideoAd.destroyAd();
            mVideoAd = null;
        }
        mActivityHashValue.remove(AdType.VIDEO);
    }
}
