/*
 * Binds the item_files layout, which holds a name TextView and two ImageViews (type image and play
 * video) under a ConstraintLayout root. inflate creates the views unattached and optionally adds
 * them to parent. bind then resolves the three ids in order, returning a binding only when all
 * exist and otherwise throwing with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView typeImage;

  /**
   * Bound from id play_video, which unlike the other two ids has no item_files prefix.
   */
  @NonNull
  public final ImageView playVideo;

  public FilesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ImageView typeImage, @NonNull ImageView playVideo) {
    this.rootView = rootView;
    this.name = name;
    this.typeImage = typeImage;
    this.playVideo = playVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_files, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.item_files_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_files_type_img;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both play_video and item_files_type_img reports
      // item_files_type_img.
      id = R.id.play_video;
      ImageView playVideo = ViewBindings.findChildViewById(rootView, id);
      if (playVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FilesItemBinding((ConstraintLayout) rootView, name, typeImage, playVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
