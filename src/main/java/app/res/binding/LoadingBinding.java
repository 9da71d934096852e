/*
 * View binding for the loading placeholder. inflate builds the layout, and bind checks that it
 * contains a progress bar, a message text and the retry ViewStub. bind then returns typed
 * references to those three views, or throws NullPointerException naming the first one missing.
 * Every entry point ends in bind, so a malformed layout fails at once rather than at first use.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the empty_loading_retry layout. The retry part stays a ViewStub until it is first
 * needed; RetryBinding binds it then.
 */
public final class LoadingBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout; a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingText;

  /**
   * Holds the stub itself. After the stub is inflated it leaves the view hierarchy, but this field
   * still points at it.
   */
  @NonNull
  public final ViewStub retryStub;

  public LoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
        @NonNull TextView loadingText, @NonNull ViewStub retryStub) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
    this.retryStub = retryStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent's layout params are still applied; the root is then
    // attached by hand only when asked.
    View root = inflater.inflate(R.layout.empty_loading_retry, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.empty_loading_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_loading_msg;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.empty_retry_stub;
      ViewStub retryStub = ViewBindings.findChildViewById(rootView, id);
      if (retryStub == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new LoadingBinding((LinearLayout) rootView, progressBar, loadingText, retryStub);
    }
    // Reached only through break missingId, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
