/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): an ad.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {

    String errorMessage;

    /** Why the ad failed to load. */
    public String getErrorMessage() {
        return errorMessage;
    }
}
