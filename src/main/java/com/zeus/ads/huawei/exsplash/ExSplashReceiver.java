/*
 * Logs, at debug level, the action of each intent delivered to this receiver.
 */
package com.zeus.ads.huawei.exsplash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zeus.core.utils.LogUtils;

/**
 * Receives HMS Core's broadcast that it showed its ex-splash.
 */
public class ExSplashReceiver extends BroadcastReceiver {

    private static final String TAG = ExSplashReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, "[ex-splash displayed] " + intent.getAction());
    }
}
