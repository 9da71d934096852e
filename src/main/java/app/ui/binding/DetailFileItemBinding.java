/*
 * Inflates or wraps the item_detail_file layout and exposes its ConstraintLayout root, check box
 * and two text views as final fields. inflate builds the view tree and passes it to bind. bind
 * looks each child up by id and either constructs the binding or throws naming the first id not
 * found, so bind never returns a binding with a null child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the CheckBox found under id detail_item_img.
   */
  @NonNull
  public final CheckBox image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  public DetailFileItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox image,
      @NonNull TextView name, @NonNull TextView size) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to
    // parent's type. Attachment, if requested, is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_detail_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFileItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.detail_item_img;
      CheckBox image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.detail_item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.detail_item_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DetailFileItemBinding((ConstraintLayout) rootView, image, name, size);
    }
    // id still holds the value assigned just before the failed lookup, so a layout lacking the
    // name view yields a message ending in id/detail_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
