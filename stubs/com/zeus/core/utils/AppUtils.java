package com.zeus.core.utils;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Zeus SDK's app helper (the SDK is not served).
 */
public class AppUtils {

    /**
     * True when the current process is named after the package, as the app's main process is.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
