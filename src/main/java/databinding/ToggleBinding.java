/*
 * Holds the views of one view_setting_toggle row: the LinearLayout root, the title, the summary
 * and the CheckBox that shows the setting. inflate builds the row detached, attaches it to parent
 * if asked, and calls bind. bind resolves title, subtitle and toggle by ID in that order and
 * throws for the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the view_setting_toggle row: title, summary and the toggle box.
 */
public final class ToggleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the ID setting_toggle_subtitle.
   */
  @NonNull
  public final TextView summaryText;

  /**
   * Bound from the ID setting_toggle.
   */
  @NonNull
  public final CheckBox checkBox;

  public ToggleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
        @NonNull TextView summaryText, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the row itself.
    View root = inflater.inflate(R.layout.view_setting_toggle, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.setting_toggle_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.setting_toggle_subtitle;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The box is looked up last, so if the title and the box are both missing, the message names
      // only the title.
      id = R.id.setting_toggle;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new ToggleBinding((LinearLayout) rootView, titleText, summaryText, checkBox);
    }
    // id holds the ID of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
