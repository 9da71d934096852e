package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
                public final boolean onKey(View view, int i, KeyEvent event) {

                  return DismissablePopup.dismissOnBack(DismissablePopup.this, view, i, event);
                }
              });
    }
  }

  public static final boolean dismissOnBack(DismissablePopup this$0, View view, int i, KeyEvent event) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // 4 is KeyEvent.KEYCODE_BACK. The key action is not checked, so the first back event dismisses
    // the popup. Returning true consumes the event.
    if (i == 4) {
      this$0.dismiss();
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
    // -2 is WRAP_CONTENT.
    setHeight(-2);
    setWidth(-2);
    // Goes through the override below, which installs a transparent background.
    setOutsideTouchable(true);
    setFocusable(true);
  }

  public final int measureSpec(int dimension) {
    int i = -2;
    // WRAP_CONTENT maps to UNSPECIFIED (0) and any other value to EXACTLY (1 << 30). For example,
    // 300 gives EXACTLY 300.
    int mode = dimension == i ? 0 : 1 << 30;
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
        // ColorDrawable(0) is fully transparent. A background that is already set is kept.
        super.setBackgroundDrawable(new ColorDrawable(0));
      }
    } else {
      super.setBackgroundDrawable(null);
    }
  }
}
