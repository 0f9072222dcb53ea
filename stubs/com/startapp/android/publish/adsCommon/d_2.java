/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): an interstitial that, shown here, closes at
 * once. Listeners are called on the main thread.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d_2 extends a_2 {

    private boolean loaded;

    public d_2(Context context) {}

    /** Turns off the splash ad; there is none to show here. */
    public static void q() {}

    /** Loads the ad: a(ad) when the app id is set, else b(ad) with j() telling why. */
    public void a(final com.startapp.android.publish.adsCommon.b.b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e_2.hasAppId()) {
                    loaded = true;
                    listener.a(d_2.this);
                } else {
                    errorMessage = "No app id";
                    listener.b(d_2.this);
                }
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean m() {
        return loaded;
    }

    /** Shows the ad, which closes at once: the listener's a(ad) is called. */
    public void a(final com.startapp.android.publish.adsCommon.b.a listener) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(d_2.this);
            }
        });
    }
}
