/*
 * Fetches the checkbox prompt held in an AppDialog's buttons layout and returns it as a plain
 * CheckBox, throwing IllegalStateException when it can't.
 */
package app.dialog.ext;

import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import app.dialog2.AppDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCheckBoxKt {
    public static final CheckBox getCheckBoxPrompt(AppDialog dialog) {
        // A null dialog fails here, before getView() is touched.
        Intrinsics.checkNotNullParameter(dialog, "$this$getCheckBoxPrompt");
        DialogActionButtonLayout buttonsLayout = dialog.getView().getButtonsLayout();
        AppCompatCheckBox appCompatCheckBox = buttonsLayout != null ? buttonsLayout.getCheckBoxPrompt() : null;
        if (appCompatCheckBox != null) {
            return appCompatCheckBox;
        }
        // The same message covers both a missing buttons layout and a layout whose checkbox prompt
        // is null.
        throw new IllegalStateException("The dialog does not have an attached buttons layout.");
    }
}
