package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

/**
 * Plain stand-in for the Huawei ads SDK's splash view (the SDK is not served): once shown, the
 * blank splash is dismissed after a short display time.
 */
public class PPSSplashView extends PPSAdView {

    public static final int DISPLAY_TIME = 3000;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam param) {
        setAdId(param.getAdIds().get(0));
    }

    /**
     * The plug-in shows and hides its own logo area, so the stand-in has nothing to do with it.
     */
    public void setLogo(View logo) {
    }

    @Override
    protected void onShowed() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdDismissed();
                }
            }
        }, DISPLAY_TIME);
    }
}
