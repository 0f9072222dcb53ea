/*
 * Shown after a brand is picked. It displays the chosen brand, the device type, and a serial built
 * from the hardware and board names. It shows a loading view for a random 6 to 8 seconds and then
 * swaps to the found view. The swap depends only on that timer. The connect button goes through
 * AdController, which shows a full-screen ad if one is ready and then opens RemoteAct.
 */
package com.braderia.tvboxlp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class WiFiControl extends AppCompatActivity {

    private ConstraintLayout loadingLayout, foundLayout;

    private AdController adController;

    public void deviceWiFiConnect (View view) {
        adController.onNextPressed();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Ad SDK setup
        StartAppSDK.init(this, AppState.appId, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_connect_wifi);

        // Action bar settings
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // For example, hardware "qcom" and board "msm8996" give "QCOM MSM8996".
        String deviceSerial = (Build.HARDWARE+" "+Build.BOARD).toUpperCase();

        TextView txtFound = (TextView) findViewById(R.id.textFound);
        TextView txtBrand = (TextView) findViewById(R.id.textBrand);
        TextView txtSerial = (TextView) findViewById(R.id.textSerial);

        String[] myDevs = getResources().getStringArray(R.array.devicesArray);

        txtBrand.setText(AppState.selectedBrand);
        // title17 is a format string, filled here with the device type name for brandIndex.
        txtFound.setText(getResources().getString(R.string.title17, myDevs[AppState.brandIndex]));
        txtSerial.setText(deviceSerial);

        loadingLayout = (ConstraintLayout) findViewById(R.id.loading);
        foundLayout = (ConstraintLayout) findViewById(R.id.deviceFound);

        loadingLayout.setVisibility(View.VISIBLE);
        foundLayout.setVisibility(View.GONE);
        // nextInt(2_000) returns 0 to 1999, so the delay is 6000 to 7999 ms.
        int delay =  new Random().nextInt(2_000) + 6_000;

        Handler handler = new Handler ();
        handler.postDelayed (new Runnable () {
            @Override
            public void run () {
                loadingLayout.setVisibility(View.GONE);
                foundLayout.setVisibility(View.VISIBLE);
            }
        }, delay);

        adController = new AdController(this);
        adController.nextIntent = new Intent(this, RemoteAct.class);
        // button2 is hidden by loadInterstitial and shown again when a load callback fires.
        adController.nextButton = findViewById(R.id.button2);
        adController.loadInterstitial();

        // Final ad layout to load
        LinearLayout container = (LinearLayout) findViewById(R.id.containLinear);
        adController.loadBanner(container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return false;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
