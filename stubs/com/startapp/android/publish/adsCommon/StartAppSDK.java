/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): its set-up, which keeps the app id. No ad
 * network can be reached here: an ad loads when the app id is set and fails when it is empty.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    private static String appId = "";

    /** Initialises the SDK with the app id. */
    public static void init(Context context, String id, boolean returnAdsEnabled) {
        // context and returnAdsEnabled are ignored here, unlike StartApp's init.
        appId = id;
    }

    /** Whether an ad can load: the app id is set. */
    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
