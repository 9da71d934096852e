package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.c_2;

import ld.i_2;
import ld.n_2;

import pd.d_2;

import xd.l_2;

import yd.m_2;

public final class TipDialogKt {

    /**
     * Builds a one-argument callback. When it runs, it asks a yes/no question and resumes the
     * given continuation with the answer.
     */
    public static final l_2<d_2<? super Boolean>, n_2> createTipDialog(
            Object god,
            TipDialogData data
    ) {
        yd.l_2.f(god, "god");

        // When there is no data, no callback is built and the caller gets null.
        if (data == null) {
            return null;
        }

        // Shows the tip dialog for an Activity or Fragment and resumes with the chosen answer;
        // any other Context resumes with true at once.
        final class TipDialogCallback extends m_2 implements l_2 {

            @SuppressWarnings("unchecked")
            public final void invoke(d_2<? super Boolean> continuation) {
                yd.l_2.f(continuation, "continuation");
                // Activity is tested before Context because every Activity is also a Context.
                // Swapping the order would skip the dialog.
                if (god instanceof Activity) {
                    Context context = (Context) god;
                    c_2 appDialog = new c_2(context, null, 2, null);
                    c_2.i(appDialog, null, data.getMessage(), null, 5, null);
                    c_2.k(appDialog, null, data.getNegativeText(), new ActivityNegativeCallback(continuation), 1, null);
                    c_2.n(appDialog, null, data.getPositiveText(), new ActivityPositiveCallback(continuation), 1, null);
                    appDialog.b(false);
                    appDialog.a(false);
                    appDialog.show();
                } else if (god instanceof Fragment) {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when the callback runs.
                    FragmentActivity activity = ((Fragment) god).requireActivity();
                    yd.l_2.e(activity, "god.requireActivity()");
                    c_2 appDialog = new c_2(activity, null, 2, null);
                    c_2.i(appDialog, null, data.getMessage(), null, 5, null);
                    c_2.k(appDialog, null, data.getNegativeText(), new FragmentNegativeCallback(continuation), 1, null);
                    c_2.n(appDialog, null, data.getPositiveText(), new FragmentPositiveCallback(continuation), 1, null);
                    appDialog.b(false);
                    appDialog.a(false);
                    appDialog.show();
                } else if (god instanceof Context) {

                    // Any other Context, such as the application, gets true without being asked.
                    try {
                        i_2.a_2 resultCompanion = i_2.a;
                        continuation.f(i_2.a(Boolean.TRUE));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Lang", e.getMessage() == null ? "" : e.getMessage());
                    }
                } else {
                    // This is thrown when the callback runs, not when it is created.
                    throw new IllegalArgumentException("looks like no Context");
                }
            }

            TipDialogCallback() {
                super(1);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object j(Object value) {
                this.invoke((d_2<? super Boolean>) value);
                return n_2.a;
            }

        }

        return new TipDialogCallback();
    }

}
