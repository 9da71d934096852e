/*
 * Shows a confirm dialog with an optional message and an optional checkbox. Its layout is inflated
 * in onCreate, where the cancel and ok buttons are wired. Ok passes the checkbox state to the
 * callback and then dismisses the dialog, while cancel only dismisses it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennorex.app.torrent.R;

import app.ui.binding.DialogDeleteWithFileBinding;
import app.util.UiUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends Dialog {
  public final String message;
  public final boolean showCheckbox;
  public final Function1<Boolean, Unit> onOk;
  /**
   * Set only in onCreate, and it stays null until that runs.
   */
  public DialogDeleteWithFileBinding binding;

  public ConfirmDialog(Context ctx,
                       String message,
                       boolean showCheckbox,
                       Function1<? super Boolean, Unit> onOk) {
    super(ctx, R.style.common_dialog);
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(onOk, "onOk");
    this.message = message;
    this.showCheckbox = showCheckbox;
    this.onOk = (Function1<Boolean, Unit>) onOk;
  }

  public ConfirmDialog(Context ctx,
                       String message,
                       boolean showCheckbox,
                       Function1<? super Boolean, Unit> callback,
                       int mask,
                       DefaultConstructorMarker marker) {
    // Bit 2 of mask replaces the message with an empty string. Bit 4 forces the checkbox to show.
    // For example, mask = 6 gives no message and a visible checkbox.
    this(ctx, ((mask & 2) != 0) ? "" : message,
            ((mask & 4) != 0) || showCheckbox,
            callback
    );
  }

  /**
   * Mask 6 sets both bits, so this dialog always has no message and always shows its checkbox.
   */
  public ConfirmDialog(Context ctx, Function1<? super Boolean, Unit> callback) {
    this(ctx, "", false, callback, 6, null);
  }

  /**
   * Throws if read before onCreate has set the binding.
   */
  public final DialogDeleteWithFileBinding getBinding() {
    DialogDeleteWithFileBinding binding = this.binding;
    if (binding != null) {
      return binding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }

  public final void setBinding(DialogDeleteWithFileBinding dialogDeleteWithFileBinding) {
    Intrinsics.checkNotNullParameter(dialogDeleteWithFileBinding, "<set-?>");
    this.binding = dialogDeleteWithFileBinding;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DialogDeleteWithFileBinding binding = DialogDeleteWithFileBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
    setBinding(binding);
    // The binding must be stored before getBinding is used here and in the listeners.
    setContentView(getBinding().getRoot());


    getBinding().cancel.setOnClickListener(v -> onCancelClicked(this, v));

    getBinding().ok.setOnClickListener(v -> onOkClicked(this, v));

    // When the checkbox is requested it keeps the visibility the layout gives it.
    if (!showCheckbox) {
      getBinding().checkBox.setVisibility(View.GONE);
    }

    // An empty message leaves the name view at the layout's own visibility.
    if (message.length() > 0) {
      TextView tv = getBinding().name;
      tv.setVisibility(View.VISIBLE);
      tv.setText(message);
    }
  }

  /**
   * Dismisses without invoking the callback, so a cancel gives no result.
   */
  public static final void onCancelClicked(ConfirmDialog dialog, View view) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    UiUtils.dismissSafely(dialog);
  }

  /**
   * The callback runs before the dismiss, and it gets the checkbox state even when that box was
   * hidden.
   */
  public static final void onOkClicked(ConfirmDialog dialog, View view) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    Function1<Boolean, Unit> callback = dialog.onOk;
    CheckBox checkBox = dialog.getBinding().checkBox;
    callback.invoke(Boolean.valueOf(checkBox.isChecked()));
    UiUtils.dismissSafely(dialog);
  }
}
