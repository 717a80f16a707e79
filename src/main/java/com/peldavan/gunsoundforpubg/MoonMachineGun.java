/*
 * Shows a screen of machine-gun buttons and opens FinalActivity with a different int extra under
 * the key "name" for each one, 22 through 27. On creation it loads a native ad into the layout's
 * container, but only when a network is active. The buttons alternate. Those passing even values
 * first check the ad held in MoonSplash.facebookAd1; when it is loaded they show a non-cancelable
 * spinner for 2000 ms, then start FinalActivity and show that ad. The odd-valued buttons start
 * FinalActivity at once. The last gated click's handler and spinner stay in fields so onDestroy
 * can clear them.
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

public class MoonMachineGun extends AppCompatActivity {

    /**
     * Assigned only when isOnline returns true during onCreate; offline it stays null, and nothing
     * else in this class reads it.
     */
    Common_nativeads common_nativeads;
    /**
     * Replaced on each ad-gated click; onDestroy uses the one held here to drop its pending
     * delayed start.
     */
    Handler handler;
    /**
     * Shared by the click that shows it, the delayed runnable that closes it, and onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubg_machinegun);
        setTitle("Machine Guns");

        // The native ad is requested only with an active or connecting network; loadnative
        // receives this activity and the container found by id.
        if (isOnline()) {
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads = new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);
        }

        // Ad-gated button. The value 22 goes to FinalActivity on three paths: after the delay with
        // the ad, directly when no ad is loaded, or directly after an exception.
        findViewById(R.id.m249).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Both checks are needed, because the static ad may never have been created
                    // and a created one may not have finished loading; either case falls to the
                    // direct start in the else branch.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonMachineGun.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        // Non-cancelable, so the back key does not close the spinner during the
                        // 2000 ms wait.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The no-argument Handler binds to the calling thread's looper, here the
                        // UI thread running onClick, so the runnable later runs there and may
                        // touch the dialog and start activities.
                        handler = new Handler();
                        // Defers closing the spinner, starting FinalActivity and showing the ad by
                        // 2000 ms; the spinner covers that wait.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Closes the spinner before switching screens so it is not left
                                // showing over this activity.
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonMachineGun.this, FinalActivity.class);
                                inte.putExtra("name", 22);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        // No loaded ad: start FinalActivity right away with the same value and no
                        // spinner.
                        Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                        intent.putExtra("name", 22);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // An exception from the ad check, the dialog or the posting lands here and
                    // still opens FinalActivity with 22, with the trace logged after the start.
                    Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                    intent.putExtra("name", 22);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // Odd-valued button: it has no ad check and never shows the spinner.
        findViewById(R.id.uzi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                intent.putExtra("name", 23);
                startActivity(intent);
            }
        });

        // Same gated flow as the m249 button, passing 24, and it reuses the shared handler and
        // progressDialog fields.
        findViewById(R.id.vector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonMachineGun.this);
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
                                Intent inte = new Intent(MoonMachineGun.this, FinalActivity.class);
                                inte.putExtra("name", 24);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                        intent.putExtra("name", 24);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                    intent.putExtra("name", 24);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.dp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                intent.putExtra("name", 25);
                startActivity(intent);
            }
        });

        // Gated again, passing 26 on the ad, no-ad and exception paths alike.
        findViewById(R.id.ump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonMachineGun.this);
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
                                Intent inte = new Intent(MoonMachineGun.this, FinalActivity.class);
                                inte.putExtra("name", 26);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                        intent.putExtra("name", 26);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                    intent.putExtra("name", 26);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.tommygun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonMachineGun.this, FinalActivity.class);
                intent.putExtra("name", 27);
                startActivity(intent);
            }
        });
    }

    /**
     * True when the active network is connected or still connecting, so a network that is only
     * connecting counts as online; no active network gives null info and false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Default back handling runs first, then finish() ends this activity, which leads on to
     * onDestroy.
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
            // A null token removes every pending runnable and message of this handler, including a
            // delayed start that has not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
