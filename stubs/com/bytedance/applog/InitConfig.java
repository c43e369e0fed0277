/*
 * Holds the app id and channel that AppLog.init logs; the other setters store values that nothing
 * reads.
 */
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

/**
 * Replacement for ByteDance AppLog's init config (not served): keeps the values the game sets.
 */
public class InitConfig {

    private final String mAppId;
    private final String mChannel;
    private int mUriConfig;
    private Picker mPicker;
    private boolean mAbEnable;
    private boolean mEnablePlay;
    private boolean mAutoStart;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    String getAppId() {
        return mAppId;
    }

    String getChannel() {
        return mChannel;
    }

    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public void setPicker(Picker picker) {
        mPicker = picker;
    }

    public void setAbEnable(boolean abEnable) {
        mAbEnable = abEnable;
    }

    public void setEnablePlay(boolean enablePlay) {
        mEnablePlay = enablePlay;
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }
}
