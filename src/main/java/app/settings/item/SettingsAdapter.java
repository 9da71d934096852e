/*
 * Lists settings items, with each row's layout chosen by the item's own view type. build runs a
 * SettingsBuilder block to collect the items, then hands them to a new adapter. onCreateViewHolder
 * delegates to SettingViewHolder's factory, and onBindViewHolder lets the holder bind itself.
 */
package app.settings.item;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.ui.BaseListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SettingsAdapter extends BaseListAdapter<SettingItem, SettingViewHolder<?>> {

    public static final Companion companion = new Companion(null);

    /**
     * Kept for the binders, which reach it through the adapter passed to bind.
     */
    public final LifecycleOwner lifecycleOwner;

    public SettingsAdapter(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
    }


    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }


    @Override
    public void onBindViewHolder(SettingViewHolder<?> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position, this);
    }


    @Override
    public SettingViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return SettingViewHolder.companion.create(viewType, parent);
    }


    @Override
    public int getItemViewType(int position) {
        // The item's layout id doubles as the view type, so SettingViewHolder.create receives the
        // same id and picks the matching binder.
        return ((SettingItem) getItems().get(position)).getViewType();
    }


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SettingsAdapter build(LifecycleOwner lifecycleOwner, Function1<? super SettingsBuilder, Unit> block) {
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            Intrinsics.checkNotNullParameter(block, "block");
            SettingsBuilder builder = new SettingsBuilder();
            block.invoke(builder);
            SettingsAdapter adapter = new SettingsAdapter(lifecycleOwner);
            // Rows appear in the order in which the block added them.
            adapter.replaceAll(builder.getItems());
            return adapter;
        }
    }
}
