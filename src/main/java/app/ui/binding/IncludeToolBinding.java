/*
 * Binding for a layout that is one Toolbar: rootView and toolbar hold the same object, so either
 * can be used, and bind has no children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the include_tool layout, whose root is the Toolbar itself. An include tag gives that root
 * the include's id, so bind takes the included view as it is.
 */
public final class IncludeToolBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  public IncludeToolBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the Toolbar as the returned view; with true, inflate would
    // return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.include_tool, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolBinding bind(@NonNull View rootView) {
    // The root is the only view, so the only check is for a null root. A root that is not a
    // Toolbar throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    Toolbar toolbar = (Toolbar) rootView;
    return new IncludeToolBinding(toolbar, toolbar);
  }
}
