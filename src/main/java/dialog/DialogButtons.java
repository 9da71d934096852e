/*
 * Tells whether a dialog's action-button layout shows anything, meaning at least one visible
 * button or a visible checkbox prompt; a null layout counts as empty.
 */
package dialog;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import com.afollestad.materialdialogs.utils.ViewsKt;

public final class DialogButtons {
   public static final boolean hasButtonsOrPrompt(DialogActionButtonLayout layout) {
      if (layout == null) {
         return false;
      }
      return layout.getVisibleButtons().length != 0 || ViewsKt.isVisible(layout.getCheckBoxPrompt());
   }
}
