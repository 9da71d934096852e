package dialog;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import l3.f_2;

public final class DialogButtons {
   public static final boolean hasButtonsOrPrompt(DialogActionButtonLayout layout) {
      // A null layout counts as empty; otherwise one visible button is enough.
      if (layout == null) {
         return false;
      }
      return layout.getVisibleButtons().length != 0 || f_2.e(layout.getCheckBoxPrompt());
   }
}
