/*
 * Drives the bridge methods that the game calls on UnityPlayerActivity and judges each one by its
 * traces. Replies to the game appear as "UnitySendMessage DordevoSDK.<method>: " lines under tag
 * Unity, analytics appear under AppLog, and started activities come from the Robolectric shadow. A
 * newly launched activity is built before each test. The ZeusPlatform singleton's pay result is
 * set back to PAY_FAILED after each test, so the next test again begins with payments failing.
 */
package com.dordevo.bubblepop;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.view.*;

import com.unity3d.player.UnityPlayer;
import com.zeus.core.ZeusApplication;
import com.zeus.core.api.ZeusPlatform;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
    private ActivityController<UnityPlayerActivity> c;
    private UnityPlayerActivity a;

    /**
     * The controller is kept so that later tests can drive further lifecycle steps on the same
     * activity.
     */
    @Before public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        c = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
        a = c.get();
    }

    @After public void resetPay() {
        ZeusPlatform.getInstance().setPayResultForTest(ZeusPlatform.PAY_FAILED);
    }

    /**
     * Returns the payloads sent to the game's DordevoSDK object for one method, in order. For
     * example, "UnitySendMessage DordevoSDK.PayFailed: Cancel" yields "Cancel". Fields inside a
     * payload are tab-separated.
     */
    private static List<String> msgs(String method) {
        String p = "UnitySendMessage DordevoSDK." + method + ": ";
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).filter(m -> m.startsWith(p))
                .map(m -> m.substring(p.length())).collect(Collectors.toList());
    }

    /**
     * AppLog writes one line per event with its JSON parameters, so contains() on this list checks
     * a whole event.
     */
    private static List<String> appLog() {
        return ShadowLog.getLogsForTag("AppLog").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * getNextStartedActivity removes the start it returns, so each call sees the next newer start,
     * or null when no start is left.
     */
    private Intent started() {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Both logins must send the identical payload "guest<TAB>id<TAB>false". This shows the guest
     * id is kept and reused, not made again on each call.
     */
    @Test public void loginKeepsTheGuestId() {
        a.login();
        a.login();
        List<String> m = msgs("GuestLoginSuccess");
        assertEquals(2, m.size());
        assertTrue(m.get(0).matches("guest\t[^\t]+\tfalse"));
        assertEquals(m.get(0), m.get(1));
    }

    /**
     * Binding reuses the login's guest id and sets the last field to true, and the register event
     * records success. After supportBindAccount is set to false in the settings,
     * IsSupportBindAccount turns false and binding fails with -1. So the setting is read at call
     * time, not cached.
     */
    @Test public void bindAccountFollowsTheSetting() throws Exception {
        a.login();
        String id = msgs("GuestLoginSuccess").get(0).split("\t")[1];
        assertTrue(a.IsSupportBindAccount());
        a.bindAccount();
        assertEquals(asList("guest\t" + id + "\ttrue"), msgs("BindAccountSuccess"));
        assertTrue(appLog().contains("onEventV3 register {\"method\":\"huawei\",\"is_success\":true}"));
        ZeusApplication.getSettings().put("supportBindAccount", false);
        assertFalse(a.IsSupportBindAccount());
        a.bindAccount();
        assertEquals(asList("bind account is not supported.\t-1"), msgs("BindAccountFailed"));
        assertTrue(appLog().contains("onEventV3 register {\"method\":\"huawei\",\"is_success\":false}"));
    }

    /**
     * With PAY_FAILED the first pay reports "payment is not available." with -1, and with
     * PAY_CANCEL it reports "Cancel". Neither failure leaves an order for CheckPay to report.
     */
    @Test public void payReportsAndDeliversOrders() {
        a.pay(6, "gem_01", "Gems", "20 gems");
        ZeusPlatform.getInstance().setPayResultForTest(ZeusPlatform.PAY_CANCEL);
        a.pay(6, "gem_01", "Gems", "20 gems");
        assertEquals(asList("payment is not available.\t-1", "Cancel"), msgs("PayFailed"));
        a.CheckPay();
        assertTrue(msgs("OnCheckPayCallback").isEmpty());
        ZeusPlatform.getInstance().setPayResultForTest(ZeusPlatform.PAY_SUCCESS);
        a.pay(6, "gem_01", "Gems", "20 gems");
        // A successful payload is the product id, a tab, and a non-empty order id.
        assertTrue(msgs("PaySuccess").get(0).matches("gem_01\t.+"));
        a.CheckPay();
        assertEquals(asList("gem_01"), msgs("OnCheckPayCallback"));
        // GameReceivePaySuccess confirms the pending order. The second confirm and the last
        // CheckPay add nothing, so the callback list still holds the single "gem_01".
        a.GameReceivePaySuccess();
        a.GameReceivePaySuccess();
        a.CheckPay();
        assertEquals(asList("gem_01"), msgs("OnCheckPayCallback"));
    }

    /**
     * A valid code succeeds once with its reward. Reusing it fails with 1002 and an unknown code
     * fails with 1001, each failure sent as "code|message".
     */
    @Test public void redemptionCodeWorksOnce() {
        a.useRedemptionCode("WELCOME2026");
        a.useRedemptionCode("WELCOME2026");
        a.useRedemptionCode("NOPE");
        assertEquals(asList("coin:500"), msgs("UseRedemptionCodeSuccess"));
        assertEquals(asList("1002|redemption code has been used.", "1001|redemption code is invalid."),
                msgs("UseRedemptionCodeFailed"));
    }

    @Test public void privacyConsentAndPages() {
        assertFalse(a.IsAgreePrivacyPolicy());
        a.SetAgreePrivacyPolicy(true);
        assertTrue(a.IsAgreePrivacyPolicy());
        // AlertDialog delivers button clicks through a handler message, so the main looper is
        // idled before the check. Negative clears consent even after it was set, and positive sets
        // it.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            a.ShowPrivacyPolicy();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, a.IsAgreePrivacyPolicy());
        }
        a.ShowPrivacyPolicyDetail();
        assertEquals("https://example.com/privacy.html", started().getDataString());
        a.ShowUserProtocolDetail();
        assertEquals("https://example.com/agreement.html", started().getDataString());
    }

    /**
     * A key absent from the ad config gives null, not an empty string or an exception.
     */
    @Test public void configAndFlagsComeFromSettings() {
        assertEquals("60", a.AdConfig("interstitialInterval"));
        assertNull(a.AdConfig("missingKey"));
        assertEquals("800012345", a.GetQQ());
        assertEquals("2026-12-31 23:59:59", a.GetTestTime());
        assertEquals("huawei", a.GetChannelName());
        assertEquals(310, a.GetZeusSdkVersion());
        assertFalse(a.IsTestEnv());
        assertTrue(a.SwichState("showRateUs"));
        assertFalse(a.SwichState("showRedemptionCode"));
    }

    /**
     * GetTimeStamp replies from another thread, so the test polls the log every 10 ms for at most
     * 200 rounds, about two seconds. It then checks that the millisecond value lies between the
     * time taken before the call and the time after the reply.
     */
    @Test public void timeStampComesFromItsThread() throws Exception {
        long before = System.currentTimeMillis();
        a.GetTimeStamp();
        for (int i = 0; i < 200 && msgs("GetTimeStampCallback").isEmpty(); i++) Thread.sleep(10);
        long t = Long.parseLong(msgs("GetTimeStampCallback").get(0));
        assertTrue(t >= before && t <= System.currentTimeMillis());
    }

    /**
     * The first RateUs opens the store page for this package. After rateUsReward is removed from
     * the settings, the second call's reward payload is empty, so the expected list is "coin:200"
     * followed by "".
     */
    @Test public void rateUsOpensStoreAndRewards() {
        a.RateUs();
        assertEquals("market://details?id=" + a.getPackageName(), started().getDataString());
        ZeusApplication.getSettings().remove("rateUsReward");
        a.RateUs();
        assertEquals(asList("coin:200", ""), msgs("RateUsReward"));
    }

    @Test public void phoneQqChatAndExit() throws Exception {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        a.CallPhone("10086");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // skipQQchat returns false and starts nothing while no activity handles the mqqwpa scheme.
        // Once a chat activity with a VIEW/DEFAULT filter for that scheme is added, it returns
        // true and starts a view whose data carries the number.
        assertFalse(a.skipQQchat("123456"));
        assertNull(started());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Chat");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(qq);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("mqqwpa");
        pm.addIntentFilterForActivity(qq, f);
        assertTrue(a.skipQQchat("123456"));
        assertTrue(started().getDataString().contains("123456"));
        assertFalse(a.isFinishing());
        a.ExitPlatformSDK();
        assertTrue(a.isFinishing());
    }

    @Test public void lifecycleAndInputReachPlatformAndPlayer() {
        // The player is replaced by a subclass that logs each call under tag Player. The final
        // list can then show the order in which the activity passes each event, first to
        // ZeusPlatform ("[Lifecycle] on...") and then to the player.
        a.mUnityPlayer = new UnityPlayer(a) {
            void rec(String s) { Log.d("Player", s); }
            @Override public void start() { rec("start"); }
            @Override public void stop() { rec("stop"); }
            @Override public void resume() { rec("resume"); }
            @Override public void pause() { rec("pause"); }
            @Override public void destroy() { rec("destroy"); }
            @Override public void configurationChanged(Configuration x) { rec("config"); }
            @Override public boolean injectEvent(InputEvent e) { rec(e.getClass().getSimpleName()); return true; }
        };
        // Clearing drops startup lines, so only calls made from here on are compared.
        ShadowLog.clear();
        c.pause().stop().restart().resume();
        Intent news = new Intent("news");
        c.newIntent(news);
        assertSame(news, a.getIntent());
        a.onActivityResult(1, 0, null);
        a.onRequestPermissionsResult(2, new String[0], new int[0]);
        Configuration conf = new Configuration(a.getResources().getConfiguration());
        // Switches between portrait (1) and landscape (2) so the configuration really changes and
        // a change is delivered.
        conf.orientation = conf.orientation == 2 ? 1 : 2;
        c.configurationChange(conf);
        // Each key, touch and generic motion event reaches injectEvent, and its true becomes the
        // dispatch result.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        assertTrue(a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(a.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0)));
        assertFalse(a.isFinishing());
        // onBackPressed finishes the activity and leaves no line in the Player log.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        c.destroy();
        String z = "[Lifecycle] on";
        // Restart, new intent, activity result and permission result reach only ZeusPlatform.
        // Pause, stop, start, resume, configuration and destroy reach both, platform first.
        assertEquals(asList(z + "Pause", "pause", z + "Stop", "stop", z + "Restart", z + "Start", "start",
                z + "Resume", "resume", z + "NewIntent", z + "ActivityResult", z + "RequestPermissionsResult",
                z + "ConfigurationChanged", "config", "KeyEvent", "KeyEvent", "KeyEvent", "MotionEvent",
                "MotionEvent", z + "Destroy", "destroy"),
                ShadowLog.getLogs().stream().filter(l -> l.tag.equals("ZeusPlatform") || l.tag.equals("Player"))
                        .map(l -> l.msg).collect(Collectors.toList()));
    }
}
