/*
 * Lists shotgun choices, each tap opening FinalActivity with a fixed integer under the "name"
 * extra: 9, 10 or 11. When the device reports a network, onCreate fills the native ad container
 * through Common_nativeads. Two of the three buttons first check the interstitial that MoonSplash
 * keeps in its static field. If it is loaded, a spinner shows for two seconds, then FinalActivity
 * starts and the interstitial is shown. The shared handler and dialog fields let onDestroy drop
 * that pending step and the spinner.
 */
package com.peldavan.gunsoundforpubg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

public class MoonShotGun extends AppCompatActivity {

    Common_nativeads common_nativeads;
    /**
     * One handler carries every delayed ad step, so a single removeCallbacksAndMessages(null) in
     * onDestroy cancels them all.
     */
    Handler handler = new Handler();
    /**
     * Holds only the most recent spinner; each ad tap replaces it, and onDestroy dismisses
     * whichever one is current.
     */
    ProgressDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubg_shotgun);
        setTitle("Shotguns");

        // Native ads load only when there is a connection; offline, the container stays as the
        // layout defines it and common_nativeads stays null.
        if (isOnline()){

            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads =new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);
        }

        findViewById(R.id.s12k).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The null check covers launches where MoonSplash was offline and never
                    // created the interstitial; an ad that is not loaded sends the tap down the
                    // direct path below.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {
                        dialog = new ProgressDialog(MoonShotGun.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        // Not cancellable, so a back press cannot hide the spinner while the
                        // two-second step is still queued.
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // onDestroy clears this runnable, so it does not fire once this
                                // activity is gone.
                                dialog.cancel();
                                dialog.dismiss();
                                // FinalActivity starts first and the interstitial is shown after
                                // it, so the ad appears over the new screen; when the ad is
                                // dismissed, MoonSplash's listener loads the next one.
                                Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                                intent.putExtra("name", 9);
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                        intent.putExtra("name", 9);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    // Any exception thrown while checking the ad or building the spinner still
                    // opens FinalActivity with the same value; the delayed runnable runs later,
                    // outside this try.
                    Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                    intent.putExtra("name", 9);
                    startActivity(intent);
                    e.printStackTrace();

                }
            }
        });

        // This button never waits for an ad: it opens FinalActivity with 10 at once.
        findViewById(R.id.s1897).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                intent.putExtra("name", 10);
                startActivity(intent);
            }
        });

        findViewById(R.id.s686).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // Same flow as the s12k button, with 11 as the value in all three paths.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        dialog = new ProgressDialog(MoonShotGun.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                dialog.dismiss();
                                Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                                intent.putExtra("name", 11);
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                        intent.putExtra("name", 11);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonShotGun.this, FinalActivity.class);
                    intent.putExtra("name", 11);
                    startActivity(intent);
                    e.printStackTrace();

                }

            }
        });


    }
    /**
     * Counts a network that is still connecting as online, unlike MoonSplash.isOnline, which
     * requires connected and available and shows a toast.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ending the activity here lets onDestroy clear any queued ad step and the spinner.
        finish();
    }

    /**
     * A spinner still up and its delayed step go with this activity, so neither outlives it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
