package com.zeus.sdk.ad.plugin;

import com.zeus.core.utils.LogUtils;

/**
 * Stand-in for the Zeus ad framework's ad analytics (the SDK is not served): logs each record.
 */
public class ChannelAdAnalytics {

    public static void analytics(AdAnalyticsInfo info) {
        LogUtils.d("ChannelAdAnalytics", "channel=" + info.adChannel + ",callbackType=" + info.callbackType
                + ",adType=" + info.adType + ",eventType=" + info.eventType + ",isReward=" + info.isReward
                + ",posId=" + info.posId);
    }
}
