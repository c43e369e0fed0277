/*
 * Shows a Huawei splash ad inside a container supplied by the caller, and passes its lifecycle on
 * to an ISplashAdListener, the channel callback helper and analytics. The constructor runs init,
 * which reports onAdFailed and stops when the container is null, the activity is in multi-window
 * mode or the SDK says the slot is unavailable. Otherwise it inflates a layout, fills in the app
 * icon, title and description, starts loading and queues a five-second timeout message. Success
 * and failure both cancel that message. A failure or timeout that arrives while the host activity
 * is paused is stored in mFinishActivity and reported on the next resume, so the host must forward
 * onActivityPaused and onActivityResumed.
 */
package com.zeus.sdk.ad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Huawei splash Advertisement
 */
public class HuaweiSplashAd {
    private static final String TAG = HuaweiSplashAd.class.getName();
    private String mPosId;//current splash id
    /**
     * Portrait is only the default; init overwrites it from the current configuration and sends it
     * as the slot orientation.
     */
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//current splash view orientation
    private View mLogoView;
    private String mEventType;
    private ISplashAdListener mListener;
    private Activity mActivity;
    /**
     * True between onActivityPaused and onActivityResumed for mActivity; while true, failures and
     * timeouts are held back instead of reported.
     */
    private boolean mOnActivityPaused;
    /**
     * Set when a failure or timeout was held back because of a pause; onActivityResumed consumes
     * it once.
     */
    private boolean mFinishActivity;
    /**
     * Passed unchanged to the slot builder as its device type.
     */
    private static final int DEVICE_TYPE = 4;
    /**
     * Milliseconds, used both as the SDK slogan default time and as the delay of the load timeout
     * message.
     */
    private static final int AD_TIMEOUT = 5000;
    private static final int MSG_AD_TIMEOUT = 1001;
    private PPSSplashView mSplashAdView;

    /**
     * Field initializers run before this body, so the two listeners and mTimeoutHandler already
     * exist when init uses them; the Handler is bound to the calling thread's Looper, so
     * construction needs a thread that has one.
     */
    public HuaweiSplashAd(Activity activity, ViewGroup viewGroup, String posId, String title, String desc, String eventType, ISplashAdListener listener) {
        mListener = listener;
        mEventType = eventType;
        mActivity = activity;
        init(activity, viewGroup, posId, title, desc);
    }

