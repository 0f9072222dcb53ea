/*
 * Remote-control screen whose buttons, wired in the layout, call beepSound for feedback and goBack
 * to leave. The click-sound player is created in onCreate and released in onDestroy, so beepSound
 * relies on it existing between those two calls.
 */
package com.braderia.tvboxlp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class RemoteAct extends AppCompatActivity {

    private MediaPlayer clickSound;

    /**
     * Vibrates for 150 ms when the device offers a vibrator service, then plays the click sound.
     */
    public void beepSound (View view) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(150);
        }
        clickSound.start();
    }

    public void goBack (View view) {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Ad SDK setup
        StartAppSDK.init(this, AppState.appId, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.remote_interface);

        ImageButton imgButton = (ImageButton) findViewById(R.id.imageButton);
        // Raised above its sibling views so it draws on top and receives touches first.
        imgButton.bringToFront();

        clickSound = MediaPlayer.create(this, R.raw.sound);
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources. clickSound is null if create failed.
        if (clickSound != null) clickSound.release();
        super.onDestroy();
    }
}
