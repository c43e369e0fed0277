/*
 * Launches UnityPlayerActivity before each test and checks its ad methods through the log lines
 * they leave. The helpers turn ShadowLog entries tagged Unity into the arguments of Unity
 * messages, and entries tagged ChannelCallbackHelper into callbacks of one type. Each test idles
 * the main looper so that loads, playback and dialog closes run at set points before the test
 * asserts on them.
 */
package com.dordevo.bubblepop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.views.PPSAdView;
import com.huawei.openalliance.ad.views.PPSRewardView;
import com.zeus.core.ZeusApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private UnityPlayerActivity activity;

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /**
     * Keeps only the text after the prefix: "UnitySendMessage DordevoSDK.RewardVideoShow: revive"
     * gives "revive" for method RewardVideoShow.
     */
    static List<String> unity(String method) {
        String prefix = "UnitySendMessage DordevoSDK." + method + ": ";
        return ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.startsWith(prefix))
                .map(l -> l.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    static List<String> channelCallbacks(String type) {
        // The commas on both sides make the match exact, so type=READY_AD does not count toward a
        // search for AD.
        return ShadowLog.getLogsForTag("ChannelCallbackHelper").stream().map(l -> l.msg)
                .filter(m -> m.contains(",type=" + type + ",")).collect(Collectors.toList());
    }

    /**
     * idleFor runs the main-looper tasks due within the given time; 0 runs only those already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rewardVideoLoadsThenShowsFinishesRewardsAndCloses() {
        activity.SetAgreePrivacyPolicy(true);
        // No video is loaded yet, so the show fails, tells Unity the ad is loading, and starts the
        // load that idle(0) then completes.
        assertFalse(activity.showRewardAd("revive"));
        assertEquals(List.of("revive"), unity("RewardAdIsLoadingCallBack"));
        idle(0);
        assertTrue(activity.IsHasRewardVideo("revive"));
        assertTrue(activity.showRewardAd("revive"));
        // Idling for the full play time lets the video finish so the finish and reward messages
        // are sent; dismissing the dialog stands for the player closing it.
        idle(PPSRewardView.PLAY_TIME);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        for (String method : List.of("RewardVideoShow", "RewardVideoFinish", "RewardVideoReward", "RewardVideoClose")) {
            assertEquals(method, List.of("revive"), unity(method));
        }
        // After the close the next video loads.
        assertTrue(activity.IsHasRewardVideo("revive"));
    }

    @Test
    public void interstitialPreloadsThenShowsAndCloses() {
        activity.SetAgreePrivacyPolicy(true);
        // The first call only starts a load and returns false; after idling, the second call finds
        // an ad and shows it.
        assertFalse(activity.showInterstitialAd("pause"));
        idle(0);
        assertTrue(activity.showInterstitialAd("pause"));
        idle(0);
        assertEquals(List.of("pause"), unity("NativeInterstitialShow"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(List.of("pause"), unity("NativeInterstitialClose"));
    }

    @Test
    public void interstitialVideoShowsWithoutRewardOrFailsAndLoads() {
        activity.SetAgreePrivacyPolicy(true);
        activity.showInterstitialVideoAD("next_level");
        // Showing before any load reports exactly one ERROR_AD.
        assertEquals(1, channelCallbacks("ERROR_AD").size());
        idle(0);
        activity.showInterstitialVideoAD("next_level");
        idle(PPSRewardView.PLAY_TIME);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(List.of("next_level"), unity("InterstitialVideoShow"));
        assertEquals(List.of("next_level"), unity("InterstitialVideoFinish"));
        assertEquals(List.of("next_level"), unity("InterstitialVideoClose"));
        assertTrue(unity("RewardVideoReward").isEmpty());
    }

    @Test
    public void nativeInterstitialShowsAtItsSizeOverTheGame() {
        activity.SetAgreePrivacyPolicy(true);
        // Position 10,20 and size 300x200 are passed through; the first call loads and returns
        // false.
        assertFalse(activity.showNativeInterstitialAd("home", 10, 20, 300, 200));
        idle(0);
        assertTrue(activity.showNativeInterstitialAd("home", 10, 20, 300, 200));
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The test expects the ad's container as the second child of the content view, with the ad
        // as its first child, sized 300 by 200.
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        View ad = container.getChildAt(0);
        assertTrue(ad instanceof PPSAdView);
        assertEquals(300, ad.getLayoutParams().width);
        assertEquals(200, ad.getLayoutParams().height);
        assertEquals(1, channelCallbacks("SHOW_AD").size());
    }

    @Test
    public void adFlagsComeFromTheSettings() {
        assertTrue(activity.IsIncludeAD());
        assertTrue(activity.IsShowADTip());
        // These values come from the app's settings, and getPayAmount is compared with zero
        // tolerance.
        assertEquals(6.0f, activity.getPayAmount(), 0);
    }

    @Test
    public void withoutPrivacyConsentNothingLoads() {
        requestEachAd();
        // One error per request, in call order: reward video, interstitial, native interstitial.
        assertErrorCodes("1602", "1402", "1502");
    }

    @Test
    public void withoutSlotIdsNothingLoads() {
        activity.SetAgreePrivacyPolicy(true);
        // Deleting these keys from the shared settings object leaves those ads with no slot id; a
        // different set of error codes is expected.
        ZeusApplication.getSettings().optJSONObject("huaweiAd").remove("videoId");
        ZeusApplication.getSettings().optJSONObject("huaweiAd").remove("nativeId");
        requestEachAd();
        assertErrorCodes("1603", "1403", "1504");
    }

    private void requestEachAd() {
        activity.IsHasRewardVideo("a");
        activity.showInterstitialAd("b");
        activity.showNativeInterstitialAd("c", 0, 0, 0, 0);
        idle(0);
    }

    private static void assertErrorCodes(String... codes) {
        List<String> errors = channelCallbacks("ERROR_AD");
        assertEquals(codes.length, errors.size());
        for (int i = 0; i < codes.length; i++) {
            // The message is given as the assertion text, so a failing code shows the whole
            // callback line.
            assertTrue(errors.get(i), errors.get(i).contains(",code=" + codes[i] + ","));
        }
        // No REQUEST_AD means each request stopped before any load began.
        assertTrue(channelCallbacks("REQUEST_AD").isEmpty());
    }
}
