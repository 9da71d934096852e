/*
 * Wraps one MaterialDialog built with the library's default behavior. The setters fill its message
 * and buttons from string resources, show displays it, and getView exposes its layout.
 */
package app.dialog2;

import android.content.Context;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's dialog: a MaterialDialog with the calls the app makes on it.
 */
public final class AppDialog {

    public final MaterialDialog dialog;

    public AppDialog(Context context) {
        this.dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
    }

    /**
     * The dialog's root layout, for finding or adding views in it.
     */
    public final DialogLayout getView() {
        return dialog.getView();
    }

    public final void setMessage(@StringRes int message) {
        // The nulls leave both the literal text and the message's extra settings unset, so only
        // the resource text is used.
        dialog.message(message, null, null);
    }

    public final void setPositiveButton(@StringRes int text, Function1<? super MaterialDialog, Unit> click) {
        // click receives the dialog when the button is pressed; the null leaves the button's
        // literal text unset.
        dialog.positiveButton(text, null, click);
    }

    public final void setNegativeButton(@StringRes int text, Function1<? super MaterialDialog, Unit> click) {
        dialog.negativeButton(text, null, click);
    }

    public final void show() {
        dialog.show();
    }
}
