/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): a banner is a plain coloured bar. It loads
 * when the app id given to e_2 is set and fails when it is empty, and tells the listener on the
 * main thread.
 */
package com.startapp.android.publish.ads.c;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.adsCommon.e_2;

public class a_2 extends View {

    public a_2(Context context, final c listener) {
        super(context);
        setBackgroundColor(Color.rgb(0, 150, 136));
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (e_2.hasAppId())
                    listener.a(a_2.this);
                else
                    listener.b(a_2.this);
            }
        });
    }
}
