package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.views.PPSAdView;
import com.zeus.sdk.ad.base.AdType;

/**
 * Huawei banner ad: a banner view in the host's container.
 */
public class HuaweiBannerAd extends HuaweiBaseAd {

    private final ViewGroup mContainer;
    private PPSAdView mBannerView;

    public HuaweiBannerAd(Activity activity, String posId, ViewGroup container) {
        super(activity, posId, AdType.BANNER);
        mContainer = container;
    }

    /**
     * Puts the banner view in the container on the first call, then loads a banner into it.
     */
    public void loadAd() {
        if (mBannerView == null) {
            mBannerView = newAdView();
            mContainer.addView(mBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        reportRequest();
        mBannerView.loadAd();
    }

    public void destroyAd() {
        if (mBannerView != null) {
            mContainer.removeView(mBannerView);
            mBannerView.destroyView();
            mBannerView = null;
        }
    }
}
