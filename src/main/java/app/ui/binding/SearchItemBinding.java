/*
 * Binds the item_search layout, exposing three TextViews (description, hash, name) and a plain
 * View divider beneath a ConstraintLayout root. inflate creates the tree without attaching it,
 * optionally adds it to parent, and calls bind. bind resolves four ids in order and throws with
 * the first absent id's resource name, so every field of a binding it returns is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hash;

  /**
   * Typed as plain View, so any widget class under item_search_line satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  /**
   * Arguments are stored as given; only bind verifies they are non-null.
   */
  public SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView hash, @NonNull View divider, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.hash = hash;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search, parent, false);
    // Only reached with attachToParent true, where parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // description comes from item_search_des, the first id checked.
      id = R.id.item_search_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_search_hash;
      TextView hash = ViewBindings.findChildViewById(rootView, id);
      if (hash == null) {
        break missingId;
      }

      id = R.id.item_search_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_search_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast after all lookups succeed.
      return new SearchItemBinding((ConstraintLayout) rootView, description, hash, divider, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
