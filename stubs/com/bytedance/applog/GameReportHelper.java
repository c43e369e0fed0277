package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for ByteDance AppLog's game report helper (not served): records the register event
 * through AppLog.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", method == null ? JSONObject.NULL : method);
            params.put("is_success", isSuccess);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppLog.onEventV3("register", params);
    }
}
