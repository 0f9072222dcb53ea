/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): the callbacks of a banner.
 */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
