/*
 * Shows an overlay that is in one of two modes: a progress spinner with text, or a retry panel
 * with a message, button text and an image. Every show method first calls updateVisibility, which
 * sets the root, spinner and text visibility and inflates the retry panel from its stub the first
 * time it is needed, so bindingRetry stays null until the first showRetry or showMessage. A retry
 * click handler is attached only if setOnRetryClickListener was called before showRetry or
 * showMessage. hide turns off the root alone and leaves the child views as they were.
 */
package app.ui.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import app.res.LayoutIds;
import app.res.binding.LoadingBinding;
import app.res.binding.RetryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyLoadingView implements EmptyViewProxy {

  @SuppressLint("InflateParams")
  public final View rootView;
  /**
   * Null until updateVisibility first inflates the retry stub; every read is checked and throws if
   * it is still unset.
   */
  public RetryBinding bindingRetry;
  public LoadingBinding loadingBinding;
  /**
   * Read when showRetry or showMessage runs and again at click time, so it must be set before
   * those calls for the panel to respond.
   */
  public OnRetryClickListener onRetryClickListener;

  public EmptyLoadingView(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

    // Inflated with no parent and not attached, so the caller has to add rootView to a container
    // itself.
    View view = LayoutInflater.from(context).inflate(LayoutIds.empty_loading_retry,
        null,
        false);
    LoadingBinding binding = LoadingBinding.bind(view);
    Intrinsics.checkNotNullExpressionValue(binding, "bind(it)");
    this.loadingBinding = binding;
    Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.\u2026inding.bind(it)\n        }");
    this.rootView = view;
  }


  @Override public void showLoading(String message, int drawableRes) {
    Intrinsics.checkNotNullParameter(message, "message");
    // Runs first so that a retry panel left from an earlier call is hidden while loading shows.
    updateVisibility(true, true, false);
    loadingBinding.loadingText.setText(message);
    ProgressBar progressBar = loadingBinding.progressBar;
    // Keep the old drawable bounds so the new indeterminate drawable is laid out the same way
    Rect oldBounds = null;
    if (progressBar.getIndeterminateDrawable() != null) {
      oldBounds = progressBar.getIndeterminateDrawable().getBounds();
    }

    progressBar.setIndeterminateDrawable(
        ResourcesCompat.getDrawable(getRootView().getContext().getResources(),
            drawableRes, null));
    // Bounds are copied across only when the old drawable existed; otherwise the new drawable
    // keeps the bounds it was loaded with.
    if (oldBounds != null)
      progressBar.getIndeterminateDrawable().setBounds(oldBounds);

  }

  /**
   * The listener is looked up when the click happens, so a listener replaced after showRetry is
   * the one invoked.
   */
  private static void handleRetryClick(final EmptyLoadingView loadingView, View v) {
    OnRetryClickListener listener = loadingView.onRetryClickListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("onRetryClickListener");
    }
    listener.onRetryClick();
  }

  @Override public void showRetry(String message, String buttonText,
      int drawableRes) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(buttonText, "buttonText");
    // Besides switching modes, this call inflates the retry panel if needed, so bindingRetry is
    // already set when the checks below run.
    updateVisibility(true, false, true);
    RetryBinding binding = bindingRetry;
    if (bindingRetry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
    }
    binding.retryMessage
        .setText(message);
    binding = bindingRetry;
    if (bindingRetry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
    }
    binding.retryButton
        .setText(buttonText);
    binding = bindingRetry;
    if (bindingRetry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
    }
    binding.retryImage
        .setImageResource(drawableRes);
    // Without a listener no handler is attached here, though one set by an earlier call stays on
    // the panel.
    if (onRetryClickListener != null) {
      binding = bindingRetry;
      if (bindingRetry == null) {
        Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
      }
      // The click handler goes on the whole retry panel root, not on the button alone.
      View view = binding.getRoot();
      view.setOnClickListener(v -> handleRetryClick(EmptyLoadingView.this,
          v));
    }
  }

  private static void handleMessageRetryClick(final EmptyLoadingView loadingView, View ignore) {
    OnRetryClickListener listener = loadingView.onRetryClickListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("onRetryClickListener");
    }
    listener.onRetryClick();
  }

  @Override public void showMessage(String message, String buttonText,
      int drawableRes) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(buttonText, "buttonText");
    // Uses the same retry panel as showRetry; the two differ only in the defaults
    // EmptyViewDefaults supplies for them.
    updateVisibility(true, false, true);
    RetryBinding binding = bindingRetry;
    if (bindingRetry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
    }

    binding.retryMessage
        .setText(message);
    binding = bindingRetry;
    if (bindingRetry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
    }

    binding.retryButton
        .setText(buttonText);
    binding = bindingRetry;
    if (bindingRetry == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
    }

    binding.retryImage
        .setImageResource(drawableRes);
    if (onRetryClickListener != null) {
      binding = bindingRetry;
      if (bindingRetry == null) {
        Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
      }

      View view = binding.getRoot();
      view.setOnClickListener(v -> {
        handleMessageRetryClick(EmptyLoadingView.this,
            v);
      });

    }
  }


  /**
   * When visible is false only the root is hidden, loadVisible and retryVisible are ignored, and
   * the children keep their last visibility.
   */
  public final void updateVisibility(boolean visible, boolean loadVisible, boolean retryVisible) {
    if (visible) {
      this.getRootView().setVisibility(View.VISIBLE);
      this.loadingBinding.progressBar.setVisibility(loadVisible ? View.VISIBLE : View.GONE);
      this.loadingBinding.loadingText.setVisibility(loadVisible ? View.VISIBLE : View.GONE);
      if (retryVisible) {
        // The retry layout is inflated lazily from its stub the first time it is needed
        if (bindingRetry == null) {
          RetryBinding inflated = RetryBinding.bind(
              loadingBinding.retryStub
                  .inflate());
          Intrinsics.checkNotNullExpressionValue(inflated, "bind(\n                  \u2026e()\n                    )");
          bindingRetry = inflated;
        }
        RetryBinding binding = bindingRetry;
        if (bindingRetry == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
        }
        binding.getRoot().setVisibility(View.VISIBLE);
      } else {
        // If the retry panel was never shown there is nothing to hide, and no inflation happens.
        if (bindingRetry != null) {
          RetryBinding binding = bindingRetry;
          if (bindingRetry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRetry");
          }
          binding.getRoot().setVisibility(View.GONE);
        }
      }
    } else {
      this.getRootView().setVisibility(View.GONE);
    }

  }

  public void setOnRetryClickListener(OnRetryClickListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.onRetryClickListener = listener;
  }

  @Override public View getRootView() {
    return rootView;
  }

  public void hide() {
    updateVisibility(false, false, false);
  }

  public interface OnRetryClickListener {
    void onRetryClick();
  }

}
