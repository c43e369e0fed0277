package com.zeus.sdk.ad.plugin;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;

/**
 * Stand-in for the Zeus ad framework's callback hub (the SDK is not served): logs each plug-in
 * callback and hands it to the listener that AresAdSdk keeps.
 */
public class ChannelCallbackHelper {

    private static final ChannelCallbackHelper INSTANCE = new ChannelCallbackHelper();

    public static ChannelCallbackHelper getInstance() {
        return INSTANCE;
    }

    public void onAdCallback(AdChannel adChannel, AdCallbackType type, int code, String msg, AdType adType,
                             String eventType, boolean isReward) {
        LogUtils.d("ChannelCallbackHelper", "channel=" + adChannel + ",type=" + type + ",code=" + code + ",msg=" + msg
                + ",adType=" + adType + ",eventType=" + eventType + ",isReward=" + isReward);
        IAdCallbackListener listener = AresAdSdk.getInstance().getAdCallbackListener();
        if (listener != null) {
            listener.onAdCallback(adType, type, eventType);
        }
    }
}
