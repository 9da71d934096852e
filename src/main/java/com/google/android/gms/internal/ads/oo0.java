package com.google.android.gms.internal.ads;

import android.content.Context;

public final class oo0 implements zh2 {
    public Context b;
    public String c;
    public final go0 a;

    public oo0(go0 a, no0 marker) {
        this.a = a;
    }

    @Override
    public final zh2 a(Context b) {
        // getClass() dereferences the argument, so null throws NullPointerException here rather
        // than later.
        b.getClass();
        this.b = b;
        return this;
    }

    @Override
    public final zh2 o(String c) {
        c.getClass();
        this.c = c;
        return this;
    }

    @Override
    public final ai2 c() {
        // Both a() and o() are expected before c(). Each field goes through k14.c before ro0 is
        // built.
        k14.c(this.b, Context.class);
        k14.c(this.c, String.class);
        return new ro0(a, this.b, this.c, null);
    }

}
