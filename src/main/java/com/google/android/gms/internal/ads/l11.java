package com.google.android.gms.internal.ads;

public final class l11 implements z61 {
    public final q7.z2_2 a;

    public l11(q7.z2_2 a) {
        this.a = a;
    }

    @Override
    public final void a(Object listener) {
        q7.z2_2 value = this.a;
        ((n11) listener).u(value);
    }
}
