/*
 * Keeps the binder between onServiceConnected and onServiceDisconnected and remembers the last
 * user-info flag requested. The flag goes to the service either at once, if a binder is held, or
 * when the connection next comes up.
 */
package com.zeus.ads.huawei.exsplash;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zeus.core.utils.LogUtils;

/**
 * Connection to HMS Core's ex-splash service. It keeps the binder while connected and hands the
 * user-info flag to the service: at once when connected, else when the connection comes up.
 */
public class ExSplashServiceConnection implements ServiceConnection {

    private static final String TAG = ExSplashServiceConnection.class.getName();
    private IBinder mService;
    /**
     * Null until enableUserInfo is first called, so a connection made before that sends nothing.
     */
    private Boolean mEnableUserInfo;

    public ExSplashServiceConnection(Context context) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtils.d(TAG, "[onServiceConnected] " + name);
        mService = service;
        if (mEnableUserInfo != null) {
            sendEnableUserInfo();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtils.d(TAG, "[onServiceDisconnected] " + name);
        mService = null;
    }

    public void enableUserInfo(boolean enable) {
        mEnableUserInfo = enable;
        if (mService != null) {
            sendEnableUserInfo();
        }
    }

    private void sendEnableUserInfo() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Both callers reach this only with mEnableUserInfo set, so unboxing it cannot fail;
            // true is sent as 1 and false as 0.
            data.writeInt(mEnableUserInfo ? 1 : 0);
            // Flags 0 make this a two-way call; the reply parcel is recycled unread, and a
            // RemoteException is only logged.
            mService.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        } catch (RemoteException e) {
            LogUtils.d(TAG, "[enableUserInfo] failed: " + e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
