/*
 * Exercises the interstitial step that guards screen changes and the native ad on the gun screens,
 * all on Robolectric. For the interstitial, a mock is put into MoonSplash's static field, a button
 * is tapped, and the main looper is advanced to run the delayed step. The test then checks the
 * spinner dialog, the started activity and how often show was called. For the SDK objects that the
 * screens build themselves, mockConstruction swaps each one for a mock. The test captures the
 * listener set on it and calls its callbacks by hand.
 */
package com.peldavan.gunsoundforpubg;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 and 8: the interstitial step on a tap and the native ad. No ad server is reachable, so a
 * mock of the SDK's ad stands in for a loaded one.
 */
public class AdsTest extends HostTest {

    @Test
    public void loadedInterstitialShowsAfterTheSpinnerAndTheTargetOpensAtOnceWithoutOne() {
        InterstitialAd ad = mock(InterstitialAd.class);
        when(ad.isAdLoaded()).thenReturn(true);
        // The screens read the interstitial from this static field, so setting it stands in for a
        // splash that loaded one; HostTest sets it back to null after each test.
        MoonSplash.facebookAd1 = ad;

        MoonGunList menu = Robolectric.setupActivity(MoonGunList.class);
        menu.findViewById(R.id.machinegun).performClick();
        // With a loaded ad, a tap first shows a spinner that cannot be cancelled; until the delay
        // passes, no activity has been started and show has not been called.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Wait Ad Loading...", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(menu).getNextStartedActivity());
        verify(ad, never()).show();

        // By two seconds of looper time the delayed step has run in order: the dialog is
        // dismissed, the target screen is started and the ad is shown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(MoonMachineGun.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        verify(ad).show();

        MoonPistol pistol = Robolectric.setupActivity(MoonPistol.class);
        pistol.findViewById(R.id.p1911).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The p1911 button sends index 32 in the "name" extra, and the same mock is shown again,
        // so the show count rises to 2.
        assertEquals(32, shadowOf(pistol).getNextStartedActivity().getIntExtra("name", -1));
        verify(ad, times(2)).show();

        // Once isAdLoaded returns false, the tap starts the shotgun screen without any looper time
        // passing and the show count stays at 2.
        when(ad.isAdLoaded()).thenReturn(false);
        menu.findViewById(R.id.shotgun).performClick();
        assertEquals(MoonShotGun.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        verify(ad, times(2)).show();
    }

    @Test
    public void screenTurnedDuringTheSpinnerClosesItAndOpensNothing() {
        InterstitialAd ad = mock(InterstitialAd.class);
        when(ad.isAdLoaded()).thenReturn(true);
        MoonSplash.facebookAd1 = ad;
        // One tap on each of the six screens that use the step: the menu and the five category
        // screens. Each entry builds its own screen, so the unspecified iteration order of Map.of
        // does not matter.
        Map<Class<? extends Activity>, Integer> taps = Map.of(MoonGunList.class, R.id.shotgun,
                MoonRifels.class, R.id.aug, MoonShotGun.class, R.id.s12k, MoonSnipers.class, R.id.awm,
                MoonMachineGun.class, R.id.m249, MoonPistol.class, R.id.flare);
        for (Map.Entry<Class<? extends Activity>, Integer> tap : taps.entrySet()) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(tap.getKey()).setup();
            screen.get().findViewById(tap.getValue()).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            // recreate destroys the activity while its spinner is up; the dialog must close at
            // once, and after the delay passes nothing may start, on any of the six screens.
            screen.recreate();
            assertFalse(tap.getKey().getSimpleName(), dialog.isShowing());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertNull(tap.getKey().getSimpleName(), shadowOf(screen.get()).getNextStartedActivity());
        }
        // The ad is shown zero times across all six screens, so no delayed step survived a
        // recreate.
        verify(ad, never()).show();
    }

    @Test
    public void dismissedInterstitialLoadsANewOne() {
        // Inside this block every InterstitialAd the splash constructs is a mock, so index 0 is
        // the splash's ad and its listener can be captured.
        try (MockedConstruction<InterstitialAd> ads = mockConstruction(InterstitialAd.class)) {
            Robolectric.setupActivity(MoonSplash.class);
            InterstitialAd ad = ads.constructed().get(0);
            ArgumentCaptor<InterstitialAdListener> listener =
                    ArgumentCaptor.forClass(InterstitialAdListener.class);
            verify(ad).setAdListener(listener.capture());
            verify(ad).loadAd();

            // Calling the dismissed callback by hand stands for the user closing the ad; the
            // splash must call loadAd again, two calls in all.
            listener.getValue().onInterstitialDismissed(ad);
            verify(ad, times(2)).loadAd();
        }
    }

    @Test
    public void onlineScreenFillsTheLoadedNativeAdIntoItsContainer() {
        // Every NativeAd built while the block is open returns these texts, which the test then
        // looks for in the inflated ad view.
        try (MockedConstruction<NativeAd> ads = mockConstruction(NativeAd.class, (ad, context) -> {
            when(ad.getAdvertiserName()).thenReturn("Title");
            when(ad.getAdBodyText()).thenReturn("Body");
            when(ad.getAdSocialContext()).thenReturn("Social");
            when(ad.getSponsoredTranslation()).thenReturn("Sponsored");
            when(ad.hasCallToAction()).thenReturn(true);
            when(ad.getAdCallToAction()).thenReturn("Install");
        })) {
            Activity screen = Robolectric.setupActivity(MoonSnipers.class);
            NativeAd ad = ads.constructed().get(0);
            ArgumentCaptor<NativeAdListener> listener = ArgumentCaptor.forClass(NativeAdListener.class);
            verify(ad).setAdListener(listener.capture());
            verify(ad).loadAd();

            NativeAdLayout container = screen.findViewById(R.id.native_ad_container);
            // The container stays empty until the load callback arrives; one call adds a single
            // child holding the ad's texts and a visible call-to-action button.
            assertEquals(0, container.getChildCount());
            listener.getValue().onAdLoaded(ad);
            assertEquals(1, container.getChildCount());
            assertEquals("Title", text(container, R.id.native_ad_title));
            assertEquals("Body", text(container, R.id.native_ad_body));
            assertEquals("Social", text(container, R.id.native_ad_social_context));
            assertEquals("Sponsored", text(container, R.id.native_ad_sponsored_label));
            Button action = container.findViewById(R.id.native_ad_call_to_action);
            assertEquals("Install", action.getText().toString());
            assertTrue(action.isShown());

            // A callback for an ad other than the current one is dropped.
            listener.getValue().onAdLoaded(mock(NativeAd.class));
            assertEquals(1, container.getChildCount());
        }
    }

    @Test
    public void offlineScreenRequestsNoNativeAd() {
        // With the active network cleared before any screen starts, neither the menu nor the sound
        // screen constructs a NativeAd.
        goOffline();
        try (MockedConstruction<NativeAd> ads = mockConstruction(NativeAd.class)) {
            MoonGunList menu = Robolectric.setupActivity(MoonGunList.class);
            // Index 0 in the "name" extra opens the sound screen for the first gun of the shared
            // list.
            Robolectric.buildActivity(FinalActivity.class,
                    new Intent(menu, FinalActivity.class).putExtra("name", 0)).setup();
            assertTrue(ads.constructed().isEmpty());
        }
    }

    /**
     * Casts to TextView, so a missing id or a view of another type throws and fails the test
     * instead of passing.
     */
    private static String text(NativeAdLayout container, int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }
}
