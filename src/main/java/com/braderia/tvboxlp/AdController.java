/*
 * Wraps two ad SDKs so a screen can show a bottom banner and, before moving on, a full-screen ad.
 * loadInterstitial starts a Google Mobile Ads load. Only if that load fails is the StartApp ad
 * loaded, and the next button appears once either load ends. onNextPressed shows whichever ad is
 * ready and starts nextIntent when that ad closes, or at once if none is ready. Banners follow the
 * same order, with the StartApp banner added only after the Google banner fails. Callers set
 * nextButton and nextIntent before calling loadInterstitial.
 */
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
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class AdController {

    private Context context;
    private InterstitialAd interstitialAd;
    private StartAppAd startAppAd;
    private AdView bannerView;
    private AdRequest adRequest;
    private AdDisplayListener startAppListener;
    private LinearLayout bannerContainer;
    /**
     * Activity started when a full-screen ad closes or when no ad is ready; when null, nothing is
     * started.
     */
    Intent nextIntent;
    /**
     * Must be set before loadInterstitial, which hides it, and before any load callback, which
     * shows it again.
     */
    View nextButton = null;

    AdController (Context context) {
        this.context = context;
    }

    private void launchNextActivity () {
        if (nextIntent != null)
            context.startActivity (nextIntent);
    }

    private void showNextButton () {
        // Made visible first so that the fade from alpha 0 to 1, over 300 ms with no delay, can be
        // seen.
        nextButton.setVisibility(View.VISIBLE);
        AppState.fadeIn(nextButton, 0, 300);
    }

    /**
     * Fallback path, run only from InterstitialAdListener.onAdFailedToLoad. It starts the StartApp
     * load and builds the display listener that onNextPressed passes to showAd. Both success and
     * failure reveal the next button, so the user can move on even if neither ad loads.
     */
    private void setupInterstitialListeners () {

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd (Ad ad) {
                showNextButton();
                Log.d("CAST", "-> I_S (Loaded)");
            }

            @Override
            public void onFailedToReceiveAd (Ad ad) {
                showNextButton();
                Log.e("CAST", "-> I_S (Failed) "+ad.getErrorMessage());
            }
        });

        // Used by onNextPressed for the second provider. Only adHidden, the ad's closing, moves on
        // to nextIntent, and the rest are ignored.
        startAppListener = new AdDisplayListener() {
            @Override
            public void adHidden (Ad ad) {
                launchNextActivity();
            }

            @Override
            public void adDisplayed (Ad ad) {}

            @Override
            public void adClicked (Ad ad) {}

            @Override
            public void adNotDisplayed (Ad ad) {}
        };
    }

    private void loadFallbackBanner () {
        // Runs only when the container is still empty, so it holds at most one banner.
        if (bannerContainer.getChildCount() == 0) {

            // Reserves 125 px while the StartApp banner loads; the minimum is set back to 0 once
            // the banner arrives.
            bannerContainer.setMinimumHeight(125);

            Banner appBanner = new Banner(context, new BannerListener() {
                @Override
                public void onReceiveAd (View view) {
                    Log.d("CAST", "-> B_S (Loaded)");
                    bannerContainer.setMinimumHeight(0);
                }

                @Override
                public void onFailedToReceiveAd (View view) {
                    Log.e("CAST", "-> B_S (Failed)");
                    // On failure the container is hidden and emptied, so no blank band stays on
                    // screen.
                    bannerContainer.setVisibility(View.GONE);
                    bannerContainer.removeAllViews();
                }

                @Override
                public void onClick (View view) {}
            });
            bannerContainer.addView (appBanner);
        }
    }

    /**
     * Needs nextButton set, and hides it until a load callback reveals it. startAppAd is created
     * here but only loaded after the Google request fails.
     */
    void loadInterstitial () {
        nextButton.setVisibility(View.GONE);

        startAppAd = new StartAppAd(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AppState.interstitialAdId);
        interstitialAd.setAdListener(new InterstitialAdListener());

        // Load ad into Interstitial Ads
        adRequest = new AdRequest.Builder().build();
        // adRequest is kept so that reloadInterstitial can send the same request again.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The container is kept for the callbacks, which add the loaded banner or the fallback banner
     * to it.
     */
    void loadBanner (LinearLayout layout) {
        bannerContainer = layout;

        // Create the admob AdView
        bannerView = new AdView(context);
        bannerView.setAdUnitId(AppState.bannerAdId);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("CAST", "-> B_A (Loaded)");

                // Adds the banner only if the container has no child yet, which keeps a second
                // banner out.
                if (bannerContainer.getChildCount() == 0)
                    bannerContainer.addView (bannerView);
                super.onAdLoaded();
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
     * Requires loadInterstitial to have run, because interstitialAd is read directly. The order
     * is: the Google ad if it is loaded, otherwise the StartApp ad if it is ready, otherwise
     * straight to nextIntent.
     */
    void onNextPressed () {
        if (interstitialAd.isLoaded())
            interstitialAd.show();

        else {
            if (startAppAd.isReady())
                startAppAd.showAd(startAppListener);

            else
                launchNextActivity();
        }
    }

    void reloadInterstitial () {
        interstitialAd.loadAd(adRequest);
    }

    // Inner Classes

    public class InterstitialAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            showNextButton();
            Log.d("CAST", "-> I_A (Loaded)");
        }

        @Override
        public void onAdClosed() {
            launchNextActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e("CAST", "-> I_A (Failed) "+errorCode);
            // Switches to the StartApp fallback; the next button stays hidden until that load
            // ends.
            setupInterstitialListeners();
        }
    }
}
