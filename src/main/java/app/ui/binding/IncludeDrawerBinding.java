/*
 * View binding for the include_drawer layout: inflate builds the tree and passes it to bind, which
 * finds the three drawer TextViews by id and keeps them with the root in one fixed object. Callers
 * attach click listeners to these fields; a missing entry makes bind throw a NullPointerException
 * naming the id.
 */
package app.ui.binding;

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
 * Binds the include_drawer layout: the drawer entries for the used-torrents history, the
 * downloaded history and the settings screen.
 */
public final class IncludeDrawerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView drawerUsedHistory;

  @NonNull
  public final TextView drawerDownloadedHistory;

  @NonNull
  public final TextView drawerSettings;

  public IncludeDrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerUsedHistory,
        @NonNull TextView drawerDownloadedHistory, @NonNull TextView drawerSettings) {
    this.rootView = rootView;
    this.drawerUsedHistory = drawerUsedHistory;
    this.drawerDownloadedHistory = drawerDownloadedHistory;
    this.drawerSettings = drawerSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so a caller gives a parent, or null with
   * attachToParent false.
   */
  @NonNull
  public static IncludeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the new root rather than the parent; adding it by
    // hand afterwards keeps bind working on the right view.
    View root = inflater.inflate(R.layout.include_drawer, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDrawerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.drawer_used_history;
      TextView drawerUsedHistory = ViewBindings.findChildViewById(rootView, id);
      if (drawerUsedHistory == null) {
        break missingId;
      }

      id = R.id.drawer_downloaded_history;
      TextView drawerDownloadedHistory = ViewBindings.findChildViewById(rootView, id);
      if (drawerDownloadedHistory == null) {
        break missingId;
      }

      id = R.id.drawer_settings;
      TextView drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new IncludeDrawerBinding((LinearLayout) rootView, drawerUsedHistory,
        drawerDownloadedHistory, drawerSettings);
    }
    // The resource name holds the package, type and entry, naming exactly which drawer entry was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
