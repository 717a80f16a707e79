/*
 * Shows a full-screen splash for three seconds while a sound plays, then opens MoonStart and
 * finishes. When online, it creates and starts loading the Facebook interstitial kept in the
 * static facebookAd1, which the list screens read later. It also starts OneSignal push handling
 * with a receiver that logs incoming notifications.
 */
package com.peldavan.gunsoundforpubg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MoonSplash extends Activity {

    /**
     * Static so other activities can read it; it stays null when the splash ran offline, which is
     * why callers test for null.
     */
    public static InterstitialAd facebookAd1;


    MediaPlayer mediaPlayer;
    Handler handler = new Handler();
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pubg_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Plays the raw s12k clip during the splash; the clip is paused when the delay ends and
        // released in onDestroy.
        mediaPlayer=MediaPlayer.create(this,R.raw.s12k);

        // The offline branch of isOnline also shows a toast, so this check tells the user the
        // connection is missing.
        if (isOnline()){
          loadFullFbAds();

        }


        // Notifications that arrive while the app is in focus appear as system notifications, and
        // the device is unsubscribed while the user has notifications disabled.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new ExampleNotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        mediaPlayer.start();
        // After 3000 ms the sound is paused, MoonStart starts and finish() closes the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mediaPlayer.pause();
                startActivity(new Intent(MoonSplash.this, MoonStart.class));
                finish();
            }
        }, 3000L);

    }

    /**
     * The sound and the step to MoonStart belong to this instance; a splash that is turned
     * starts its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }



    private void loadFullFbAds() {

        // Each call replaces the static reference with a new interstitial built with the
        // fb_interstitial placement id.
        facebookAd1 = new InterstitialAd(this, getString(R.string.fb_interstitial));
        facebookAd1.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // Reloading on dismissal keeps an ad ready for the next button gated by it, once one
            // has been shown.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                facebookAd1.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Errors are only logged; isAdLoaded then stays false and the list screens
                // navigate without an ad.
                Log.e("AdErrror", "Error is :" + adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        facebookAd1.loadAd();
    }


    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Requires the network to be both connected and available; unlike in the list screens, a
        // network that is still connecting counts as offline here.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {

            return true;
        } else {
            Toast.makeText(this, "No Internet connection!",
                    Toast.LENGTH_LONG).show();

            return false;
        }
    }

    /**
     * Logs the id of each received notification and, when the extra data carries customkey, its
     * value; optString with a null fallback gives null for a missing key, so nothing is logged
     * then.
     */
    private class ExampleNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            String notificationID = notification.payload.notificationID;

            Log.d("OneSignalExample", "NotificationID received: " + notificationID);

            if (data != null) {
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }
}
