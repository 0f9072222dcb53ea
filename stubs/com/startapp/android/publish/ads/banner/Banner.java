/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): a banner is a plain coloured bar. It loads
 * when the app id given to StartAppSDK is set and fails when it is empty, and tells the listener on
 * the main thread.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends View {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (StartAppSDK.hasAppId())
                    listener.onReceiveAd(Banner.this);
                else
                    listener.onFailedToReceiveAd(Banner.this);
            }
        });
    }
}
