/*
 * Shows one gun's image and label and plays its sound with a play/stop toggle. The int extra
 * "name" indexes List.arrayList1, which MoonGunList fills; when that list is null, the screen
 * forwards to MoonGunList and closes. A native ad is requested into native_ad_container when
 * online. The value flag records whether the next tap starts (true) or stops (false) playback, and
 * the completion listener sets it back to true.
 */
package com.peldavan.gunsoundforpubg;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

public class FinalActivity extends AppCompatActivity {
    ImageView imgview, imgplay;
    TextView textView;
    /**
     * Starts as an empty player, so the first tap's release has an instance to release; each start
     * replaces it.
     */
    MediaPlayer mediaPlayer;
    ArrayList<Itemm> arrayList = new ArrayList<>();
    /**
     * True means the next tap on imgplay starts a sound.
     */
    boolean value = true;
    Common_nativeads common_nativeads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        // Requests the ad before any early return below, so it is requested even when this screen
        // then forwards away.
        if (isOnline()) {

            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            common_nativeads = new Common_nativeads();
            common_nativeads.loadnative(this, nativeAdLayout);

        }

        // MoonGunList fills the shared list; when the system brings this screen back in a new
        // process the list is null, so the user goes to the gun menu, which fills it again.
        if (List.arrayList1 == null) {
            startActivity(new Intent(this, MoonGunList.class));
            finish();
            // The return keeps the code below from indexing a null list.
            return;
        }
        arrayList = List.arrayList1;
        imgview = findViewById(R.id.imgview);
        textView = findViewById(R.id.textview);
        imgplay = findViewById(R.id.imgplay);
        // The caller must pass an int extra "name" that is a valid index; getInt returns 0 when
        // that key is absent.
        final int index = getIntent().getExtras().getInt("name");
        final int image = arrayList.get(index).getImage();
        String s = arrayList.get(index).getString();


        imgview.setImageResource(image);
        textView.setText(s);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each start releases the previous player and builds a fresh one from the item's
                // raw resource.
                if (value) {

                    mediaPlayer.release();
                    // create returns a player that is already prepared, so start can follow
                    // directly.
                    mediaPlayer = MediaPlayer.create(FinalActivity.this, arrayList.get(index).getSong());
                    // A sound that ends by itself puts the button back to play.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            imgplay.setImageResource(R.drawable.play);
                            value = true;
                        }
                    });
                    mediaPlayer.start();
                    imgplay.setImageResource(R.drawable.pause);
                    value = false;

                } else if (mediaPlayer != null) {
                    // stop leaves this player stopped; the next start releases it and creates a
                    // new one, so a stopped player is never started again.
                    if (mediaPlayer.isPlaying()) {

                        mediaPlayer.stop();
                        imgplay.setImageResource(R.drawable.play);
                        imgplay.setTag(70);
                        value = true;

                    }
                }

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
        // Stops only; onDestroy releases the player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is still null when onCreate forwarded to MoonGunList before creating it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
