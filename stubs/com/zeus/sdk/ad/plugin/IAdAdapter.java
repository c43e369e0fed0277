package com.zeus.sdk.ad.plugin;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;

/**
 * Stand-in for the Zeus ad framework's channel adapter type (the SDK is not served): what each ad
 * channel plug-in implements.
 */
public abstract class IAdAdapter {

    public abstract void init();

    public abstract AdChannel getAdChannel();

    public abstract void showSplashAd(Activity activity, Class<Activity> targetActivity, ViewGroup container,
                                      int defaultSplashId, String eventType, ISplashAdListener listener);

    public abstract void showBannerAd(Activity activity, ViewGroup container, String eventType, boolean isReward);

    public abstract boolean hasInterstitialAd(Activity activity, String eventType);

    public abstract void showInterstitialAd(Activity activity, String eventType, boolean isReward);

    public abstract void setNativeAdSize(int widthPx, int heightPx);

    public abstract boolean hasNativeAd(Activity activity, String eventType);

    public abstract void showNativeAd(Activity activity, ViewGroup container, String eventType, boolean isReward,
                                      INativeAdListener nativeAdListener);

    public abstract void hideNativeAd();

    public abstract boolean hasVideoAd(Activity activity, String eventType);

    public abstract void showVideoAd(Activity activity, ViewGroup container, String eventType, boolean isReward);

    public abstract void closeAd(AdType adType);
}
