package com.zeus.config.api;

import com.zeus.core.ZeusApplication;

import org.json.JSONObject;

/**
 * Stand-in for the Zeus SDK's remote config (the SDK is not served): the values come from
 * "remoteConfig" in the settings asset.
 */
public class ZeusRemoteConfig {

    private static final ZeusRemoteConfig INSTANCE = new ZeusRemoteConfig();

    public static ZeusRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The value for the key, or null when the settings have none.
     */
    public String getString(String key) {
        JSONObject remoteConfig = ZeusApplication.getSettings().optJSONObject("remoteConfig");
        return remoteConfig == null ? null : remoteConfig.optString(key, null);
    }
}
