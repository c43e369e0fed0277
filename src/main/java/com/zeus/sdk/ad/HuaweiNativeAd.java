package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.views.PPSAdView;
import com.zeus.sdk.ad.base.AdType;

/**
 * Huawei native ad: preloaded, then shown in the host's container. Each load takes a new view,
 * so the next ad preloads while the last one is on screen.
 */
public class HuaweiNativeAd extends HuaweiBaseAd {

    private PPSAdView mAdView;
    private PPSAdView mShownView;
    private boolean mReady;

    public HuaweiNativeAd(Activity activity, String posId) {
        super(activity, posId, AdType.NATIVE);
    }

    public void loadAd() {
        if (mAdView != null && mAdView != mShownView) {
            mAdView.destroyView();
        }
        mReady = false;
        mAdView = newAdView();
        reportRequest();
        mAdView.loadAd();
    }

    /**
     * True when an ad is loaded and not yet shown.
     */
    public boolean hasNativeAd() {
        return mReady;
    }

    /**
     * Shows the ad in the container at width by height (0 keeps its own size), loading first when
     * none is ready; it answers shown once it is loaded there.
     */
    public void show(ViewGroup container, int width, int height) {
        if (!mReady) {
            loadAd();
        }
        hideNativeAd();
        mShownView = mAdView;
        container.addView(mShownView, new ViewGroup.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes the shown ad off screen.
     */
    public void hideNativeAd() {
        if (mShownView != null && mShownView.getParent() != null) {
            ((ViewGroup) mShownView.getParent()).removeView(mShownView);
        }
    }

    @Override
    public void onAdLoaded() {
        mReady = true;
        super.onAdLoaded();
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        loadAd();
    }

    public void destroyAd() {
        hideNativeAd();
        if (mShownView != null) {
            mShownView.destroyView();
        }
        if (mAdView != null) {
            mAdView.destroyView();
        }
        mShownView = null;
        mAdView = null;
        mReady = false;
    }
}
