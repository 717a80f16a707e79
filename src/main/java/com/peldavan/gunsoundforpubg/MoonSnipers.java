/*
 * Lists sniper choices; each of the ten buttons opens FinalActivity with its own integer under the
 * "name" extra, from 12 for awm up to 21 for win94. The buttons alternate between two flows. awm,
 * m24, kar98, slr and vss (the even values) go through the interstitial that MoonSplash stores
 * statically, while mk14, mini14, sks, qbu and win94 (the odd values) open FinalActivity at once.
 * The ad flow shows a two-second spinner, starts FinalActivity, then shows the ad; all five ad
 * buttons share the handler and dialog fields so onDestroy can cancel whatever is pending.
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

public class MoonSnipers extends AppCompatActivity {

    Common_nativeads common_nativeads;
    /**
     * Created at field initialisation on the main thread, so its delayed runnables dismiss the
     * spinner and start activities on the UI thread; removeCallbacksAndMessages(null) in onDestroy
     * empties it in one call, however many steps are queued.
     */
    Handler handler = new Handler();
    /**
     * Only the most recent spinner is kept; a queued runnable reads this field when it fires
     * rather than keeping its own dialog.
     */
    ProgressDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubg_snipers);
        setTitle("Snipers");

        // Without a network no native ad request is made and common_nativeads remains null.
        if (isOnline()){

            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads =new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);
        }


        /* Sniper List */

        findViewById(R.id.awm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // awm: with a loaded interstitial, the value 12 is sent after the spinner and the
                // ad follows; otherwise 12 is sent at once.
                try {
                    // facebookAd1 is null when MoonSplash was offline at launch, so the null test
                    // must come before isAdLoaded.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        dialog = new ProgressDialog(MoonSnipers.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        // A spinner that cannot be cancelled keeps back presses from closing it
                        // during the wait, and as a modal dialog it stops other list buttons being
                        // tapped meanwhile.
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                dialog.dismiss();
                                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                                intent.putExtra("name", 12);
                                // The activity is started before show(), so the interstitial opens
                                // on top of FinalActivity rather than on this list.
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                        intent.putExtra("name", 12);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    // The catch covers only the ad check and the spinner setup; whatever fails
                    // there, the tap still reaches FinalActivity with 12 and the stack trace is
                    // printed.
                    Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                    intent.putExtra("name", 12);
                    startActivity(intent);
                    e.printStackTrace();

                }

            }
        });
        // mk14 has no ad step: 13 goes straight to FinalActivity.
        findViewById(R.id.mk14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                intent.putExtra("name", 13);
                startActivity(intent);

            }
        });
        // m24 repeats the awm flow with 14 in the delayed, direct and catch paths; changing the
        // value means editing all three.
        findViewById(R.id.m24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        dialog = new ProgressDialog(MoonSnipers.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                dialog.dismiss();
                                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                                intent.putExtra("name", 14);
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                        intent.putExtra("name", 14);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                    intent.putExtra("name", 14);
                    startActivity(intent);
                    e.printStackTrace();

                }

            }
        });
        // mini14 opens FinalActivity directly with 15.
        findViewById(R.id.mini14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                intent.putExtra("name", 15);
                startActivity(intent);

            }
        });
        // kar98 uses the ad flow with 16. After an ad has been shown and dismissed, MoonSplash's
        // listener starts loading the next one, so a tap soon after may take the direct path until
        // that load completes.
        findViewById(R.id.kar98).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        dialog = new ProgressDialog(MoonSnipers.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                dialog.dismiss();
                                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                                intent.putExtra("name", 16);
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                        intent.putExtra("name", 16);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                    intent.putExtra("name", 16);
                    startActivity(intent);
                    e.printStackTrace();

                }



            }
        });
        // sks sends 17 with no spinner or ad.
        findViewById(R.id.sks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                intent.putExtra("name", 17);
                startActivity(intent);

            }
        });
        // slr uses the ad flow with 18.
        findViewById(R.id.slr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    // Example: if the device was offline at launch, facebookAd1 is null, this test
                    // is false and the else branch sends 18 immediately.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        dialog = new ProgressDialog(MoonSnipers.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                dialog.dismiss();
                                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                                intent.putExtra("name", 18);
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                        intent.putExtra("name", 18);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                    intent.putExtra("name", 18);
                    startActivity(intent);
                    e.printStackTrace();

                }


            }
        });
        // qbu sends 19 directly.
        findViewById(R.id.qbu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                intent.putExtra("name", 19);
                startActivity(intent);

            }
        });
        // vss, the last button gated by the ad, sends 20 in each of its three paths.
        findViewById(R.id.vss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {

                        dialog = new ProgressDialog(MoonSnipers.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please Wait Ad Loading...");
                        dialog.setCancelable(false);
                        dialog.show();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                                dialog.dismiss();
                                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                                intent.putExtra("name", 20);
                                startActivity(intent);
                                MoonSplash.facebookAd1.show(); // Show the ad
                            }
                        }, 2000);

                    } else {
                        Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                        intent.putExtra("name", 20);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                    intent.putExtra("name", 20);
                    startActivity(intent);
                    e.printStackTrace();

                }


            }
        });
        // win94 ends the list and opens FinalActivity with 21 directly.
        findViewById(R.id.win94).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoonSnipers.this, FinalActivity.class);
                intent.putExtra("name", 21);
                startActivity(intent);

            }
        });


    }
    /**
     * isConnectedOrConnecting also accepts a network that is still being set up, so a native ad
     * request can start before the link is usable.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() ends this screen, so onDestroy clears the handler and the spinner.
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
