/*
 * First screen after the splash. It loads a full-screen ad when created, and when the next button
 * is pressed it shows the ad before moving on to addedDevices. Back is disabled here, so the only
 * way forward is the button.
 */
package com.braderia.tvboxlp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class PreMain extends AppCompatActivity {

    private AdController adController;

    @Override
    public void onBackPressed () {}

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Ad SDK setup
        StartAppSDK.init(this, AppState.appId, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_pre_page);

        adController = new AdController(this);
        adController.nextIntent = new Intent(this, addedDevices.class);
        adController.nextButton = findViewById(R.id.nextButton);
        adController.loadInterstitial();
    }

    /**
     * Hides the button at once so it cannot be tapped again while the ad or the next screen opens.
     */
    public void showAds(View view) {
        adController.nextButton.setVisibility(View.GONE);
        adController.onNextPressed();
    }
}
