/*
 * Binds the dialog_torrent_choose layout. Under a ConstraintLayout root it exposes a select-all
 * CheckBox, a RecyclerView list and six TextViews (allSize, cancel, desName, desSize, download,
 * name). Both inflate overloads end in bind, which resolves eight ids in a fixed order and returns
 * a binding only when every one is found; otherwise it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TorrentChooseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id files_all_select; every other field likewise comes from an id with the files_
   * prefix.
   */
  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TextView allSize;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView desName;

  @NonNull
  public final TextView desSize;

  @NonNull
  public final TextView download;

  /**
   * This binding only locates the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  /**
   * Six TextView parameters share one type, so a reordered call compiles but binds the wrong
   * views; bind passes them in declaration order.
   */
  public TorrentChooseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectAll, @NonNull TextView allSize, @NonNull TextView cancel,
      @NonNull TextView desName, @NonNull TextView desSize, @NonNull TextView download,
      @NonNull RecyclerView list, @NonNull TextView name) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.allSize = allSize;
    this.cancel = cancel;
    this.desName = desName;
    this.desSize = desSize;
    this.download = download;
    this.list = list;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorrentChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without container layout params, for the
    // caller to place through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TorrentChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, when given, supplies layout params and must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_torrent_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorrentChooseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.files_all_select;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.files_all_size;
      TextView allSize = ViewBindings.findChildViewById(rootView, id);
      if (allSize == null) {
        break missingId;
      }

      id = R.id.files_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.files_des_name;
      TextView desName = ViewBindings.findChildViewById(rootView, id);
      if (desName == null) {
        break missingId;
      }

      id = R.id.files_des_size;
      TextView desSize = ViewBindings.findChildViewById(rootView, id);
      if (desSize == null) {
        break missingId;
      }

      id = R.id.files_download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // list is checked seventh, so if both files_list and files_name are absent the message
      // reports files_list.
      id = R.id.files_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.files_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new TorrentChooseDialogBinding((ConstraintLayout) rootView, selectAll, allSize, cancel,
          desName, desSize, download, list, name);
    }
    // For example, a layout lacking files_des_size but holding the three ids checked before it
    // produces a message ending in id/files_des_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
