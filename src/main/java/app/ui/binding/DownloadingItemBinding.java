/*
 * Binds the item_downloading layout: a ConstraintLayout root holding a ProgressBar, a more
 * ImageView and seven TextViews (left, peer, size, speed, status, status description, title).
 * inflate produces the view tree unattached, optionally adds it to parent, and delegates to bind.
 * bind checks nine ids one after another. It returns a binding only when all nine are present;
 * otherwise the exception names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView left;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView peer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView status;

  /**
   * Bound from the download_status_des view.
   */
  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView title;

  /**
   * The four consecutive TextView parameters size, speed, status and statusDescription share a
   * type, so the compiler cannot catch a reordered call; bind passes them in that order.
   */
  public DownloadingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView left,
      @NonNull ImageView more, @NonNull TextView peer, @NonNull ProgressBar progress,
      @NonNull TextView size, @NonNull TextView speed, @NonNull TextView status,
      @NonNull TextView statusDescription, @NonNull TextView title) {
    this.rootView = rootView;
    this.left = left;
    this.more = more;
    this.peer = peer;
    this.progress = progress;
    this.size = size;
    this.speed = speed;
    this.status = status;
    this.statusDescription = statusDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container even though the
    // inflater never attaches it; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.download_left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.download_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.download_peer;
      TextView peer = ViewBindings.findChildViewById(rootView, id);
      if (peer == null) {
        break missingId;
      }

      // The found view is cast to ProgressBar on assignment, so a view of another class under
      // download_progress throws ClassCastException here.
      id = R.id.download_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.download_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.download_speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.download_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.download_status_des;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DownloadingItemBinding((ConstraintLayout) rootView, left, more, peer, progress,
          size, speed, status, statusDescription, title);
    }
    // Because id is updated before each lookup, it equals the failing lookup's id here; a layout
    // lacking download_peer yields a message ending in id/download_peer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
