/*
 * Menu screen that builds the fixed list of 34 gun items (image drawable, raw sound, label) and
 * publishes it through List.arrayList1 for FinalActivity. It requests a native ad into
 * native_ad_container when online. Four category buttons open their screens. The rifles, snipers
 * and pistol buttons open theirs directly. The shotgun and machine-gun buttons first check the ad
 * held in MoonSplash.facebookAd1. If it is loaded, they show a two-second spinner and then open
 * the screen and show that ad. The handler and dialog fields hold the latest such tap's state, and
 * onDestroy clears both.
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

import java.util.ArrayList;

public class MoonGunList extends AppCompatActivity {
    /**
     * Rebuilt on every onCreate and then shared as the same list object through List.arrayList1.
     */
    ArrayList<Itemm> arrayList = new ArrayList<>();
    Common_nativeads common_nativeads;
    /**
     * Handler from the latest shotgun or machine-gun tap; onDestroy removes its pending callbacks.
     */
    Handler handler;
    /**
     * Spinner from the latest such tap; each tap creates a new one and overwrites this reference.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pubg_gunmenu);
        setTitle("Guns");
        // The ad is requested before the list is built; a missing network skips only the ad.
        if (isOnline()) {

            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads = new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);

        }
        // The order of these adds fixes each item's index, starting from AUG at 0 and ending with
        // R1895 at 33. Any index passed to FinalActivity as "name" picks by position, so inserting
        // or reordering entries changes which gun an index shows.
        Itemm item = new Itemm();
        item.setImage(R.drawable.aug_gun);
        item.setSong(R.raw.aug);
        item.setString("AUG");
        arrayList.add(item);

        // item is reassigned to a new Itemm before each block, so every entry in the list is a
        // distinct object.
        item = new Itemm();
        item.setImage(R.drawable.m16_gun);
        item.setSong(R.raw.m16);
        item.setString("M16");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.akm_gun);
        item.setSong(R.raw.akm);
        item.setString("AKM");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.groza_gun);
        item.setSong(R.raw.groza);
        item.setString("Grozza");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.mk4mutant_gun);
        item.setSong(R.raw.mkmutant);
        item.setString("MK");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.qbz_gun_btn);
        item.setSong(R.raw.qbz);
        item.setString("QBZ");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.scarl_gun);
        item.setSong(R.raw.scar);
        item.setString("Scarl");
        arrayList.add(item);

        // Index 7 pairs drawable mfos_gun with raw m416 and label M416. Image, sound and label
        // resources are matched here by hand and need not share a name.
        item = new Itemm();
        item.setImage(R.drawable.mfos_gun);
        item.setSong(R.raw.m416);
        item.setString("M416");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.beryl_gun);
        item.setSong(R.raw.beryl);
        item.setString("Beryl");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.s12k_gun_btn);
        item.setSong(R.raw.s12k);
        item.setString("S12K");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.s1897_gun);
        item.setSong(R.raw.s1897);
        item.setString("S1897");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.s686_gun);
        item.setSong(R.raw.s686);
        item.setString("S686");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.awm_gun_btn);
        item.setSong(R.raw.awm);
        item.setString("AWM");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.mk14_gun);
        item.setSong(R.raw.mk14);
        item.setString("MK14");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.m24_gun);
        item.setSong(R.raw.m24);
        item.setString("M24");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.miniof_gun);
        item.setSong(R.raw.mini);
        item.setString("Mini14");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.kar_gun);
        item.setSong(R.raw.kar98k);
        item.setString("Kar98K");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.sks_gun);
        item.setSong(R.raw.sks);
        item.setString("SKS");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.slr_gun);
        item.setSong(R.raw.srl);
        item.setString("SLR");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.qbu_gun);
        item.setSong(R.raw.qbu);
        item.setString("QBU");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.vss_gun);
        item.setSong(R.raw.vss);
        item.setString("VSS");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.win94_gun);
        item.setSong(R.raw.win94);
        item.setString("Win94");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.m249_gun);
        item.setSong(R.raw.m249);
        item.setString("249");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.uzi_gun);
        item.setSong(R.raw.uzi);
        item.setString("UZI");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.vector_gun);
        item.setSong(R.raw.vector);
        item.setString("Vector");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.dp_gun);
        item.setSong(R.raw.dp28);
        item.setString("DP28");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.ump_gun);
        item.setSong(R.raw.ump);
        item.setString("UMP");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.tommy_gun);
        item.setSong(R.raw.tommygun);
        item.setString("Tommy");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.flare_gun);
        item.setSong(R.raw.flare);
        item.setString("flare");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.peghtc_gun);
        item.setSong(R.raw.p18c);
        item.setString("P18C");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.p92_gun_btn);
        item.setSong(R.raw.p92);
        item.setString("P92");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.r45_gun);
        item.setSong(R.raw.r45);
        item.setString("R45");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.p1911_gun);
        item.setSong(R.raw.p1911);
        item.setString("P1911");
        arrayList.add(item);

        item = new Itemm();
        item.setImage(R.drawable.r1895_gun);
        item.setSong(R.raw.r1895);
        item.setString("R1895");
        arrayList.add(item);

        // The list is published only after all 34 adds, and as a shared reference rather than a
        // copy. FinalActivity therefore sees the full list, and each new onCreate replaces it.
        List.arrayList1 = arrayList;


        findViewById(R.id.rifels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rifles open directly, with no ad check.
                startActivity(new Intent(MoonGunList.this, MoonRifels.class));
            }
        });

        findViewById(R.id.shotgun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The ad path runs only when the shared ad exists and reports loaded.
                    // Otherwise MoonShotGun opens at once.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {
                        progressDialog = new ProgressDialog(MoonGunList.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        // Not cancelable, so back cannot close the spinner before the delayed step
                        // runs.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        handler = new Handler();
                        // After 2000 ms the spinner is closed, MoonShotGun is started and only
                        // then is the ad shown.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                startActivity(new Intent(MoonGunList.this, MoonShotGun.class));
                                MoonSplash.facebookAd1.show();

                            }
                        }, 2000);
                    } else {
                        startActivity(new Intent(MoonGunList.this, MoonShotGun.class));
                    }
                } catch (Exception e) {
                    startActivity(new Intent(MoonGunList.this, MoonShotGun.class));
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.snipers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Snipers open directly, with no ad check.
                startActivity(new Intent(MoonGunList.this, MoonSnipers.class));
            }
        });
        findViewById(R.id.machinegun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Same ad-gated flow as the shotgun button, with MoonMachineGun as the target.
                    if (MoonSplash.facebookAd1 != null && MoonSplash.facebookAd1.isAdLoaded()) {
                        progressDialog = new ProgressDialog(MoonGunList.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("Please Wait Ad Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        handler = new Handler();
                        // After 2000 ms the spinner is closed, MoonMachineGun is started and then
                        // the shared ad is shown.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                startActivity(new Intent(MoonGunList.this, MoonMachineGun.class));
                                MoonSplash.facebookAd1.show();

                            }
                        }, 2000);
                    } else {
                        startActivity(new Intent(MoonGunList.this, MoonMachineGun.class));
                    }
                } catch (Exception e) {
                    startActivity(new Intent(MoonGunList.this, MoonMachineGun.class));
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.pistol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pistols open directly, with no ad check.
                startActivity(new Intent(MoonGunList.this, MoonPistol.class));
            }
        });
    }

    public boolean isOnline() {
        // Same rule as Common_nativeads.isOnline: connected or connecting counts as online.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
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
            // A null token removes every pending runnable on this handler. Since each tap
            // overwrites the field, only the latest tap's handler is cleared.
            handler.removeCallbacksAndMessages(null);
        }
        if (progressDialog != null) {
            // Dismisses only the latest spinner, for the same overwrite reason.
            progressDialog.dismiss();
        }
    }
}
