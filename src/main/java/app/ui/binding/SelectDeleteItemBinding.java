/*
 * Binds the item_select_delete layout: a ConstraintLayout root with a CheckBox, an ImageView for
 * the type and four TextViews (file name, size, time, type text). inflate produces the tree
 * unattached, optionally adds it to parent, and passes it to bind. bind resolves six ids in a
 * fixed order and either builds the binding or throws with the resource name of the first id not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectDeleteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  /**
   * Bound from id select_select.
   */
  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView typeImage;

  @NonNull
  public final TextView typeText;

  /**
   * fileName, size, time and typeText are all TextViews, so only the parameter order, matched by
   * bind's call, keeps each field on its own view.
   */
  public SelectDeleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileName, @NonNull CheckBox selectBox, @NonNull TextView size,
      @NonNull TextView time, @NonNull ImageView typeImage, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.selectBox = selectBox;
    this.size = size;
    this.time = time;
    this.typeImage = typeImage;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; addView below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeleteItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.select_file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.select_select;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.select_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // typeImage from select_type_img and typeText from select_type_txt are checked last, so a
      // layout lacking both reports select_type_img.
      id = R.id.select_type_img;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.select_type_txt;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SelectDeleteItemBinding((ConstraintLayout) rootView, fileName, selectBox, size,
          time, typeImage, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
