/*
 * Stand-in for Google's AdMob SDK (stubs/, see README.md): the callbacks of an ad, on the main
 * thread. The app overrides the ones it needs.
 */
package com.google.android.gms.ads;

public class AdListener {

    /** The ad loaded. */
    public void onAdLoaded() {}

    /** The ad closed. */
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}
}
