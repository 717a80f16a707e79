/*
 * Drives the splash on Robolectric and follows the app from launch to the gun menu. Online, the
 * splash is expected to build the interstitial, play its sound, and after three seconds stop the
 * sound, open the start screen and finish; offline, it shows a toast instead of building the ad.
 * Pushes are delivered by calling OneSignal's receiver directly. The handler's effect is then read
 * from the log through ShadowLog, by counting messages under a tag that begin with a given prefix.
 */
package com.peldavan.gunsoundforpubg;

import android.content.Intent;

import com.onesignal.GcmBroadcastReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the splash, the push handler it registers and the start screen it opens. */
public class LaunchTest extends HostTest {

    @Test
    public void onlineSplashLoadsTheInterstitialPlaysAndOpensStartAfterThreeSeconds() {
        MoonSplash splash = Robolectric.setupActivity(MoonSplash.class);
        assertNotNull(MoonSplash.facebookAd1);
        assertTrue(splash.mediaPlayer.isPlaying());

        // At 2.9 s nothing has started yet, while the ad's failed load has already been logged
        // under the splash's error tag; the remaining 0.1 s reaches the 3 s mark.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(logged("AdErrror", "Error is :Can't load Audience Network Dex"));
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // At exactly 3 s the sound has stopped, the start screen has been requested and the splash
        // is finishing.
        assertFalse(splash.mediaPlayer.isPlaying());
        assertEquals(MoonStart.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTurnedDuringItsWaitOpensStartOnce() {
        ActivityController<MoonSplash> splash = Robolectric.buildActivity(MoonSplash.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Recreated one second into its wait; three seconds later exactly one start is recorded,
        // since the second poll returns null.
        splash.recreate();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MoonStart.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void offlineSplashToastsAndLeavesTheInterstitialNull() {
        goOffline();
        MoonSplash splash = Robolectric.setupActivity(MoonSplash.class);

        // Offline, the toast is shown and the field stays null, yet the splash still moves on to
        // the start screen after 3 s.
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(MoonSplash.facebookAd1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MoonStart.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushesReachTheHandlerThatTheSplashRegisters() {
        Robolectric.setupActivity(MoonSplash.class);

        // In the custom payload, "i" carries the notification id and "a" its additional data; this
        // one has customkey, so its value is logged once.
        push("{\"i\":\"n-1\",\"a\":{\"customkey\":\"v-1\"}}");
        assertTrue(logged("OneSignalExample", "NotificationID received: n-1"));
        assertEquals(1, count("OneSignalExample", "customkey set with value: v-1"));

        // This payload lacks customkey, so the id is still logged but the count of customkey
        // lines, matched by prefix regardless of value, stays at 1.
        push("{\"i\":\"n-2\",\"a\":{\"other\":\"x\"}}");
        assertTrue(logged("OneSignalExample", "NotificationID received: n-2"));
        assertEquals(1, count("OneSignalExample", "customkey set with value:"));
    }

    @Test
    public void startScreenOpensTheGunMenu() {
        MoonSplash splash = Robolectric.setupActivity(MoonSplash.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MoonStart.class.getName(), next.getComponent().getClassName());

        MoonStart start = Robolectric.buildActivity(MoonStart.class, next).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(MoonGunList.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** Delivers a push the way the platform does: to OneSignal's own receiver. */
    private static void push(String custom) {
        // The intent carries the receive action and the extras that OneSignal's receiver reads.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "123")
                .putExtra("alert", "Gun sounds")
                .putExtra("custom", custom);
        // onReceive is called directly with the application context, so the push bypasses
        // broadcast dispatch and is handled within this call.
        new GcmBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    private static boolean logged(String tag, String start) {
        return count(tag, start) > 0;
    }

    /**
     * Counts the log items under the tag whose message starts with the given prefix; an unknown
     * tag gives 0.
     */
    private static int count(String tag, String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                count++;
            }
        }
        return count;
    }
}
