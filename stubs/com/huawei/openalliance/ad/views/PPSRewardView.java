package com.huawei.openalliance.ad.views;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

/**
 * Plain stand-in for the Huawei ads SDK's rewarded video (the SDK is not served): once shown, the
 * blank video plays for a short time, then answers completed and rewarded.
 */
public class PPSRewardView extends PPSAdView {

    public static final int PLAY_TIME = 5000;

    private RewardAdListener mRewardAdListener;

    public PPSRewardView(Context context) {
        super(context);
    }

    public void setRewardAdListener(RewardAdListener listener) {
        mRewardAdListener = listener;
    }

    @Override
    protected void onShowed() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRewardAdListener != null) {
                    mRewardAdListener.onAdCompleted();
                    mRewardAdListener.onRewarded();
                }
            }
        }, PLAY_TIME);
    }
}
