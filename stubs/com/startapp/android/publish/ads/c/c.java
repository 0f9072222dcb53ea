/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): the callbacks of a banner, a(view) loaded
 * and b(view) failed.
 */
package com.startapp.android.publish.ads.c;

import android.view.View;

public interface c {

    void a(View view);

    void b(View view);

    void c(View view);
}
