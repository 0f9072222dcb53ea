/*
 * Stand-in for StartApp's SDK (stubs/, see README.md): the callbacks of a shown ad; a(ad) is its
 * closing.
 */
package com.startapp.android.publish.adsCommon.b;

import com.startapp.android.publish.adsCommon.a_2;

public interface a {

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
