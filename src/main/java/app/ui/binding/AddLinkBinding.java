/*
 * Holds typed references to the views of the add-link screen layout. bind looks up the ad
 * container, the nested tool include and the link text field under a root ConstraintLayout. The
 * inflate overloads create that layout and pass its root to bind. Any required view that is absent
 * makes bind throw, so a built binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

public final class AddLinkBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final FrameLayout adLay;

    public final IncludeToolBinding includeTool;

    public final EditText linkContent;

    public AddLinkBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull FrameLayout adLay,
                          @NonNull IncludeToolBinding includeTool, @NonNull EditText linkContent) {
        this.rootView = rootView;
        this.adLay = adLay;
        this.includeTool = includeTool;
        this.linkContent = linkContent;
    }

    @NonNull
    public static AddLinkBinding bind(@NonNull View view) {
        // Records which lookup failed so that one throw at the end can name it. The lookups run in
        // order, so only the first absent view is reported.
        int missingId;

        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad_lay);
        if (frameLayout != null) {
            View includeToolView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_tool);
            if (includeToolView != null) {
                IncludeToolBinding includeTool = IncludeToolBinding.bind(includeToolView);
                EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.link_content);
                if (editText != null) {
                    // The root itself must be a ConstraintLayout; any other root type fails this
                    // cast with ClassCastException.
                    return new AddLinkBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                        frameLayout, includeTool, editText);
                }
                missingId = R.id.link_content;
            } else {
                missingId = R.id.include_tool;
            }
        } else {
            missingId = R.id.ad_lay;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AddLinkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params, then adds
        // the root explicitly when asked. Passing true with a null viewGroup throws on addView.
        View root = layoutInflater.inflate(R.layout.activity_add_link, viewGroup, false);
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
