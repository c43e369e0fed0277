/*
 * Starts the app the way a launcher tap does and checks what startup leaves behind. The
 * application object must be a ZeusApplication that has already set up the ad plug-in's proxy. The
 * launched UnityPlayerActivity must have put its UnityPlayer in the content root, registered ad
 * lifecycle logging and initialised AppLog exactly once.
 */
package com.dordevo.bubblepop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.zeus.core.ZeusApplication;
import com.zeus.sdk.HuaweiAdProxyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsTheGameWithItsSdks() {
        // Robolectric creates the manifest's application class and runs its onCreate before the
        // test body, so these checks see startup work that has finished.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZeusApplication);
        // The Zeus application ran the plug-in's proxy: main process, receiver and connection.
        assertSame(app, HuaweiAdProxyApplication.getApplication());
        assertNotNull(HuaweiAdProxyApplication.getExSplashServiceConnection());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.huawei.hms.ads.EXSPLASH_DISPLAYED")));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives create, start, postCreate, resume and visible, so everything the activity
        // does up to onResume has run before the checks.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The public field must be the attached view itself, not a second player that the activity
        // made.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // HuaweiAd.init() registered its lifecycle callbacks: the resume reaches its log.
        assertTrue(ShadowLog.getLogsForTag("com.zeus.sdk.HuaweiAd").stream()
                .anyMatch(l -> l.msg.startsWith("[onActivityResumed]")));
        // Counting instead of matching any line makes a second AppLog.init during startup fail the
        // test.
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").stream()
                .filter(l -> l.msg.equals("init appId=YOUR_APP_ID channel=huawei")).count());
    }
}
