/*
 * Each ad type passes itself as both listeners to its PPSAdView through bind, so the SDK's load,
 * show, click and dismiss callbacks arrive at the methods below. All of them go through report,
 * which forwards every callback to ChannelCallbackHelper and, apart from errors and closes, to
 * ChannelAdAnalytics. Subclasses override these callbacks to track readiness and call super so
 * that reporting still happens.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSAdView;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;

/**
 * What the banner, native, interstitial and video ads share: their parameters, and the reporting
 * of the Huawei SDK's callbacks through ChannelCallbackHelper and ChannelAdAnalytics, as
 * HuaweiSplashAd does.
 */
abstract class HuaweiBaseAd implements AdListener, AdActionListener {

    protected final Activity mActivity;
    protected final String mPosId;
    /**
     * Fixed at construction; getAdType can be overridden to report a different type, and every
     * report uses getAdType rather than this field.
     */
    private final AdType mAdType;
    /**
     * Set by setParams and carried in every report; both stay at null and false until setParams is
     * called.
     */
    protected String mEventType;
    protected boolean mIsReward;

    HuaweiBaseAd(Activity activity, String posId, AdType adType) {
        mActivity = activity;
        mPosId = posId;
        mAdType = adType;
    }

    public void setParams(String eventType, boolean isReward) {
        mEventType = eventType;
        mIsReward = isReward;
    }

    AdType getAdType() {
        return mAdType;
    }

    PPSAdView newAdView() {
        return bind(new PPSAdView(mActivity));
    }

    /**
     * Points the ad view at this ad's slot and listeners.
     */
    <T extends PPSAdView> T bind(T adView) {
        // The slot id and both listeners must be set before loadAd so that the callbacks of this
        // load reach this object.
        adView.setAdId(mPosId);
        adView.setAdListener(this);
        adView.setAdActionListener(this);
        return adView;
    }

    /**
     * Shows the ad view in a full-screen dialog with a close button; closing it reports CLOSE_AD.
     */
    Dialog showFullScreen(View adView) {
        // The full-screen theme hides the title bar and status bar, and the close button is
        // anchored to the top end corner.
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(mActivity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        // Any dismissal, whether by the button, back or dismiss(), reports CLOSE_AD through
        // onAdDismissed, which subclasses also use to load the next ad.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onAdDismissed();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Closes a full-screen dialog without reporting CLOSE_AD.
     */
    static void dismissQuietly(Dialog dialog) {
        if (dialog != null) {
            // Removing the listener first keeps destroy paths from reporting CLOSE_AD and from
            // starting another load.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    void report(AdCallbackType type, int code, String msg) {
        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD, type, code, msg, getAdType(), mEventType, mIsReward);
        // Errors and closes reach only the callback helper; every other type is also sent to
        // analytics with the slot id.
        if (type != AdCallbackType.ERROR_AD && type != AdCallbackType.CLOSE_AD) {
            AdAnalyticsInfo info = new AdAnalyticsInfo();
            info.adChannel = AdChannel.HUAWEI_AD;
            info.callbackType = type;
            info.adType = getAdType();
            info.eventType = mEventType;
            info.isReward = mIsReward;
            info.posId = mPosId;
            ChannelAdAnalytics.analytics(info);
        }
    }

    /**
     * Reports REQUEST_AD with code 0; the subclasses call it just before a load starts.
     */
    void reportRequest() {
        report(AdCallbackType.REQUEST_AD, 0, getAdType() + " ad request.");
    }

    @Override
    public void onAdLoaded() {
        report(AdCallbackType.READY_AD, 0, "load " + getAdType() + " ad success.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        report(AdCallbackType.ERROR_AD, errorCode, "load " + getAdType() + " ad failed,code=" + errorCode);
    }

    @Override
    public void onAdDismissed() {
        report(AdCallbackType.CLOSE_AD, 0, getAdType() + " ad close.");
    }

    @Override
    public void onAdShowed() {
        report(AdCallbackType.SHOW_AD, 0, getAdType() + " ad show.");
    }

    @Override
    public void onAdClick() {
        report(AdCallbackType.CLICK_AD, 0, getAdType() + " ad click.");
    }
}
