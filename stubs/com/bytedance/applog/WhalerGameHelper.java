/*
 * Turns each game-event call into one AppLog.onEventV3 log line. The arguments become named JSON
 * parameters, with null kept as JSON null. Any extra keys are copied in afterwards and replace a
 * same-named parameter. A JSONException becomes IllegalStateException.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Replacement for ByteDance AppLog's game event helper (not served): each call records one event
 * through AppLog, its values as named parameters merged with the extra ones (may be null).
 */
public class WhalerGameHelper {

    public enum Result {
        SUCCESS, FAIL, UNCOMPLETED
    }

    public static void adButtonClick(String adType, String adPositionType, String adPosition, JSONObject extra) {
        record("ad_button_click", extra, "ad_type", adType, "ad_position_type", adPositionType,
                "ad_position", adPosition);
    }

    public static void adShow(String adType, String adPositionType, String adPosition, JSONObject extra) {
        record("ad_show", extra, "ad_type", adType, "ad_position_type", adPositionType,
                "ad_position", adPosition);
    }

    public static void adShowEnd(String adType, String adPositionType, String adPosition, String result, JSONObject extra) {
        record("ad_show_end", extra, "ad_type", adType, "ad_position_type", adPositionType,
                "ad_position", adPosition, "result", result);
    }

    public static void costCoins(String coinType, String method, int coinNum, JSONObject extra) {
        record("cost_coins", extra, "coin_type", coinType, "method", method, "coin_num", coinNum);
    }

    public static void getCoins(String coinType, String method, int coinNum, JSONObject extra) {
        record("get_coins", extra, "coin_type", coinType, "method", method, "coin_num", coinNum);
    }

    public static void endPlay(String level, Result result, int duration, JSONObject extra) {
        record("end_play", extra, "level", level, "result", result == null ? null : result.name(),
                "duration", duration);
    }

    public static void gameInitInfo(int elapsedFromPlay, String totalTime, int currentTime, JSONObject extra) {
        record("game_init_info", extra, "elapsed_from_play", elapsedFromPlay, "total_time", totalTime,
                "current_time", currentTime);
    }

    public static void levelUp(int levelNum, int powerLevel, String levelType, int duration, JSONObject extra) {
        record("level_up", extra, "level_num", levelNum, "power_level", powerLevel, "level_type", levelType,
                "duration", duration);
    }

    public static void purchase(String contentId, String currency, String contentName, int contentNum, String orderId,
            String paymentChannel, String paymentMethod, int price, JSONObject extra) {
        record("purchase", extra, "content_id", contentId, "currency", currency, "content_name", contentName,
                "content_num", contentNum, "order_id", orderId, "payment_channel", paymentChannel,
                "payment_method", paymentMethod, "price", price);
    }

    public static void startPlay(String totalTime, JSONObject extra) {
        record("start_play", extra, "total_time", totalTime);
    }

    /**
     * Records the event with the name/value pairs (a null value kept as JSON null), then the
     * extra parameters.
     */
    private static void record(String event, JSONObject extra, Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                Object value = namesAndValues[i + 1];
                params.put((String) namesAndValues[i], value == null ? JSONObject.NULL : value);
            }
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AppLog.onEventV3(event, params);
    }
}
