/*
 * loadAd makes a fresh PPSRewardView bound to this object, and the SDK's callbacks update mReady
 * and mLoading. show needs mReady; closing the dialog reports CLOSE_AD and starts the next load,
 * and the reported type follows mIsReward as set by setParams.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.app.Dialog;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.PPSRewardView;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;

/**
 * Huawei video ad, shown full screen: a rewarded video when isReward is set, else an interstitial
 * video. After the player closes it, the next one loads.
 */
public class HuaweiVideoAd extends HuaweiBaseAd implements RewardAdListener {

    private PPSRewardView mAdView;
    private Dialog mDialog;
    private boolean mReady;
    /**
     * True from loadAd until the load succeeds or fails, so show does not start a second load
     * meanwhile.
     */
    private boolean mLoading;

    public HuaweiVideoAd(Activity activity, String posId) {
        super(activity, posId, AdType.VIDEO);
    }

    @Override
    AdType getAdType() {
        // Every report reads the type here, so setParams must run before show for the callbacks to
        // carry the right type.
        return mIsReward ? AdType.VIDEO : AdType.INTERSTITIAL_VIDEO;
    }

    public void loadAd() {
        if (mAdView != null) {
            mAdView.destroyView();
        }
        mReady = false;
        mLoading = true;
        mAdView = bind(new PPSRewardView(mActivity));
        mAdView.setRewardAdListener(this);
        reportRequest();
        mAdView.loadAd();
    }

    public boolean hasVideoAd() {
        return mReady;
    }

    /**
     * Shows the loaded video; with none loaded, reports ERROR_AD and starts a load unless one is
     * under way.
     */
    public void show() {
        if (!mReady) {
            // A show with nothing loaded reports an error with this code, and the load it may
            // start does not show the ad by itself.
            report(AdCallbackType.ERROR_AD, 1603, "video ad is not ready.");
            if (!mLoading) {
                loadAd();
            }
            return;
        }
        // Cleared before showing, so a second show of the same view reports the not-ready error
        // instead.
        mReady = false;
        mDialog = showFullScreen(mAdView);
    }

    @Override
    public void onAdLoaded() {
        mLoading = false;
        mReady = true;
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        mLoading = false;
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdCompleted() {
        report(AdCallbackType.PLAY_FINISH, 0, getAdType() + " ad play finish.");
    }

    @Override
    public void onRewarded() {
        // Rewards are reported only for rewarded videos; interstitial videos still report
        // PLAY_FINISH.
        if (mIsReward) {
            report(AdCallbackType.ON_REWARD, 0, getAdType() + " ad reward.");
        }
    }

    @Override
    public void onAdDismissed() {
        // The dialog is already dismissed at this point, so only the reference is dropped before
        // the next load replaces mAdView.
        mDialog = null;
        super.onAdDismissed();
        loadAd();
    }

    public void destroyAd() {
        dismissQuietly(mDialog);
        mDialog = null;
        if (mAdView != null) {
            mAdView.destroyView();
            mAdView = null;
        }
    }
}
