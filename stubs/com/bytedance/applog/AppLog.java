package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Replacement for ByteDance AppLog (not served): keeps the config and writes each event, with its
 * parameters, as one log line with tag "AppLog".
 */
public class AppLog {

    private static final String TAG = "AppLog";
    private static InitConfig sConfig;

    public static void init(Context context, InitConfig config) {
        sConfig = config;
        Log.i(TAG, "init appId=" + config.getAppId() + " channel=" + config.getChannel());
    }

    /**
     * Records one event, e.g. "onEventV3 end_play {"level":"3","result":"SUCCESS","duration":40}".
     */
    static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "onEventV3 " + event + " " + params);
    }
}
