/*
 * Shows a screen of pistol buttons, each opening FinalActivity with its own int extra under
 * "name", from 28 to 33. A native ad is loaded into the layout container only if isOnline finds a
 * network. The buttons passing even values, flare, p92 and p1911, go through an ad gate. When
 * MoonSplash.facebookAd1 exists and is loaded, they show a blocking spinner, wait 2000 ms, start
 * FinalActivity and then show that ad. Otherwise they start FinalActivity directly. The odd-valued
 * buttons always start directly, and onDestroy clears the spinner and handler fields left by the
 * last gated click.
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

public class MoonPistol extends AppCompatActivity {

    /**
     * Set only when a network was found in onCreate; otherwise it remains null.
     */
    Common_nativeads common_nativeads;
    /**
     * Created anew by each gated click; kept here so onDestroy can cancel a delayed start that is
     * still pending.
     */
    Handler handler;
    /**
     * Written by each gated click and read both by its delayed runnable and by onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubg_pistol);
        setTitle("Pistols");

        // Without a network no native ad is requested and the container is left untouched.
        if (isOnline()) {
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads = new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);
        }

        // Flare is ad-gated: 28 reaches FinalActivity after the 2000 ms wait with the ad, or at
        // once when no loaded ad exists or an exception occurs.
        findViewById(R.id.flare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // A null ad and an ad that is not yet loaded both take the else branch, so the
                    // spinner appears only when the ad can be shown.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonPistol.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        // Back cannot dismiss this spinner, so it stays up for the full delay.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Bound to the UI thread's looper, because onClick runs there; the
                        // runnable therefore runs on the UI thread too.
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The spinner goes away before FinalActivity starts and the ad is
                                // shown.
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Intent inte = new Intent(MoonPistol.this, FinalActivity.class);
                                inte.putExtra("name", 28);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        // Direct start when no ad is ready, with the same value 28.
                        Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                        intent.putExtra("name", 28);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // If the gated setup throws, the click still opens FinalActivity with 28, and
                    // the stack trace is printed afterwards.
                    Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                    intent.putExtra("name", 28);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // Odd value 29: no ad check, so it never shows the spinner.
        findViewById(R.id.p18c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                intent.putExtra("name", 29);
                startActivity(intent);
            }
        });

        // p92 follows the flare flow with 30 and overwrites the shared handler and progressDialog
        // fields.
        findViewById(R.id.p92).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonPistol.this);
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
                                Intent inte = new Intent(MoonPistol.this, FinalActivity.class);
                                inte.putExtra("name", 30);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                        intent.putExtra("name", 30);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                    intent.putExtra("name", 30);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.r45).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                intent.putExtra("name", 31);
                startActivity(intent);
            }
        });

        // p1911 is the third gated button, passing 32 on every path that starts FinalActivity.
        findViewById(R.id.p1911).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        progressDialog = new ProgressDialog(MoonPistol.this);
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
                                Intent inte = new Intent(MoonPistol.this, FinalActivity.class);
                                inte.putExtra("name", 32);
                                startActivity(inte);
                                MoonSplash.facebookAd1.show();
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                        intent.putExtra("name", 32);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                    intent.putExtra("name", 32);
                    startActivity(intent);
                    e.printStackTrace();
                }
            }
        });

        // Last button, r1895, opens FinalActivity directly with 33.
        findViewById(R.id.r1895).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MoonPistol.this, FinalActivity.class);
                intent.putExtra("name", 33);
                startActivity(intent);
            }
        });
    }

    /**
     * getActiveNetworkInfo returns null with no active network, which gives false; a network still
     * connecting already gives true.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * super handles back first; finish() then closes this screen and triggers onDestroy.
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
            // Passing null clears all of this handler's pending work, so a queued start of
            // FinalActivity does not fire after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
