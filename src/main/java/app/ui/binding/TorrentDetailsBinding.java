/*
 * Binds the torrent details screen layout to typed fields: a floating action button for applying
 * priority, a description TextView, a RecyclerView and a tool bar, under a root ConstraintLayout.
 * bind resolves the four views in order and throws at the first absent one. inflate builds the
 * layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;
import com.github.clans.fab.FloatingActionButton;

public final class TorrentDetailsBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * This is com.github.clans.fab.FloatingActionButton, not the Material button, so only that
     * library's API applies to it.
     */
    public final FloatingActionButton detailApplyPriority;

    public final TextView detailDescription;

    public final RecyclerView detailList;

    public final Toolbar toolBar;

    public TorrentDetailsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                 @NonNull FloatingActionButton detailApplyPriority, @NonNull TextView detailDescription, @NonNull RecyclerView detailList,
                                 @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.detailApplyPriority = detailApplyPriority;
        this.detailDescription = detailDescription;
        this.detailList = detailList;
        this.toolBar = toolBar;
    }

    @NonNull
    public static TorrentDetailsBinding bind(@NonNull View view) {
        // Set by the first failed lookup. Because the checks are nested, detail_apply_priority is
        // checked first and tool_bar last.
        int missingId;

        FloatingActionButton floatingActionButton = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.detail_apply_priority);
        if (floatingActionButton != null) {
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.detail_description);
            if (textView != null) {
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.detail_list);
                if (recyclerView != null) {
                    Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tool_bar);
                    if (toolbar != null) {
                        // Reached only when all four lookups succeed. The root is cast to
                        // ConstraintLayout to match getRoot.
                        return new TorrentDetailsBinding((androidx.constraintlayout.widget.ConstraintLayout) view, floatingActionButton, textView, recyclerView, toolbar);
                    }
                    missingId = R.id.tool_bar;
                } else {
                    missingId = R.id.detail_list;
                }
            } else {
                missingId = R.id.detail_description;
            }
        } else {
            missingId = R.id.detail_apply_priority;
        }

        // For example, if detail_list is absent, missingId is R.id.detail_list and the tool bar is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static TorrentDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so layout params declared on the XML root are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TorrentDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root, then attaches only
        // on request, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_torrent_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }
}
