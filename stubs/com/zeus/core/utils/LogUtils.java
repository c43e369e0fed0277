package com.zeus.core.utils;

import android.util.Log;

/**
 * Stand-in for the Zeus SDK's log helper (the SDK is not served): writes to android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
