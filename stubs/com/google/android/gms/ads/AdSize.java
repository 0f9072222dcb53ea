/*
 * Stand-in for Google's AdMob SDK (stubs/, see README.md): the size of a banner, of which only its
 * height in dp is used here.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** The standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
