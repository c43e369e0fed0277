/*
 * Launches UnityPlayerActivity before each test, calls its analytics methods, and compares the
 * messages logged under the ZeusAnalytics and AppLog tags with exact expected lists. events()
 * checks that the first AppLog line is the SDK's init line and returns the later ones without
 * their event prefix. Each list compares in order, so a change to the order of calls, to field
 * order or to message wording fails these tests.
 */
package com.dordevo.bubblepop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    /**
     * The AppLog line expected before any event, with the app id and channel it was initialised
     * with.
     */
    private static final String INIT = "init appId=YOUR_APP_ID channel=huawei";
    private UnityPlayerActivity a;

    @Before public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        a = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** AppLog lines after the init line, with the "onEventV3 " prefix cut. */
    private static List<String> events() {
        List<String> l = log("AppLog");
        assertEquals(INIT, l.get(0));
        // "onEventV3 " is 10 characters, so "onEventV3 start_play {...}" becomes "start_play
        // {...}"; a shorter line would throw.
        return l.subList(1, l.size()).stream().map(m -> m.substring(10)).collect(Collectors.toList());
    }

    @Test public void levelsAndStageReachZeusAnalytics() {
        a.UMStartLevel("3");
        a.UMFinishLevel("3");
        a.UMFailLevel("4");
        a.AliyunOnUnlockStage("role1", 12);
        // UMStartLevel logs params=null; AliyunOnUnlockStage logs only its number, here 12, and
        // the role "role1" does not appear.
        assertEquals(asList("onLevelStart levelId=3 params=null", "onLevelFinish levelId=3",
                "onLevelFailed levelId=4", "onUnlockStage levelId=12"), log("ZeusAnalytics"));
    }

    @Test public void propsEventRecordsGetOrConsume() {
        // true records a get and false a consume; names and counts pair up by index, so "bomb"
        // with 2 reads "bomb x2".
        a.AliyunPropsEvent(true, new String[] {"bomb", "rainbow"}, new int[] {2, 1}, "booster", "shop");
        a.AliyunPropsEvent(false, new String[] {"bomb", "hammer", "swap"}, new int[] {1, 3, 5}, "tool", "level");
        assertEquals(asList("propsGet source=shop type=booster props=[bomb x2, rainbow x1]",
                "propsConsume source=level type=tool props=[bomb x1, hammer x3, swap x5]"), log("ZeusAnalytics"));
    }

    @Test public void appLogEventsRecordTheirValues() {
        a.TTadButtonClick("video", "pos_type", "shop");
        a.TTadShow("inter", "pos_type", "level_end");
        a.TTadShowEnd("video", "pos_type", "shop", "done");
        a.TTcostCoins("coin", "buy", 50);
        a.TTgetCoins("gem", "reward", 5);
        a.TTpurchase("gem_01", "CNY", "Gems", 1, "A1001", "huawei", "card", 6);
        a.TTstartPlay("120");
        a.TTregister("huawei", true);
        a.TTgameInitInfo("120", 30, 5);
        a.TTlevelUp(7, "normal", 40, 3);
        // The JSON is compared as text, so keys must come out in this order, and numbers and
        // booleans appear unquoted.
        assertEquals(asList(
                "ad_button_click {\"ad_type\":\"video\",\"ad_position_type\":\"pos_type\",\"ad_position\":\"shop\"}",
                "ad_show {\"ad_type\":\"inter\",\"ad_position_type\":\"pos_type\",\"ad_position\":\"level_end\"}",
                "ad_show_end {\"ad_type\":\"video\",\"ad_position_type\":\"pos_type\",\"ad_position\":\"shop\",\"result\":\"done\"}",
                "cost_coins {\"coin_type\":\"coin\",\"method\":\"buy\",\"coin_num\":50}",
                "get_coins {\"coin_type\":\"gem\",\"method\":\"reward\",\"coin_num\":5}",
                "purchase {\"content_id\":\"gem_01\",\"currency\":\"CNY\",\"content_name\":\"Gems\",\"content_num\":1,"
                        + "\"order_id\":\"A1001\",\"payment_channel\":\"huawei\",\"payment_method\":\"card\",\"price\":6}",
                "start_play {\"total_time\":\"120\"}",
                "register {\"method\":\"huawei\",\"is_success\":true}",
                "game_init_info {\"elapsed_from_play\":5,\"total_time\":\"120\",\"current_time\":30}",
                "level_up {\"level_num\":7,\"power_level\":3,\"level_type\":\"normal\",\"duration\":40}"), events());
    }

    @Test public void endPlayMapsTheResult() {
        a.TTendPlay("3", "win", 40);
        a.TTendPlay("4", "fail", 20);
        a.TTendPlay("5", "quit", 10);
        // "win" maps to SUCCESS, "fail" to FAIL, and "quit" to UNCOMPLETED.
        assertEquals(asList("end_play {\"level\":\"3\",\"result\":\"SUCCESS\",\"duration\":40}",
                "end_play {\"level\":\"4\",\"result\":\"FAIL\",\"duration\":20}",
                "end_play {\"level\":\"5\",\"result\":\"UNCOMPLETED\",\"duration\":10}"), events());
    }

    @Test public void printOnlyCallsRecordNothing() {
        a.AliyunPackEvent("pack9", true, false);
        a.AliyunSignEvent(3);
        a.AliyunStageStart("main", 1);
        a.AliyunStageFinish("main", 1, 2);
        a.AliyunStageFailed("main", 2, 2);
        a.AliyunStageExit("main", 3, 1);
        a.AliyunVipEvent();
        a.UMBonus(10.0, 1);
        a.UMBonus("gem", 2, 1.5, 3);
        a.UMBuy("gem", 2, 1.5);
        a.UMPay(6.0, 60.0);
        a.UMPay(6.0, "A1001", 1, 6.0);
        a.UMPay(6.0, "gem", 6.0, "shop");
        a.UMUse("bomb", 1, 0.5);
        a.logout();
        // None of these calls may log to ZeusAnalytics or add an AppLog line after the init line.
        assertTrue(log("ZeusAnalytics").isEmpty());
        assertTrue(events().isEmpty());
    }
}
