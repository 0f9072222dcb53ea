package com.braderia.tvboxlp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.c.c;
import com.startapp.android.publish.adsCommon.d_2;

/**
 * One instance per screen. It loads a banner, with a second provider as fallback, and an
 * interstitial that stands between the next button and nextIntent.
 */
class AdController {

    private Context context;
    private InterstitialAd interstitialAd;
    private d_2 startAppAd;
    private AdView bannerView;
    private AdRequest adRequest;
    private com.startapp.android.publish.adsCommon.b.a startAppListener;
    private LinearLayout bannerContainer;
    Intent nextIntent;
    /**
     * Must be set before loadInterstitial, which hides it at once.
     */
    View nextButton = null;

    AdController (Context context1) {
        context = context1;
    }

    /**
     * With no nextIntent, a finished or skipped ad just stays on the current screen.
     */
    private void launchNextActivity () {
        if (nextIntent != null)
            context.startActivity (nextIntent);
    }

    private void showNextButton () {
        nextButton.setVisibility(View.VISIBLE);
        AppState.fadeIn(nextButton, 0, 300);
    }

    /**
     * Called only after the AdMob interstitial fails to load. Both callbacks reveal the next
     * button, so a failure still lets the user go on.
     */
    private void setupInterstitialListeners () {

        startAppAd.a(new com.startapp.android.publish.adsCommon.b.b() {
            @Override
            public void a (com.startapp.android.publish.adsCommon.a_2 ad) {
                showNextButton();
                Log.d("CAST", "-> I_S (Loaded)");
            }

            @Override
            public void b (com.startapp.android.publish.adsCommon.a_2 ad) {
                showNextButton();
                Log.e("CAST", "-> I_S (Failed) "+ad.j());
            }
        });

        // Used by onNextPressed for the second provider. Only its first callback moves on to
        // nextIntent, and the rest are ignored.
        startAppListener = new com.startapp.android.publish.adsCommon.b.a() {
            @Override
            public void a (com.startapp.android.publish.adsCommon.a_2 ad) {
                launchNextActivity();
            }

            @Override
            public void b (com.startapp.android.publish.adsCommon.a_2 ad) {}

            @Override
            public void c (com.startapp.android.publish.adsCommon.a_2 ad) {}

            @Override
            public void d (com.startapp.android.publish.adsCommon.a_2 ad) {}
        };
    }

    private void loadFallbackBanner () {
        // Runs only while the container is empty, so an AdMob banner already added is never joined
        // by a second one.
        if (bannerContainer.getChildCount() == 0) {

            // Reserves 125 px while loading. It drops to 0 on load, and the container is hidden
            // and emptied on failure.
            bannerContainer.setMinimumHeight(125);

            com.startapp.android.publish.ads.c.a_2 appBanner = new com.startapp.android.publish.ads.c.a_2(context, new c() {
                @Override
                public void a (View view) {
                    Log.d("CAST", "-> B_S (Loaded)");
                    bannerContainer.setMinimumHeight(0);
                }

                @Override
                public void b (View view) {
                    Log.e("CAST", "-> B_S (Failed)");
                    bannerContainer.setVisibility(View.GONE);
                    bannerContainer.removeAllViews();
                }

                @Override
                public void c (View view) {}
            });
            bannerContainer.addView (appBanner);
        }
    }

    /**
     * Requires nextButton, which stays hidden until a load or failure callback shows it.
     */
    void loadInterstitial () {
        nextButton.setVisibility(View.GONE);

        startAppAd = new d_2(context);

        interstitialAd = new InterstitialAd(context);
        // Empty if PreSplash could not load the ids.
        interstitialAd.setAdUnitId(AppState.interstitialAdId);
        interstitialAd.setAdListener(new InterstitialAdListener());

        // Load ad into Interstitial Ads
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    void loadBanner (LinearLayout layout) {
        // Kept for the listener and the fallback banner, which both use it later.
        bannerContainer = layout;

        // Create the admob AdView
        bannerView = new AdView(context);
        bannerView.setAdUnitId(AppState.bannerAdId);
        bannerView.setAdSize(AdSize.g);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void a() {
                Log.d("CAST", "-> B_A (Loaded)");

                // Adds the view only once, so later loads of the same AdView do not add it again.
                if (bannerContainer.getChildCount() == 0)
                    bannerContainer.addView (bannerView);
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("CAST", "-> B_A (Failed) "+errorCode);
                loadFallbackBanner();
                super.onAdFailedToLoad(errorCode);
            }
        });

        // load ad into Banner Ads
        bannerView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Tries the AdMob interstitial first, then the second provider, and otherwise goes straight to
     * nextIntent. On the ad paths the next screen is started from a listener.
     */
    void onNextPressed () {
        if (interstitialAd.a())
            interstitialAd.b();

        else {
            if (startAppAd.m())
                startAppAd.a(startAppListener);

            else
                launchNextActivity();
        }
    }

    /**
     * Reuses the first request. Valid only after loadInterstitial has created interstitialAd and
     * adRequest.
     */
    void reloadInterstitial () {
        interstitialAd.loadAd(adRequest);
    }

    // Inner Classes

    public class InterstitialAdListener extends AdListener {

        @Override
        public void a() {
            showNextButton();
            Log.d("CAST", "-> I_A (Loaded)");
        }

        @Override
        public void c() {
            launchNextActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e("CAST", "-> I_A (Failed) "+errorCode);
            setupInterstitialListeners();
        }
    }
}
