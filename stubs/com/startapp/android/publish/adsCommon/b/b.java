/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): the callbacks of a load, a(ad) loaded and
 * b(ad) failed.
 */
package com.startapp.android.publish.adsCommon.b;

import com.startapp.android.publish.adsCommon.a_2;

public interface b {

    void a(a_2 ad);

    void b(a_2 ad);
}
