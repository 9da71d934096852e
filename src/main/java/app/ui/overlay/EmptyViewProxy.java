/*
 * Describes an overlay that shows loading, retry or message states and exposes its root view. The
 * nested EmptyViewDefaults class holds static bridges that fill in omitted arguments selected by a
 * bitmask, reading default strings through the root view's context and default drawables from
 * resource ids, and then call the matching interface method. Any non-null handler argument makes a
 * bridge throw instead.
 */
package app.ui.overlay;

import android.view.View;

import app.res.DrawableIds;
import app.res.StringIds;

import kotlin.jvm.internal.Intrinsics;

public interface EmptyViewProxy {
  /**
   * Default-argument bridges: each set bit in {@code mask} makes the matching argument take its default.
   */
  public static final class EmptyViewDefaults {
    public static void showLoading(EmptyViewProxy proxy,
        String message, int drawableId, int mask, Object handler) {
      // Callers must pass null here; any other value throws UnsupportedOperationException before
      // anything is shown.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayLoading");
      } else {
        // Bit 1 replaces the message and bit 2 the drawable, so mask 3 uses both defaults and mask
        // 0 passes both arguments through.
        if ((mask & 1) != 0) {
          message =
              proxy.getRootView().getContext().getString(StringIds.empty_tip_loading);
          Intrinsics.checkNotNullExpressionValue(message, "proxyView.context.getStr…string.empty_tip_loading)");
        }

        if ((mask & 2) != 0) {
          drawableId = DrawableIds.empty_loading_progress;
        }

        proxy.showLoading(message, drawableId);

      }
    }

    public static void showMessage(EmptyViewProxy proxy,  String message,
         String buttonText, int drawableId, int mask, Object handler){

      if (handler != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: displayMessage");
      } else {
        // Bit 1 picks the default message, bit 2 sets the button text to an empty string and bit 4
        // picks the default drawable; for example, mask 6 keeps the caller's message.
        if ((mask & 1) != 0) {
          message =
              proxy.getRootView().getContext().getString(StringIds.empty_tip_empty);
          Intrinsics.checkNotNullExpressionValue(message, "proxyView.context.getStr…R.string.empty_tip_empty)");
        }

        if ((mask & 2) != 0) {
          buttonText = "";
        }

        if ((mask & 4) != 0) {
          drawableId = DrawableIds.empty_empty;
        }

        proxy.showMessage(message, buttonText, drawableId);
    }
    }

    public static void showRetry(EmptyViewProxy proxy, String message, String buttonText, int drawableId, int mask, Object handler){
      if (handler != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: displayRetry");
      } else {
        if ((mask & 1) != 0) {
          message =
              proxy.getRootView().getContext().getString(StringIds.empty_tip_fail);
          Intrinsics.checkNotNullExpressionValue(message, "proxyView.context.getStr…(R.string.empty_tip_fail)");
        }

        // Unlike showMessage, bit 2 here loads a button label from string resources instead of
        // using an empty string.
        if ((mask & 2) != 0) {
          buttonText = proxy.getRootView().getContext()
              .getString(StringIds.empty_tip_retry_click);
          Intrinsics.checkNotNullExpressionValue(buttonText, "proxyView.context.getStr…ng.empty_tip_retry_click)");
        }

        // Bit 4 selects the error drawable; a mask of 7 replaces all three arguments.
        if ((mask & 4) != 0) {
          drawableId = DrawableIds.empty_load_err;
        }
        proxy.showRetry(message, buttonText, drawableId);
     }
    }
  }

  /**
   * drawableRes is a drawable resource id that the implementation loads into its progress
   * indicator.
   */
  void showLoading(String message, int drawableRes);

  void showRetry(String message, String buttonText, int drawableRes);

  View getRootView();

  void showMessage(String message, String buttonText, int drawableRes);
}
