/*
 * Stand-in for Google's AdMob SDK (stubs/, see README.md): the size of a banner, in dp.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** The standard 320 x 50 banner. */
    public static final AdSize g = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
