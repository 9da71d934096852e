/*
 * View binding for the retry view that LoadingBinding's retryStub inflates. bind finds the image,
 * the message text and the retry text view by id, returns them typed, and throws
 * NullPointerException naming the first one missing. Every entry point ends in bind, so a
 * malformed layout fails at once.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the empty_retry layout, which empty_loading_retry inflates from its stub.
 */
public final class RetryBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root of any other type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView retryImage;

  @NonNull
  public final TextView retryMessage;

  /**
   * Typed as TextView, so any view of that class or a subclass in the layout binds here.
   */
  @NonNull
  public final TextView retryButton;

  public RetryBinding(@NonNull LinearLayout rootView, @NonNull ImageView retryImage,
        @NonNull TextView retryMessage, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.retryImage = retryImage;
    this.retryMessage = retryMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent's layout params are still applied; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.empty_retry, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also runs for a freshly inflated root, so a layout missing a child fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static RetryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.empty_retry_img;
      ImageView retryImage = ViewBindings.findChildViewById(rootView, id);
      if (retryImage == null) {
        break missingId;
      }

      id = R.id.empty_retry_message;
      TextView retryMessage = ViewBindings.findChildViewById(rootView, id);
      if (retryMessage == null) {
        break missingId;
      }

      id = R.id.empty_retry_retry;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new RetryBinding((LinearLayout) rootView, retryImage, retryMessage, retryButton);
    }
    // Reached only through break missingId; id holds the first child not found, and the message
    // reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
