/*
 * Shows the start layout and waits for a tap on its start button, which opens the gun menu screen.
 * It keeps no state and does not finish itself when it opens the menu.
 */
package com.peldavan.gunsoundforpubg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that the splash opens; its button leads to the gun menu.
 */
public class MoonStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pubg_start);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap starts a new menu activity, so repeated taps can stack more than one
                // menu.
                startActivity(new Intent(MoonStart.this, MoonGunList.class));
            }
        });
    }
}
