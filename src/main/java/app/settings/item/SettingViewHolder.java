/*
 * Base view holder for settings rows: it holds a view binding and binds itself against the adapter
 * at a given position. Companion.create is the factory the adapter calls. It maps each of six
 * layout ids, which items return as their view type, to the matching binding and binder subclass.
 * Any other view type throws NotImplementedError, so a new item kind needs a branch here as well
 * as its own binding and binder.
 */
package app.settings.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import databinding.EmptyBinding;
import databinding.ExplainBinding;
import databinding.RadioBinding;
import databinding.SummaryBinding;
import databinding.TitleBinding;
import databinding.ToggleBinding;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettingViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public static final Companion companion = new Companion(null);

    public final T binding;


    public SettingViewHolder(T binding) {
        // The binding's root becomes the item view, so getBinding and itemView refer to the same
        // layout.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final T getBinding() {
        return this.binding;
    }

    /**
     * Receives the adapter rather than an item, so each binder looks up its item by position and
     * can reach the adapter's lifecycle owner.
     */
    public abstract void bind(int position, SettingsAdapter adapter);


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SettingViewHolder<?> create(int viewType, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // One inflater built from the parent's context serves every branch, so rows take on
            // the list's theme.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == LayoutIds.view_setting_group) {
                // attachToParent is false because RecyclerView attaches the row itself.
                TitleBinding titleBinding = TitleBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(titleBinding, "inflate(\n               \u2026                        )");
                return new TitleViewBinder(titleBinding);
            }
            if (viewType == LayoutIds.view_setting_summary) {
                SummaryBinding summaryBinding = SummaryBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(summaryBinding, "inflate(\n               \u2026lse\n                    )");
                return new SummaryViewBinder(summaryBinding);
            }
            if (viewType == LayoutIds.view_setting_toggle) {
                ToggleBinding toggleBinding = ToggleBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(toggleBinding, "inflate(\n               \u2026lse\n                    )");
                return new ToggleViewBinder(toggleBinding);
            }
            if (viewType == LayoutIds.view_setting_radio) {
                RadioBinding radioBinding = RadioBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(radioBinding, "inflate(\n               \u2026lse\n                    )");
                return new RadioViewBinder(radioBinding);
            }
            if (viewType == LayoutIds.view_setting_explain) {
                ExplainBinding explainBinding = ExplainBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(explainBinding, "inflate(\n               \u2026lse\n                    )");
                return new ExplainViewBinder(explainBinding);
            }
            if (viewType == LayoutIds.view_setting_empty) {
                EmptyBinding emptyBinding = EmptyBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(emptyBinding, "inflate(\n               \u2026lse\n                    )");
                return new EmptyViewBinder(emptyBinding);
            }
            // Reached for any view type other than the six layout ids above.
            throw new NotImplementedError("An operation is not implemented: Not yet implemented");
        }
    }
}