    public void onActivityResumed(Activity activity) {
        // After destroyAd, mActivity is null, so equals fails and no held-back failure is reported
        // any more.
        if (activity != null && activity.equals(mActivity)) {
            mOnActivityPaused = false;
            // Reports a failure or timeout that happened while paused, once.
            if (mFinishActivity && mListener != null) {
                mFinishActivity = false;
                mListener.onAdFailed("continue close splash ad activity.");
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        if (activity != null && activity.equals(mActivity)) {
            mOnActivityPaused = true;
        }
    }

    private void init(Activity activity, ViewGroup viewGroup, final String posId, String title, String desc) {
        mPosId = posId;
        if (viewGroup == null) {
            if (mListener != null) {
                mListener.onAdFailed("splash container is null.");
            }
            return;
        }
        // A multi-window check on API N and above; below N it is always false, so loading goes
        // ahead.
        if (isMultiWin(activity)) {
            if (mListener != null) {
                mListener.onAdFailed("multi window.");
            }
            return;
        }
        HiAd.getInstance(activity.getApplicationContext()).enableUserInfo(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The locked orientation holds the current one, so the value read next matches what
            // is shown.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // A landscape configuration maps to SCREEN_ORIENTATION_LANDSCAPE; any other value,
        // including undefined, maps to portrait.
        mOrientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        List<String> adIds = new ArrayList<String>(1);

        adIds.add(mPosId);
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        builder.setAdIds(adIds).setTest(false).setDeviceType(DEVICE_TYPE).setOrientation(mOrientation);

        HiAdSplash splashAd = HiAdSplash.getInstance(activity.getApplicationContext());
        splashAd.setSloganDefTime(AD_TIMEOUT);

        // Title and desc are read with length() inside this branch, so they must be non-null
        // whenever the slot is available.
        if (splashAd.isAvailable(builder.build())) {
            // Limits the title to 8 characters: "Welcome to Game" (15) becomes "Welcome ", and the
            // description is likewise limited to 13.
            if (title.length() > 8) {
                title = title.substring(0, 8);
            }
            if (desc.length() > 13) {
                desc = desc.substring(0, 13);
            }
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The layout and every view id below are looked up by name in the host package at
            // runtime, so the host app must ship resources with exactly these names.
            View rootView = inflater.inflate(activity.getResources().getIdentifier("ares_huawei_layout_splash_2", "layout", activity.getPackageName()), null, false);
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView(rootView, rootParams);
            ImageView logo = rootView.findViewById(activity.getResources().getIdentifier("ares_huawei_pps_splash_logo", "id", activity.getPackageName()));
            // Failure to get the app icon is only printed, and the logo keeps whatever its layout
            // sets.
            try {
                PackageManager pm = activity.getPackageManager();
                Drawable icon = pm.getApplicationIcon(activity.getPackageName());
                logo.setImageDrawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView titleView = rootView.findViewById(activity.getResources().getIdentifier("ares_huawei_pps_splash_title", "id", activity.getPackageName()));
            titleView.setText(title);
            TextView descView = rootView.findViewById(activity.getResources().getIdentifier("ares_huawei_pps_splash_desc", "id", activity.getPackageName()));
            descView.setText(desc);
            mSplashAdView = rootView.findViewById(activity.getResources().getIdentifier("ares_huawei_pps_splash_view", "id", activity.getPackageName()));
            mSplashAdView.setAdSlotParam(builder.build());
            mLogoView = rootView.findViewById(activity.getResources().getIdentifier("ares_huawei_pps_splash_logo_view", "id", activity.getPackageName()));
            mSplashAdView.setLogo(mLogoView);
            // The request callback and analytics are sent before loadAd, so they come before any
            // ready or error event.
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD, AdCallbackType.REQUEST_AD, 0, "splash ad request.", AdType.SPLASH, mEventType, false);
            LogUtils.d(TAG, "[huawei current splash id] " + posId);
            analytics(AdChannel.HUAWEI_AD, AdCallbackType.REQUEST_AD, AdType.SPLASH, mEventType, false, mPosId);
            // Both listeners are attached before loadAd so that no load or show event is missed.
            mSplashAdView.setAdListener(mSplashAdListener);
            mSplashAdView.setAdActionListener(mAdActionListener);
            mSplashAdView.loadAd();
            // The logo view shows while loading; onAdLoaded hides it again.
            mLogoView.setVisibility(View.VISIBLE);
            //send ad timeout message
            mTimeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // Any earlier timeout is removed first, so only one is pending; it fires AD_TIMEOUT ms
            // later unless a load result cancels it.
            mTimeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
        } else {
            if (mListener != null) {
                mListener.onAdFailed("isAvailable is false.");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean isMultiWin(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    /**
     * destroy hw splash ad and remove event message
     */
    public void destroyAd() {
        if (mTimeoutHandler != null) {
            // A null token removes every pending message of this handler, so a queued timeout
            // cannot fire after destroy.
            mTimeoutHandler.removeCallbacksAndMessages(null);
        }
        // After this, SDK callbacks that still arrive reach only the channel helper and analytics,
        // since every listener call checks for null.
        mListener = null;
        mActivity = null;
        mOnActivityPaused = false;
        mFinishActivity = false;
        if (mSplashAdView != null) {
            mSplashAdView.destroyView();
        }
    }

    /**
     * splash ad interaction listener
     */
    private AdActionListener mAdActionListener = new AdActionListener() {
        @Override
        public void onAdShowed() {
            // The show event goes to the channel helper, analytics and the listener, in that
            // order.
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD, AdCallbackType.SHOW_AD, 0, "splash ad show.", AdType.SPLASH, mEventType, false);
            analytics(AdChannel.HUAWEI_AD, AdCallbackType.SHOW_AD, AdType.SPLASH, mEventType, false, mPosId);
            if (mListener != null) {
                mListener.onAdShow(AdChannel.HUAWEI_AD);
            }
        }

        @Override
        public void onAdClick() {
            // A click is reported the same way as a show, with CLICK_AD in place of SHOW_AD.
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD, AdCallbackType.CLICK_AD, 0, "splash ad click.", AdType.SPLASH, mEventType, false);
            analytics(AdChannel.HUAWEI_AD, AdCallbackType.CLICK_AD, AdType.SPLASH, mEventType, false, mPosId);
            if (mListener != null) {
                mListener.onAdClick();
            }
        }
    };
    /**
     * ad listener
     */
    private AdListener mSplashAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            //remove ad load timeout
            mTimeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // While paused, the ERROR_AD channel callback is skipped as well; the later resume
            // only calls onAdFailed with its own message.
            if (mOnActivityPaused) {
                mFinishActivity = true;
                return;
            }
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.HUAWEI_AD,
                    AdCallbackType.ERROR_AD, 0, "load splash ad failed,code=" + errorCode, AdType.SPLASH,
                    mEventType, false);
            if (mListener != null) {
                mListener.onAdFailed("load splash ad failed,code=" + errorCode);
            }
        }

        /**
         * ad loaded
         */
        @Override
        public void onAdLoaded() {
            //hide hw splash logo
            if (null != mLogoView) {
                // The ad now covers the placeholder logo shown during loading.
                mLogoView.setVisibility(View.GONE);
            }
            //remove ad load timeout
            mTimeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // The READY_AD callback and analytics are sent even while paused; unlike failures,
            // success is not held back.
            ChannelCallbackHelper.getInstance().onAdCallback(
                    AdChannel.HUAWEI_AD,
                    AdCallbackType.READY_AD,
                    0,
                    "load splash ad success.",
                    AdType.SPLASH,
                    mEventType,
                    false);

            analytics(AdChannel.HUAWEI_AD, AdCallbackType.READY_AD, AdType.SPLASH, mEventType, false, mPosId);
            if (mListener != null) {
                mListener.onAdLoaded();
            }
        }

        /**
         * ad dismissed
         */
        @Override
        public void onAdDismissed() {
            // A dismissal goes to the channel helper and the listener only; no analytics event is
            // recorded for it.
            ChannelCallbackHelper.getInstance().onAdCallback(
                    AdChannel.HUAWEI_AD,
                    AdCallbackType.CLOSE_AD,
                    0,
                    "splash ad close.",
                    AdType.SPLASH,
                    mEventType,
                    false);
            if (mListener != null) {
                mListener.onAdClose();
            }
        }
    };

    /**
     * ad load timeout handler
     */
    private Handler mTimeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // MSG_AD_TIMEOUT is the only message this handler acts on; it is sent only by init and
            // removed by a load result or destroyAd.
            if (msg.what == MSG_AD_TIMEOUT) {
                // The timeout is held back like a load failure, so the listener hears it as the
                // resume message instead.
                if (mOnActivityPaused) {
                    mFinishActivity = true;
                } else {
                    if (mListener != null) {
                        mListener.onAdFailed("splash ad load timeout.");
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Copies the arguments into one AdAnalyticsInfo and passes it to ChannelAdAnalytics; this
     * class always calls it with isReward false and the stored slot id.
     */
    private void analytics(AdChannel adChannel, AdCallbackType callbackType, AdType adType, String eventType, boolean isReward, String posId) {
        AdAnalyticsInfo adAnalyticsInfo = new AdAnalyticsInfo();
        adAnalyticsInfo.adChannel = adChannel;
        adAnalyticsInfo.callbackType = callbackType;
        adAnalyticsInfo.adType = adType;
        adAnalyticsInfo.eventType = eventType;
        adAnalyticsInfo.isReward = isReward;
        adAnalyticsInfo.posId = posId;
        ChannelAdAnalytics.analytics(adAnalyticsInfo);
    }
}
