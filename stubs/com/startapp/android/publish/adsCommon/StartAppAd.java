/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): an interstitial that, shown here, closes at
 * once. Listeners are called on the main thread.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private boolean loaded;

    public StartAppAd(Context context) {}

    /** Turns off the splash ad; there is none to show here. */
    public static void disableSplash() {}

    /**
     * Loads the ad: onReceiveAd when the app id is set, else onFailedToReceiveAd with
     * getErrorMessage() telling why.
     */
    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (StartAppSDK.hasAppId()) {
                    loaded = true;
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    errorMessage = "No app id";
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isReady() {
        return loaded;
    }

    /** Shows the ad, which closes at once: the listener's adHidden is called. */
    public void showAd(final AdDisplayListener listener) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adHidden(StartAppAd.this);
            }
        });
    }
}
