package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

/**
 * Plain stand-in for the Huawei ads SDK's ad views (the SDK is not served), used for banner and
 * native ads: an ad network that always fills with a blank grey placeholder. A load answers on
 * the main looper; a loaded ad on screen (attached to a window) answers onAdShowed once; a click
 * on a shown ad answers onAdClick.
 */
public class PPSAdView extends FrameLayout {

    public static final int FILL = 0;
    public static final int NO_ANSWER = -1;

    /**
     * Set only by a test's or the example's own call: FILL, NO_ANSWER, or an error code that
     * every load then fails with.
     */
    public static int sLoadResult = FILL;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected AdListener mAdListener;
    private AdActionListener mAdActionListener;
    private String mAdId;
    private boolean mLoaded;
    private boolean mShowed;

    public PPSAdView(Context context) {
        this(context, null);
    }

    public PPSAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowed && mAdActionListener != null) {
                    mAdActionListener.onAdClick();
                }
            }
        });
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void setAdActionListener(AdActionListener listener) {
        mAdActionListener = listener;
    }

    public void loadAd() {
        final int result = sLoadResult;
        mLoaded = false;
        mShowed = false;
        if (result == NO_ANSWER) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) {
                    return;
                }
                if (result != FILL) {
                    mAdListener.onAdFailedToLoad(result);
                    return;
                }
                mLoaded = true;
                mAdListener.onAdLoaded();
                checkShowed();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkShowed();
    }

    private void checkShowed() {
        if (mLoaded && !mShowed && isAttachedToWindow()) {
            mShowed = true;
            if (mAdActionListener != null) {
                mAdActionListener.onAdShowed();
            }
            onShowed();
        }
    }

    /**
     * Called once the ad is on screen.
     */
    protected void onShowed() {
    }

    /**
     * Cancels what is pending; the view answers nothing after this.
     */
    public void destroyView() {
        mHandler.removeCallbacksAndMessages(null);
        mAdListener = null;
        mAdActionListener = null;
    }
}
