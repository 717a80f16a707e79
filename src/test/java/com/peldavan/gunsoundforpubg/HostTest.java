package com.peldavan.gunsoundforpubg;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every test needs from the host: Robolectric cannot decode the raw sounds, so it is told
 * their length; and the shared interstitial, a static, is cleared between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    @Before
    public void setUpHost() {
        // Every data source reports 300 ms with no prepare delay, so a sound ends by itself after
        // 300 ms of idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void clearInterstitial() {
        // The static outlives any activity. Without this, an ad mock from one test would reach the
        // next.
        MoonSplash.facebookAd1 = null;
    }

    /** Leaves the device with no active network. */
    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }
}
