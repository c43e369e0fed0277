package com.zeus.analytics.api;

import android.util.Log;

import com.zeus.analytics.entity.PropsInfo;

import org.json.JSONObject;

import java.util.List;

/**
 * Replacement for the Zeus SDK's analytics (the SDK is not served): each event is written as one
 * log line, tag "ZeusAnalytics", with its values.
 */
public class ZeusAnalytics {

    private static final String TAG = "ZeusAnalytics";
    private static final ZeusAnalytics INSTANCE = new ZeusAnalytics();

    public static ZeusAnalytics getInstance() {
        return INSTANCE;
    }

    public void onLevelStart(String levelId, JSONObject params) {
        Log.i(TAG, "onLevelStart levelId=" + levelId + " params=" + params);
    }

    public void onLevelFinish(String levelId) {
        Log.i(TAG, "onLevelFinish levelId=" + levelId);
    }

    public void onLevelFailed(String levelId) {
        Log.i(TAG, "onLevelFailed levelId=" + levelId);
    }

    public void onUnlockStage(String levelId) {
        Log.i(TAG, "onUnlockStage levelId=" + levelId);
    }

    /**
     * Logs e.g. "propsGet source=shop type=booster props=[bomb x2, rainbow x1]".
     */
    public void propsGet(String source, String type, List<PropsInfo> props) {
        Log.i(TAG, "propsGet source=" + source + " type=" + type + " props=" + props);
    }

    public void propsConsume(String source, String type, List<PropsInfo> props) {
        Log.i(TAG, "propsConsume source=" + source + " type=" + type + " props=" + props);
    }
}
