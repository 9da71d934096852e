/*
 * Resumes a suspended Boolean continuation with false when the negative button of the
 * MaterialDialog that createTipDialog shows for an Activity host is pressed. The untyped invoke
 * casts its argument to MaterialDialog and forwards it to the typed invoke, then returns Unit as
 * Function1 requires.
 */
package app.dialog;

import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityNegativeCallback extends Lambda
        implements Function1 {

    /**
     * The caller's continuation, cast from Continuation<? super Boolean>, which is resumed on each
     * click.
     */
    public final Continuation<Boolean> continuation;

    public void invoke(final MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            // Any exception thrown while resuming is printed and logged under tag Lang, with an
            // empty message if it has none, and does not escape into the dialog's click handling.
            this.continuation.resumeWith(Boolean.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", e.getMessage() == null ? "" : e.getMessage());
        }
    }

    @Override
    public Object invoke(final Object dialog) {
        this.invoke((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public ActivityNegativeCallback(final Continuation<? super Boolean> continuation) {
        super(1);
        this.continuation = (Continuation<Boolean>) continuation;
    }

}
