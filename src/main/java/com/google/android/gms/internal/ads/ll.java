package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Extends IInterface, so implementations can be handed across Binder.
 */
public interface ll extends IInterface {
    void b();

    void c();

    void d();

    void e();

    void w0(q7.z2_2 value);
}
