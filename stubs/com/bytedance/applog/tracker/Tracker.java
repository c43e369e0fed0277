package com.bytedance.applog.tracker;

import android.view.MotionEvent;

/**
 * Stand-in for ByteDance AppLog's touch tracker (not served): ignores the touches it is shown.
 */
public class Tracker {

    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
