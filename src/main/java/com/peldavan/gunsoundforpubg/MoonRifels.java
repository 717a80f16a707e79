/*
 * Shows a screen of nine rifle buttons, each opening FinalActivity with an int extra under "name"
 * from 0 to 8 in layout order. During creation a native ad is requested for the container only
 * when a network is active. Buttons passing even values (aug, akm, mk_mutant, scarl, beryl) check
 * MoonSplash.facebookAd1. If it is present and loaded, they show a non-cancelable spinner, wait
 * 2000 ms on a Handler, then close the spinner, start FinalActivity and show the ad; otherwise
 * they start FinalActivity at once. Odd-valued buttons never check the ad. The handler and spinner
 * of the latest gated click live in fields that onDestroy clears.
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

public class MoonRifels extends AppCompatActivity {

    /**
     * Only assigned in onCreate when isOnline is true; no other method uses it.
     */
    Common_nativeads common_nativeads;
    /**
     * Holds the Handler of the most recent gated click, whose delayed runnable onDestroy removes.
     */
    Handler handler;
    /**
     * The spinner from the most recent gated click; the runnable closes it after 2000 ms, and
     * onDestroy dismisses it if the screen goes first.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubg_rifels);
        setTitle("Rifels");

        // The native ad container is filled only when a network is active or connecting; offline,
        // the request is skipped entirely.
        if (isOnline()) {
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads = new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);
        }

        // First gated button, aug, passing 0. FinalActivity opens after the spinner and ad when
        // the ad is loaded, at once when it is not, and also when anything in the try throws.
        findViewById(R.id.aug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Requires both a created ad and a finished load; for example, an ad object
                    // that exists but is still loading takes the direct path with no spinner.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonRifels.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        // Non-cancelable, so back does not close the spinner before the delayed
                        // step runs.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The no-argument constructor ties this Handler to the UI thread's looper,
                        // so the delayed runnable runs on the UI thread where dialog and activity
                        // calls belong.
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The spinner is closed first so it does not remain on this screen
                                // once FinalActivity is started.
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonRifels.this, FinalActivity.class);
                                inte.putExtra("name", 0);
                                startActivity(inte);
                                // The ad is shown right after FinalActivity is requested, inside
                                // the same delayed step.
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        // No loaded ad: same value 0, started immediately without a spinner.
                        Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                        intent.putExtra("name", 0);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // An exception from the ad check, dialog setup or posting still opens
                    // FinalActivity with 0; the trace is printed after the start.
                    Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                    intent.putExtra("name", 0);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // Odd value 1: opens FinalActivity at once with no ad check.
        findViewById(R.id.m16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                intent.putExtra("name", 1);
                startActivity(intent);
            }
        });

        // akm repeats the aug flow with value 2, writing the same shared handler and
        // progressDialog fields.
        findViewById(R.id.akm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A missing or unloaded ad sends akm straight to FinalActivity with 2.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonRifels.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonRifels.this, FinalActivity.class);
                                inte.putExtra("name", 2);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();

                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                        intent.putExtra("name", 2);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                    intent.putExtra("name", 2);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // grozza, value 3, starts FinalActivity directly.
        findViewById(R.id.grozza).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                intent.putExtra("name", 3);
                startActivity(intent);
            }
        });

        // mk_mutant is gated like aug, passing 4 on the delayed, direct and exception paths.
        findViewById(R.id.mk_mutant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonRifels.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        handler = new Handler();
                        // The 2000 ms delay covers closing the spinner, starting FinalActivity
                        // with 4 and showing the ad.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonRifels.this, FinalActivity.class);
                                inte.putExtra("name", 4);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();

                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                        intent.putExtra("name", 4);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                    intent.putExtra("name", 4);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // qbz, value 5, has no ad gate.
        findViewById(R.id.qbz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                intent.putExtra("name", 5);
                startActivity(intent);
            }
        });

        // scarl is gated, passing 6 wherever FinalActivity is started.
        findViewById(R.id.scarl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonRifels.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        handler = new Handler();
                        // Same delayed step as the other gated buttons, now carrying value 6.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonRifels.this, FinalActivity.class);
                                inte.putExtra("name", 6);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();

                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                        intent.putExtra("name", 6);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                    intent.putExtra("name", 6);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // m416, value 7, starts FinalActivity immediately.
        findViewById(R.id.m416).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                intent.putExtra("name", 7);
                startActivity(intent);
            }
        });

        // beryl, the last gated button, passes 8.
        findViewById(R.id.beryl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonRifels.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        handler = new Handler();
                        // Until this runnable fires 2000 ms later, the non-cancelable spinner is
                        // the only thing the user sees change.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonRifels.this, FinalActivity.class);
                                inte.putExtra("name", 8);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();

                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                        intent.putExtra("name", 8);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Exception fallback for beryl: FinalActivity still opens with 8 before the
                    // trace is logged.
                    Intent intent = new Intent(MoonRifels.this, FinalActivity.class);
                    intent.putExtra("name", 8);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false when there is no active network (null info); a connecting network already
     * returns true.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * After the default back handling, finish() closes this screen so onDestroy can clean up.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * A spinner still up and its delayed step go with this activity, so neither outlives it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // With a null token the handler drops every queued runnable and message, so a pending
            // delayed start of FinalActivity never runs after this point.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
