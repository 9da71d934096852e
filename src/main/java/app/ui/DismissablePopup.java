package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public class DismissablePopup extends PopupWindow {
  public final Context getContext() {
    return context;
  }

  public final Context context;

  public DismissablePopup(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    applyDefaults();
  }

  public final void bindKeyListener(View view) {
    if (view != null) {
      // The view must be focusable to receive key events at all.
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      view.setOnKeyListener(
              new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent event) {

                  return DismissablePopup.dismissOnBack(DismissablePopup.this, view, keyCode, event);
                }
              });
    }
  }

  public static final boolean dismissOnBack(DismissablePopup popup, View view, int keyCode, KeyEvent event) {
    Intrinsics.checkNotNullParameter(popup, "popup");
    // The key action is not checked, so the first back event dismisses the popup. Returning true
    // consumes the event.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      popup.dismiss();
      return true;
    }
    return false;
  }

  public final void applyDefaults() {
    // A failure to set the animation is only logged, and construction goes on.
    try {
      setAnimationStyle(android.R.style.Animation_Dialog);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("Lang", e.getMessage() == null ? "" : e.getMessage());
    }
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Goes through the override below, which installs a transparent background.
    setOutsideTouchable(true);
    setFocusable(true);
  }

  public final int measureSpec(int dimension) {
    // WRAP_CONTENT maps to UNSPECIFIED and any other value to EXACTLY. For example, 300 gives
    // EXACTLY 300.
    int mode = dimension == ViewGroup.LayoutParams.WRAP_CONTENT
            ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dimension), mode);
  }

  @Override
  public void setContentView(View contentView) {
    Intrinsics.checkNotNullParameter(contentView, "contentView");
    super.setContentView(contentView);

    // Measures right after setting the content, using the current width and height, so a measured
    // size is ready before the popup is shown.
    getContentView().measure(measureSpec(getWidth()), measureSpec(getHeight()));
    bindKeyListener(contentView);
  }

  /**
   * Sets a transparent background when touchable and none is set yet,
   * and removes the background otherwise.
   *
   * @param touchable whether touches outside the popup are handled
   */
  @Override
  public void setOutsideTouchable(boolean touchable) {
    super.setOutsideTouchable(touchable);
    if (touchable) {
      if (getBackground() == null) {
        // A background that is already set is kept.
        super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    } else {
      super.setBackgroundDrawable(null);
    }
  }
}
