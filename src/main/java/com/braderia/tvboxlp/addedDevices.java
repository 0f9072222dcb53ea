/*
 * Screen for added devices, with a button that opens checkConnection to add one. Back is replaced
 * by a confirmation dialog: No closes the dialog, and Yes opens the app store and finishes this
 * screen. A banner loads at the bottom through AdController.
 */
package com.braderia.tvboxlp;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class addedDevices extends AppCompatActivity {

    /**
     * Bound to the add button in the layout.
     */
    public void adDevice (View view) {
        startActivity (new Intent (this, checkConnection.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back alone does not leave. Only Yes
        // finishes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Leave?");
        builder.setMessage("Do you really want to close app?");
        builder.setCancelable(true);
        // Yes tries the store's market: scheme first. If no app handles it, the web URL is used
        // instead. Either way this screen then closes.
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://apps"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    i.setData(Uri.parse("https://play.google.com/apps"));
                    startActivity(i);
                }
                finish();
            }
        });
        // The empty listener still adds the No button, and tapping it dismisses the dialog.
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });

        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Ad SDK setup
        StartAppSDK.init(this, AppState.appId, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_add_device);

        // Final ad layout to load
        AdController adController = new AdController(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.containLinear);
        adController.loadBanner(container);
    }
}
