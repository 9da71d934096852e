/*
 * Binds the item_downloaded layout, exposing its ConstraintLayout root plus views for file name,
 * size and time, a more image, and a type image and text. inflate creates the tree without
 * attaching it, optionally adds it to parent, and passes it to bind. bind resolves six ids in
 * order and either builds the binding or throws with the resource name of the first missing id.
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

public final class DownloadedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  /**
   * Filled from the downloaded_type_img view, received by the constructor as typeImage;
   * downloadedTypeTxt likewise comes from typeText, found under downloaded_type_txt.
   */
  @NonNull
  public final ImageView downloadedTypeImg;

  @NonNull
  public final TextView downloadedTypeTxt;

  /**
   * Parameter order must match the call in bind: fileName, more, size, time, typeImage, typeText.
   * Swapping two TextView arguments still compiles but binds the wrong views.
   */
  public DownloadedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileName,
      @NonNull ImageView more, @NonNull TextView size, @NonNull TextView time,
      @NonNull ImageView typeImage, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.more = more;
    this.size = size;
    this.time = time;
    this.downloadedTypeImg = typeImage;
    this.downloadedTypeTxt = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.downloaded_file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.downloaded_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.downloaded_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.downloaded_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.downloaded_type_img;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.downloaded_type_txt;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails this cast with
      // ClassCastException.
      return new DownloadedItemBinding((ConstraintLayout) rootView, fileName, more, size, time,
          typeImage, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
