/*
 * Gives typed access to the file-browser screen layout: a RecyclerView for the files, a TextView
 * for the name and the nested tool include, under a root ConstraintLayout. bind resolves them in
 * that order and throws naming the first absent id. inflate builds the layout and delegates to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;

public final class SdcardFileBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final RecyclerView filesList;

    public final TextView filesName;

    public final IncludeToolBinding includeTool;

    public SdcardFileBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull RecyclerView filesList,
                             @NonNull TextView filesName, @NonNull IncludeToolBinding includeTool) {
        this.rootView = rootView;
        this.filesList = filesList;
        this.filesName = filesName;
        this.includeTool = includeTool;
    }

    @NonNull
    public static SdcardFileBinding bind(@NonNull View view) {
        int missingId;

        // findChildViewById returns null when no child under the root has this id, and that null
        // drives the missing-view branches below.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.files_list);
        if (recyclerView != null) {
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.files_name);
            if (textView != null) {
                View includeToolView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_tool);
                if (includeToolView != null) {
                    // The tool include is bound only after both other views are found. The root
                    // cast fails if the layout's root is not a ConstraintLayout.
                    return new SdcardFileBinding((androidx.constraintlayout.widget.ConstraintLayout) view, recyclerView, textView, IncludeToolBinding.bind(includeToolView));
                }
                missingId = R.id.include_tool;
            } else {
                missingId = R.id.files_name;
            }
        } else {
            missingId = R.id.files_list;
        }
        // Reached only when a lookup failed. The message uses the full resource name of the first
        // id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static SdcardFileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SdcardFileBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_sdcard_file, viewGroup, false);
        // attachToParent true requires a non-null viewGroup, otherwise addView throws.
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
