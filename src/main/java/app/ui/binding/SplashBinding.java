/*
 * Wraps the splash screen layout, which has no child views bound, so the binding holds only its
 * ConstraintLayout root. inflate builds the layout, and bind checks and casts that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

public final class SplashBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public SplashBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View view) {
        // This is the only check, since there are no children to look up; a null view throws with
        // the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout fails this cast with ClassCastException.
        return new SplashBinding((androidx.constraintlayout.widget.ConstraintLayout) view);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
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
