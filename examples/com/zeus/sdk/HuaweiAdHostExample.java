/*
 * Drives HuaweiAd by hand under Robolectric: it launches UnityPlayerActivity from its launch
 * intent, registers a printing callback on AresAdSdk, then calls the ad's entry points in sequence
 * over one shared container. Nothing queued on the main looper runs until idle is called, so each
 * step idles after acting to let dialogs, loads and timers fire before the next one. The steps
 * share one HuaweiAd, one container and the privacy answer stored in ZeusSDK, so their order
 * matters: the splash runs are cleared from the container before the banner and native runs use
 * it.
 */
package com.zeus.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordevo.bubblepop.UnityPlayerActivity;
import com.huawei.openalliance.ad.views.PPSAdView;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.zeus.core.ZeusSDK;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The Zeus host's part for the Huawei ad plug-in, which the game itself never calls: it starts
 * the app, creates HuaweiAd for the activity and calls init() as the ad framework does, then
 * runs the splash (privacy refused and agreed, paused while loading), banner, native show and
 * hide, closeAd and the ex-splash broadcast with containers and listeners of its own, and prints
 * what comes back. Run it with
 * mvn -q test -Dtest=HuaweiAdHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiAdHostExample {

    @Test
    public void run() {
        // Sends android.util.Log output to stdout, so the plug-in's own log lines appear between
        // the printed headings.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity activity = controller.get();
        // Every callback the plug-in reports to the host is printed as ad type, callback type and
        // event type.
        AresAdSdk.getInstance().setAdCallbackListener((adType, type, eventType) ->
                System.out.println("host callback: " + adType + " " + type + " " + eventType));
        // The ad is created and initialised before any show call, as the framework would do.
        HuaweiAd ad = new HuaweiAd(activity);
        ad.init();
        FrameLayout container = new FrameLayout(activity);
        // -1 is MATCH_PARENT, so the container covers the activity's content.
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));

        System.out.println("== splash, privacy refused");
        // The consent dialog appears only after the looper runs, so answerConsent idles before
        // looking for it.
        ad.showSplashAd(activity, null, container, 0, "splash", printer());
        answerConsent(DialogInterface.BUTTON_NEGATIVE);

        System.out.println("== splash, privacy agreed");
        ad.showSplashAd(activity, null, container, 0, "splash", printer());
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        // These text views are looked up by resource name, so they must be on screen by now;
        // text() fails on a missing id.
        System.out.println("title: " + text(activity, "ares_huawei_pps_splash_title")
                + ", desc: " + text(activity, "ares_huawei_pps_splash_desc"));
        // Idling for the splash's display time lets its timer run out within this step.
        idle(PPSSplashView.DISPLAY_TIME);
        ad.closeAd(AdType.SPLASH);
        container.removeAllViews();

        System.out.println("== splash whose load fails while the activity is paused");
        PPSAdView.sLoadResult = 3;
        ad.showSplashAd(activity, null, container, 0, "splash", printer());
        // Pausing before idling makes the failed load arrive while the activity is paused, and
        // resume then shows what the plug-in does afterwards.
        controller.pause();
        idle(0);
        System.out.println("resume:");
        controller.resume();
        PPSAdView.sLoadResult = PPSAdView.FILL;
        ad.closeAd(AdType.SPLASH);
        container.removeAllViews();

        System.out.println("== banner");
        ad.showBannerAd(activity, container, "banner", false);
        idle(0);
        System.out.println("banner views in the container: " + container.getChildCount());
        ad.closeAd(AdType.BANNER);

        System.out.println("== native, shown then hidden, then without a container");
        ad.showNativeAd(activity, container, "native", false, null);
        idle(0);
        System.out.println("native views in the container: " + container.getChildCount());
        ad.hideNativeAd();
        idle(0);
        System.out.println("native views in the container after hide: " + container.getChildCount());
        // Native without a container, with a listener that prints the code and message it
        // receives.
        ad.showNativeAd(activity, null, "native", false, (code, msg) -> System.out.println("native listener: " + code + " " + msg));

        System.out.println("== closeAd(null)");
        ad.closeAd(null);

        System.out.println("== ex-splash broadcast and user info");
        // The broadcast reaches receivers registered for this action only once the looper is
        // idled.
        app.sendBroadcast(new Intent("com.huawei.hms.ads.EXSPLASH_DISPLAYED"));
        idle(0);
        HuaweiAdProxyApplication.getExSplashServiceConnection().enableUserInfo(true);
    }

    /**
     * Idles so the consent dialog is shown, clicks the given button on the most recent
     * AlertDialog, idles again so the click's work runs, then prints the privacy flag ZeusSDK
     * holds.
     */
    private static void answerConsent(int button) {
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("consent dialog shown, answering " + (button == DialogInterface.BUTTON_POSITIVE ? "Agree" : "Refuse"));
        dialog.getButton(button).performClick();
        idle(0);
        System.out.println("privacy agreed: " + ZeusSDK.getInstance().isAgreePrivacyPolicy());
    }

    private static String text(Activity activity, String id) {
        // getIdentifier returns 0 for an unknown name, so findViewById returns null and getText
        // throws.
        TextView view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        return view.getText().toString();
    }

    private static void idle(long millis) {
        // idleFor runs every main-looper task due within the given time; 0 runs only tasks already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ISplashAdListener printer() {
        return new ISplashAdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("splash listener: onAdLoaded");
            }

            @Override
            public void onAdShow(AdChannel adChannel) {
                System.out.println("splash listener: onAdShow " + adChannel);
            }

            @Override
            public void onAdClick() {
                System.out.println("splash listener: onAdClick");
            }

            @Override
            public void onAdClose() {
                System.out.println("splash listener: onAdClose");
            }

            @Override
            public void onAdFailed(String msg) {
                System.out.println("splash listener: onAdFailed " + msg);
            }
        };
    }
}
