/*
 * View binding for the fragment layout: inflate builds the view tree and hands it to bind, which
 * looks up each required child by id and wraps them with the root in one object whose fields never
 * change. A missing child ends bind with a NullPointerException naming that id, and getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the fragment layout of a main-screen tab: the ad slot and the list inside its container.
 */
public final class FragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLay;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView listView;

  public FragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLay,
        @NonNull FrameLayout container, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.container = container;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes get no parent to apply to until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply only layout params; with true, inflate
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_lay;
      FrameLayout adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentBinding((LinearLayout) rootView, adLay, container, listView);
    }
    // getResourceName gives the full package:type/name form, so the message tells which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
