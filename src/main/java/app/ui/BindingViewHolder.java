/*
 * Wraps a ViewBinding in a RecyclerView row holder. The binding's root view becomes the row, and
 * the binding stays reachable so adapters can fill its views.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for row views
 *
 */
public final class BindingViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
  public final T binding;

  public BindingViewHolder(T binding) {
    super(binding.getRoot());
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.binding = binding;
  }

  public final T getBinding() {
    return binding;
  }
}
