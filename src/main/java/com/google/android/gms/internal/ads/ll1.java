package com.google.android.gms.internal.ads;

public final class ll1 implements km {
    public final qn2 a;

    public ll1(qn2 a) {
        this.a = a;
    }

    /**
     * The inner builder must be set on the outer builder before message.t, otherwise the copied
     * value is dropped.
     */
    @Override
    public final void a(co message) {
        qn2 source = this.a;
        xm builder = (xm) message.o().j();
        qn innerBuilder = (qn) message.o().O().j();
        innerBuilder.o(source.b.b.b);
        builder.p(innerBuilder);
        message.t(builder);
    }
}
