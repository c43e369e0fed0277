package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.core.ZeusApplication;
import com.zeus.sdk.HuaweiAd;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.plugin.IAdAdapter;

/**
 * Stand-in for the Zeus ad framework (the SDK is not served), the host of the ad plug-in: it
 * creates the channel's adapter, HuaweiAd, hands the game's ad calls to it and keeps the listener
 * that ChannelCallbackHelper hands the plug-in's callbacks to. The ad flags come from the settings
 * asset.
 */
public class AresAdSdk {

    private static final AresAdSdk INSTANCE = new AresAdSdk();

    private IAdAdapter mAdapter;
    private IAdCallbackListener mListener;
    private FrameLayout mNativeContainer;

    public static AresAdSdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Activity activity) {
        mAdapter = new HuaweiAd(activity);
        mAdapter.init();
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        mListener = listener;
    }

    public IAdCallbackListener getAdCallbackListener() {
        return mListener;
    }

    public AdType hasRewardAd(Activity activity, String eventType) {
        return mAdapter.hasVideoAd(activity, eventType) ? AdType.VIDEO : AdType.NONE;
    }

    public void showRewardAd(Activity activity, String eventType) {
        mAdapter.showVideoAd(activity, null, eventType, true);
    }

    public void showInterstitialVideoAd(Activity activity, String eventType) {
        mAdapter.showVideoAd(activity, null, eventType, false);
    }

    public boolean hasInterstitialAd(Activity activity, String eventType) {
        return mAdapter.hasInterstitialAd(activity, eventType);
    }

    public void showInterstitialAd(Activity activity, String eventType) {
        mAdapter.showInterstitialAd(activity, eventType, false);
    }

    public boolean hasNativeAd(Activity activity, String eventType) {
        return mAdapter.hasNativeAd(activity, eventType);
    }

    /**
     * Shows the native ad at w by h in a container placed at x, y over the activity's content.
     */
    public void showNativeAd(Activity activity, String eventType, int x, int y, int w, int h) {
        if (mNativeContainer == null || mNativeContainer.getContext() != activity) {
            mNativeContainer = new FrameLayout(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(mNativeContainer);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        mNativeContainer.setLayoutParams(params);
        mAdapter.setNativeAdSize(w, h);
        mAdapter.showNativeAd(activity, mNativeContainer, eventType, false, null);
    }

    public boolean isIncludeAd() {
        return ZeusApplication.getSettings().optBoolean("includeAd");
    }

    public boolean showAdTip() {
        return ZeusApplication.getSettings().optBoolean("showAdTip");
    }

    public float getPayAmount() {
        return (float) ZeusApplication.getSettings().optDouble("payAmount", 0);
    }

    /**
     * No ad of the stand-in takes back presses.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * No ad of the stand-in takes touches.
     */
    public void dispatchTouchEvent(MotionEvent event) {
    }
}
