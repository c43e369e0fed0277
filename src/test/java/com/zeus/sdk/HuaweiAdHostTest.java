/*
 * Builds a launched UnityPlayerActivity, a fresh HuaweiAd initialised on it, and a full-size
 * FrameLayout container. It then drives splash, banner, native, interstitial and close calls. Each
 * is checked in three places: callback lines logged under ChannelCallbackHelper and
 * ChannelAdAnalytics, the views placed in containers, and the events an ISplashAdListener records.
 * The main looper is idled by hand because loads and display timers run as posted work.
 * PPSAdView.sLoadResult is a static switch that a test may set to a failure, and it is restored to
 * FILL after each test.
 */
package com.zeus.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordevo.bubblepop.UnityPlayerActivity;
import com.huawei.openalliance.ad.views.PPSAdView;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.zeus.ads.huawei.exsplash.ExSplashServiceConnection;
import com.zeus.core.ZeusApplication;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The plug-in's jobs that the Zeus host runs, called as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiAdHostTest {

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    private HuaweiAd ad;
    private FrameLayout container;
    /**
     * The listener's events in order. A failure is stored as its message, so one list shows
     * successes and failures together.
     */
    private final List<String> splashEvents = new ArrayList<>();
    private final ISplashAdListener splashListener = new ISplashAdListener() {
        public void onAdLoaded() { splashEvents.add("loaded"); }
        public void onAdShow(AdChannel channel) { splashEvents.add("show"); }
        public void onAdClick() { splashEvents.add("click"); }
        public void onAdClose() { splashEvents.add("close"); }
        public void onAdFailed(String msg) { splashEvents.add(msg); }
    };

    @Before
    public void startHost() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        activity = controller.get();
        ad = new HuaweiAd(activity);
        ad.init();
        container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    @After
    public void fill() {
        PPSAdView.sLoadResult = PPSAdView.FILL;
    }

    /**
     * Advances the main looper's clock and runs the tasks due within that time. idle(0) runs only
     * what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Keeps the ChannelCallbackHelper lines for one ad type and returns their second and third
     * comma-separated fields, such as "type=SHOW_AD,code=0". The comma after the type name stops
     * NATIVE from also matching NATIVE_INTERSTITIAL.
     */
    private static List<String> callbacks(String adType) {
        return ShadowLog.getLogsForTag("ChannelCallbackHelper").stream().map(l -> l.msg)
                .filter(m -> m.contains("adType=" + adType + ",")).map(m -> m.split(",")[1] + "," + m.split(",")[2])
                .collect(Collectors.toList());
    }

    /**
     * Finds a view by its resource name in the app package, because these ids are not referenced
     * here as R constants.
     */
    private View view(String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /**
     * Returns the live settings object, so removing or changing a slot here is seen by later ad
     * calls.
     */
    private JSONObject slots() {
        return ZeusApplication.getSettings().optJSONObject("huaweiAd");
    }

    /**
     * With consent given, the splash shows its logo first. After one idle, the loaded title and
     * description appear cut to "Adventur" and "Pop the bubbl", and the logo is gone. Idling for
     * DISPLAY_TIME ends the display. The channel then shows request, ready, show and close in that
     * order, and the listener gets loaded, show and close.
     */
    @Test
    public void agreedSplashShowsCutTextsThenCloses() {
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        assertEquals(View.VISIBLE, view("ares_huawei_pps_splash_logo_view").getVisibility());
        idle(0);
        assertEquals("Adventur", ((TextView) view("ares_huawei_pps_splash_title")).getText().toString());
        assertEquals("Pop the bubbl", ((TextView) view("ares_huawei_pps_splash_desc")).getText().toString());
        assertEquals(View.GONE, view("ares_huawei_pps_splash_logo_view").getVisibility());
        idle(PPSSplashView.DISPLAY_TIME);
        assertEquals(List.of("type=REQUEST_AD,code=0", "type=READY_AD,code=0", "type=SHOW_AD,code=0",
                "type=CLOSE_AD,code=0"), callbacks("SPLASH"));
        assertEquals(List.of("loaded", "show", "close"), splashEvents);
    }

    /**
     * Without consent a dialog asks first, and the recording binder captures the int sent to the
     * connected ex-splash service. Declining sends 0, reports the failure and adds nothing to the
     * container. Accepting sends 1 and shows the splash.
     */
    @Test
    public void splashAsksConsentFirst() {
        RecordingBinder service = new RecordingBinder();
        HuaweiAdProxyApplication.getExSplashServiceConnection().onServiceConnected(null, service);
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(List.of("is not agree privacy policy."), splashEvents);
        assertEquals(List.of(0), service.flags);
        assertEquals(0, container.getChildCount());

        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(List.of(0, 1), service.flags);
        assertEquals(1, container.getChildCount());
        assertEquals("show", splashEvents.get(splashEvents.size() - 1));
    }

    /**
     * The first call is missing only the container and the second only the description. On the
     * third call the description is still missing, yet the failure names the posId. So the id is
     * checked before the title and description.
     */
    @Test
    public void splashNeedsContainerTextsAndId() {
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        ad.showSplashAd(activity, null, null, 0, "start", splashListener);
        slots().remove("splashDesc");
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        slots().remove("splashId");
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        assertEquals(List.of("splash container is null.", "splash ad title or desc is null.", "splash posId is null."),
                splashEvents);
    }

    /**
     * With sLoadResult set to 3 the load fails. While the activity is paused no failure is
     * reported. The report comes on the next resume and only once, although the activity resumes
     * twice.
     */
    @Test
    public void splashFailureWhilePausedWaitsForResume() {
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        PPSAdView.sLoadResult = 3;
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        controller.pause();
        idle(0);
        assertTrue(splashEvents.isEmpty());
        controller.resume();
        controller.pause();
        controller.resume();
        assertEquals(List.of("continue close splash ad activity."), splashEvents);

        splashEvents.clear();
        // After the first splash is closed, NO_ANSWER leaves loads unanswered. Two back-to-back
        // requests then give a single timeout report after 5000 ms, not two.
        ad.closeAd(AdType.SPLASH);
        PPSAdView.sLoadResult = PPSAdView.NO_ANSWER;
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        ad.showSplashAd(activity, null, container, 0, "start", splashListener);
        idle(5000);
        assertEquals(List.of("splash ad load timeout."), splashEvents);
    }

    /**
     * Expected codes in call order are 1302 for no consent, 1304 for a null container and 1301 for
     * a null activity, followed by a normal request, ready and show.
     */
    @Test
    public void bannerLoadsIntoContainerOrReportsWhy() {
        ad.showBannerAd(activity, container, "home", false);
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        ad.showBannerAd(activity, null, "home", false);
        ad.showBannerAd(null, container, "home", false);
        ad.showBannerAd(activity, container, "home", false);
        idle(0);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("type=ERROR_AD,code=1302", "type=ERROR_AD,code=1304", "type=ERROR_AD,code=1301",
                "type=REQUEST_AD,code=0", "type=READY_AD,code=0", "type=SHOW_AD,code=0"), callbacks("BANNER"));

        slots().remove("bannerId");
        // A fresh, un-initialised HuaweiAd is used for the missing bannerId. Its 1303 is the
        // seventh BANNER callback, index 6.
        new HuaweiAd(activity).showBannerAd(activity, container, "home", false);
        assertEquals("type=ERROR_AD,code=1303", callbacks("BANNER").get(6));
    }

    /**
     * The native ad is a PPSAdView placed as the container's first child, and hideNativeAd removes
     * it after an idle. A null container fails with 1502, both to the passed error callback and in
     * the channel log.
     */
    @Test
    public void nativeShowsHidesAndNeedsContainer() {
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        ad.showNativeAd(activity, container, "home", false, null);
        idle(0);
        assertTrue(container.getChildAt(0) instanceof PPSAdView);
        assertTrue(callbacks("NATIVE").contains("type=SHOW_AD,code=0"));
        ad.hideNativeAd();
        idle(0);
        assertEquals(0, container.getChildCount());

        List<Integer> errors = new ArrayList<>();
        ad.showNativeAd(activity, null, "home", false, (code, msg) -> errors.add(code));
        assertEquals(List.of(1502), errors);
        assertTrue(callbacks("NATIVE").contains("type=ERROR_AD,code=1502"));
    }

    /**
     * Native and interstitial both take their slot from nativeId. After each change, the next call
     * of either kind uses the new id, whichever kind is called first.
     */
    @Test
    public void nativeAndInterstitialEachFollowANewNativeId() throws Exception {
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        ad.showNativeAd(activity, container, "home", false, null);
        ad.showInterstitialAd(activity, "home", false);
        idle(0);
        slots().put("nativeId", "slot2");
        ad.showInterstitialAd(activity, "home", false);
        ad.showNativeAd(activity, container, "home", false, null);
        idle(0);
        slots().put("nativeId", "slot3");
        ad.showNativeAd(activity, container, "home", false, null);
        ad.showInterstitialAd(activity, "home", false);
        idle(0);
        List<String> ids = List.of("huawei_native_slot", "slot2", "slot3");
        assertEquals(ids, posIds("NATIVE"));
        assertEquals(ids, posIds("NATIVE_INTERSTITIAL"));
    }

    /**
     * Returns the distinct posId values in ChannelAdAnalytics lines for one ad type, in first-seen
     * order. The 6 skips "posId=", and the rest of the line is taken as the id, so posId has to
     * come last in the line.
     */
    private static List<String> posIds(String adType) {
        return ShadowLog.getLogsForTag("ChannelAdAnalytics").stream().map(l -> l.msg)
                .filter(m -> m.contains("adType=" + adType + ",")).map(m -> m.substring(m.indexOf("posId=") + 6))
                .distinct().collect(Collectors.toList());
    }

    /**
     * Banner and native sit in separate containers, so closing BANNER can be seen to leave the
     * native view in place. closeAd(null) then removes the rest.
     */
    @Test
    public void closeAdDestroysOneKindOrAll() {
        ZeusPlatform.getInstance().setAgreePrivacyPolicy(true);
        FrameLayout nativeContainer = new FrameLayout(activity);
        activity.addContentView(nativeContainer, new ViewGroup.LayoutParams(-1, -1));
        ad.showBannerAd(activity, container, "home", false);
        ad.showNativeAd(activity, nativeContainer, "home", false, null);
        idle(0);
        ad.closeAd(AdType.BANNER);
        assertEquals(0, container.getChildCount());
        assertEquals(1, nativeContainer.getChildCount());
        ad.closeAd(null);
        assertEquals(0, nativeContainer.getChildCount());
    }

    /**
     * The broadcast reaches the receiver registered at startup, which logs exactly one line.
     */
    @Test
    public void exSplashBroadcastAndUserInfoReachTheirEnds() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.huawei.hms.ads.EXSPLASH_DISPLAYED"));
        idle(0);
        assertEquals(1, ShadowLog.getLogsForTag("com.zeus.ads.huawei.exsplash.ExSplashReceiver").size());

        // enableUserInfo(true) is given before the connection exists and is sent as 1 once the
        // service connects. The later false is sent at once as 0.
        ExSplashServiceConnection connection = new ExSplashServiceConnection(activity);
        RecordingBinder service = new RecordingBinder();
        connection.enableUserInfo(true);
        connection.onServiceConnected(null, service);
        connection.enableUserInfo(false);
        assertEquals(List.of(1, 0), service.flags);
    }

    /**
     * Within one process, transact goes straight to onTransact. This binder records the first int
     * of each transaction's data and reports success, so a test sees the values and their order.
     */
    private static class RecordingBinder extends Binder {
        final List<Integer> flags = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.flags.add(data.readInt());
            return true;
        }
    }
}
