/*
 * Splash screen that fades the logo in and, when a network is up, reads the ad ids from the
 * Firebase Realtime Database, then fades out into PreMain. Each of the three paths (loaded,
 * cancelled or offline) ends in fadeOutThenStart, so the app always moves on. Only a successful
 * read changes the ids in AppState.
 */
package com.braderia.tvboxlp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class PreSplash extends AppCompatActivity {

    private ImageView logoView;
    private Context context;
    private Intent mainIntent;

    /**
     * True only when an active network reports connected or connecting. A missing
     * ConnectivityManager counts as offline.
     */
    private boolean isNetworkAvailable () {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_load);

        logoView = (ImageView) findViewById(R.id.logo);
        mainIntent = new Intent(this, PreMain.class);

        // Fades the logo in over 250 ms after a 250 ms delay.
        AppState.fadeIn(logoView, 250, 250);

        context = this;

        // Load the ad ids from the database when connected to the Internet
        if (isNetworkAvailable()) {

            // A single read of the database root; the listener gets one result and is then
            // removed.
            FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange (DataSnapshot snapshot) {

                    // String.valueOf turns a missing child, whose value is null, into the text
                    // "null", and that text is stored as the id.
                    AppState.bannerAdId = String.valueOf(snapshot.child("ad_mob_banner").getValue());
                    AppState.appId = String.valueOf(snapshot.child("start_app_id").getValue());
                    AppState.interstitialAdId = String.valueOf(snapshot.child("ad_mob_inter").getValue());

                    AppState.fadeOutThenStart(logoView, mainIntent, context);

                    Log.d("CAST", "S_ID: "+AppState.appId);
                }

                @Override
                public void onCancelled (DatabaseError databaseError) {
                    AppState.fadeOutThenStart(logoView, mainIntent, context);
                }
            });
        }
        else {
            // When offline, the ids keep whatever values they already hold.
            AppState.fadeOutThenStart(logoView, mainIntent, this);
        }
    }
}
