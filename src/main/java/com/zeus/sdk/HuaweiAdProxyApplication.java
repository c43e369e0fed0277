/*
 * Captures the host Application at startup and, in the main process only, turns on Huawei ad SDK
 * logging, registers an ExSplashReceiver for the extended-splash displayed broadcast and binds an
 * ExSplashServiceConnection to the extended-splash service. HuaweiAd reads both statics through
 * the getters, so onProxyCreate must run before HuaweiAd.init and the splash paths; in other
 * processes the connection stays null.
 */
package com.zeus.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.zeus.ads.huawei.exsplash.ExSplashReceiver;
import com.zeus.ads.huawei.exsplash.ExSplashServiceConnection;
import com.zeus.core.api.base.ApplicationProxyAdapter;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.utils.LogUtils;

/**
 * 支持开屏广告 ExSplashReceiver ExSplashServiceConnection
 */
public class HuaweiAdProxyApplication extends ApplicationProxyAdapter {

    private static final String TAG = HuaweiAdProxyApplication.class.getName();
    /**
     * Null outside the main process and before onProxyCreate; HuaweiAd null-checks it on every
     * use.
     */
    private static ExSplashServiceConnection sConnection;
    private static Application sApplication;

    @Override
    public void onProxyCreate(Application application) {
        // Stored in every process, unlike the connection set below.
        sApplication = application;
        boolean isMainProcess = AppUtils.isMainProcess(application);

        if (isMainProcess) {
            //开启华为广告SDK日志
            HiAd.getInstance(application).initLog(true, Log.INFO);

            /* 【华为插屏开屏】管理扩展开屏广播 start */
            IntentFilter intentFilter = new IntentFilter("com.huawei.hms.ads.EXSPLASH_DISPLAYED");
            application.registerReceiver(new ExSplashReceiver(), intentFilter);

            sConnection = new ExSplashServiceConnection(application);
            Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
            intent.setPackage("com.huawei.hwid");
            // The result is only logged, and sConnection is assigned whether or not binding
            // succeeds.
            boolean result = application.bindService(intent, sConnection, Context.BIND_AUTO_CREATE);
            LogUtils.d(TAG, "[bindService result] " + result);
            /* 【华为插屏开屏】管理扩展开屏广播 end */
        }
    }

    public static ExSplashServiceConnection getExSplashServiceConnection() {
        return sConnection;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
