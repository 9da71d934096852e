/*
 * Typed view access for the select-and-delete screen: the deleteAllLay layout, the RecyclerView of
 * entries and the nested tool include, under a root ConstraintLayout. bind looks these up one
 * after another and throws naming the first id that is absent. inflate builds the layout and
 * passes its root to bind, so both paths return fully populated bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;

public final class SelectDeleteBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final LinearLayout deleteAllLay;

    public final RecyclerView deleteList;

    public final IncludeToolBinding includeTool;

    public SelectDeleteBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                               @NonNull LinearLayout deleteAllLay, @NonNull RecyclerView deleteList, @NonNull IncludeToolBinding includeTool) {
        this.rootView = rootView;
        this.deleteAllLay = deleteAllLay;
        this.deleteList = deleteList;
        this.includeTool = includeTool;
    }

    @NonNull
    public static SelectDeleteBinding bind(@NonNull View view) {
        // Assigned only on a failed lookup; the successful path returns before this value is read.
        int missingId;

        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.delete_all_lay);
        if (linearLayout != null) {
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.delete_list);
            if (recyclerView != null) {
                View includeToolView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_tool);
                if (includeToolView != null) {
                    // The include view becomes a nested IncludeToolBinding. The root must be a
                    // ConstraintLayout, or the cast throws.
                    return new SelectDeleteBinding((androidx.constraintlayout.widget.ConstraintLayout) view, linearLayout, recyclerView, IncludeToolBinding.bind(includeToolView));
                }
                missingId = R.id.include_tool;
            } else {
                missingId = R.id.delete_list;
            }
        } else {
            missingId = R.id.delete_all_lay;
        }
        // Turns the missing id into its full resource name so that the message shows which view
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static SelectDeleteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as passing a null parent with no attach, so the root then has no parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SelectDeleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_select_delete, viewGroup, false);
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
