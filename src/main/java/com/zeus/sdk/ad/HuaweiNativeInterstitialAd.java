/*
 * A new view is created and loaded on each request, the previous view being destroyed first;
 * showing places the loaded view in HuaweiBaseAd's full-screen dialog. destroyAd closes any dialog
 * without reporting CLOSE_AD, so no further preload is started.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.app.Dialog;

import com.huawei.openalliance.ad.views.PPSAdView;
import com.zeus.sdk.ad.base.AdType;

/**
 * Huawei native interstitial ad: a native ad shown in a full-screen dialog that the player closes.
 */
public class HuaweiNativeInterstitialAd extends HuaweiBaseInterstitialAd {

    private PPSAdView mAdView;
    private Dialog mDialog;

    public HuaweiNativeInterstitialAd(Activity activity, String posId) {
        super(activity, posId, AdType.NATIVE_INTERSTITIAL);
    }

    @Override
    protected void requestAd() {
        // Destroying the last view first means only the newest view's callbacks remain.
        if (mAdView != null) {
            mAdView.destroyView();
        }
        mAdView = newAdView();
        mAdView.loadAd();
    }

    @Override
    protected void showLoadedAd() {
        mDialog = showFullScreen(mAdView);
    }

    @Override
    public void destroyAd() {
        dismissQuietly(mDialog);
        mDialog = null;
        if (mAdView != null) {
            mAdView.destroyView();
            mAdView = null;
        }
    }
}
