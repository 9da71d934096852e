/*
 * Wraps the view_setting_empty layout, whose root is the only view kept. inflate creates it
 * detached, attaches it to parent on request, and passes the root to bind, which only wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the view_setting_empty row, a spacer whose height the binder sets. Only the root is
 * kept, so the only check is for a null root.
 */
public final class EmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public EmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the spacer itself rather than parent.
    View root = inflater.inflate(R.layout.view_setting_empty, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child is looked up, so a root of any view type is accepted.
    return new EmptyBinding(rootView);
  }
}
