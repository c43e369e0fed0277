package com.zeus.sdk.ad;

import android.app.Activity;

import com.zeus.sdk.ad.base.AdType;

/**
 * An interstitial ad that loads, and shows once loaded unless the load is a preload. After the
 * player closes it, the next one preloads.
 */
public abstract class HuaweiBaseInterstitialAd extends HuaweiBaseAd {

    private boolean mReady;
    private boolean mShowWhenLoaded;

    protected HuaweiBaseInterstitialAd(Activity activity, String posId, AdType adType) {
        super(activity, posId, adType);
    }

    public boolean hasInterstitialAd() {
        return mReady;
    }

    public void loadAd(boolean preload) {
        if (mReady) {
            if (!preload) {
                show();
            }
            return;
        }
        mShowWhenLoaded = !preload;
        reportRequest();
        requestAd();
    }

    @Override
    public void onAdLoaded() {
        mReady = true;
        super.onAdLoaded();
        if (mShowWhenLoaded) {
            show();
        }
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        loadAd(true);
    }

    private void show() {
        mReady = false;
        mShowWhenLoaded = false;
        showLoadedAd();
    }

    /**
     * Starts loading an ad from the SDK.
     */
    protected abstract void requestAd();

    /**
     * Shows the loaded ad; closing it must call onAdDismissed.
     */
    protected abstract void showLoadedAd();

    public abstract void destroyAd();
}
