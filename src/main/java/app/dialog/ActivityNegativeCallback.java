package app.dialog;

import android.util.Log;

import app.dialog2.c_2;

import ld.i_2;
import ld.n_2;

import pd.d_2;

import xd.l_2;

import yd.m_2;

public final class ActivityNegativeCallback extends m_2
        implements l_2 {

    public final d_2<Boolean> continuation;

    public void invoke(final c_2 it) {
        yd.l_2.f(it, "it");
        // Resumes with false. An exception while resuming is printed and logged under the tag Lang
        // instead of propagating.
        try {
            i_2.a_2 resultCompanion = i_2.a;
            this.continuation.f(i_2.a(Boolean.FALSE));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", e.getMessage() == null ? "" : e.getMessage());
        }
    }

    @Override
    public Object j(final Object dialog) {
        this.invoke((c_2) dialog);
        return n_2.a;
    }

    @SuppressWarnings("unchecked")
    public ActivityNegativeCallback(final d_2<? super Boolean> continuation) {
        super(1);
        this.continuation = (d_2<Boolean>) continuation;
    }

}
