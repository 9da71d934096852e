/*
 * Holds the views of one view_setting_summary row: a LinearLayout root with a title and a summary
 * TextView. inflate builds the row detached, attaches it to parent on request, and hands it to
 * bind, which resolves the children by ID in order and throws on the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the view_setting_summary row: a clickable title with a summary line.
 */
public final class SummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Found under the ID setting_subtitle.
   */
  @NonNull
  public final TextView summaryText;

  public SummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
        @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_setting_summary, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // Checked before the subtitle; if both are missing, the exception names setting_title only.
      id = R.id.setting_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.setting_subtitle;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout or the cast throws.
      return new SummaryBinding((LinearLayout) rootView, titleText, summaryText);
    }
    // id still holds the ID tried last, so the message points at the child that stopped bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
