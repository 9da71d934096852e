/*
 * Turns a TipDialogData into a function that takes a Continuation<Boolean>, asks the user to
 * confirm and resumes with the answer. createTipDialog returns null when no data is given;
 * otherwise the returned function captures host and data and branches on the host's type when it
 * is invoked. For Activity and Fragment hosts it shows a MaterialDialog that cannot be dismissed
 * without a button, and whose buttons carry the positive and negative callback classes, which
 * resume the same continuation with true or false.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TipDialogKt {

    public static final Function1<Continuation<? super Boolean>, Unit> createTipDialog(
            Object host,
            TipDialogData data
    ) {
        Intrinsics.checkNotNullParameter(host, "host");

        // A null data gives a null function, not one that resumes immediately, so callers must
        // check the result before invoking it.
        if (data == null) {
            return null;
        }

        // Shows the tip dialog for an Activity or Fragment and resumes with the chosen answer;
        // any other Context resumes with true at once.
        final class TipDialogCallback extends Lambda implements Function1 {

            @SuppressWarnings("unchecked")
            public final void invoke(Continuation<? super Boolean> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "continuation");
                // Activity is tested before Context because every Activity is a Context; in the
                // opposite order Activity hosts would skip the dialog and resume with true.
                if (host instanceof Activity) {
                    Context context = (Context) host;
                    MaterialDialog appDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                    appDialog.message(null, data.getMessage(), null);
                    appDialog.negativeButton(null, data.getNegativeText(), new ActivityNegativeCallback(continuation));
                    appDialog.positiveButton(null, data.getPositiveText(), new ActivityPositiveCallback(continuation));
                    // Back presses and outside taps therefore do not close the dialog without an
                    // answer, so the continuation is resumed through one of the two buttons.
                    appDialog.cancelable(false);
                    appDialog.cancelOnTouchOutside(false);
                    appDialog.show();
                } else if (host instanceof Fragment) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached, so the function must be invoked while the fragment has an
                    // activity.
                    FragmentActivity activity = ((Fragment) host).requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "host.requireActivity()");
                    MaterialDialog appDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    appDialog.message(null, data.getMessage(), null);
                    appDialog.negativeButton(null, data.getNegativeText(), new FragmentNegativeCallback(continuation));
                    appDialog.positiveButton(null, data.getPositiveText(), new FragmentPositiveCallback(continuation));
                    appDialog.cancelable(false);
                    appDialog.cancelOnTouchOutside(false);
                    appDialog.show();
                } else if (host instanceof Context) {

                    try {
                        continuation.resumeWith(Boolean.TRUE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Lang", e.getMessage() == null ? "" : e.getMessage());
                    }
                } else {
                    // Any other host makes invoke throw, so the continuation is not resumed and
                    // the exception reaches whoever invoked the function.
                    throw new IllegalArgumentException("looks like no Context");
                }
            }

            TipDialogCallback() {
                super(1);
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object invoke(Object value) {
                this.invoke((Continuation<? super Boolean>) value);
                return Unit.INSTANCE;
            }

        }

        return new TipDialogCallback();
    }

}
