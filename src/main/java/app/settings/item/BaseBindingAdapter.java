/*
 * Gives dialog lists one way to create rows: every view type inflates the same DialogItemBinding,
 * and subclasses supply the binding and the item count.
 */
package app.settings.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.DialogItemBinding;
import app.ui.BindingViewHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingAdapter extends RecyclerView.Adapter<BindingViewHolder<DialogItemBinding>> {


    @Override
    public BindingViewHolder<DialogItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself. Passing parent
        // still applies its layout params to the row.
        DialogItemBinding dialogItemBinding = DialogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(dialogItemBinding, "inflate(\n               \u2026      false\n            )");
        return new BindingViewHolder<>(dialogItemBinding);
    }
}
