/*
 * Binds the activity_ad_test layout to typed fields. inflate() inflates the layout and hands the
 * root to bind(), which looks up the ad container and the three buttons by id and builds the
 * binding, or throws naming the first id not found. getRoot() returns the LinearLayout root that
 * bind() received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennorex.app.torrent.R;

/**
 * Holds the views of activity_ad_test: the three load buttons and the native ad's container.
 */
public final class ActivityAdTestBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout adContainer;

    public final Button interstitialButton;

    public final Button nativeButton;

    public final Button rewardButton;

    public ActivityAdTestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
                                 @NonNull Button interstitialButton, @NonNull Button nativeButton, @NonNull Button rewardButton) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.interstitialButton = interstitialButton;
        this.nativeButton = nativeButton;
        this.rewardButton = rewardButton;
    }

    /**
     * Lookup order is ad_container, interstitial_button, native_button, reward_button. The first
     * absent id throws NullPointerException naming it.
     */
    @NonNull
    public static ActivityAdTestBinding bind(@NonNull View view) {
        int missingId;
        // findChildViewById returns null when no matching view is found. Each null routes to the
        // throw below with missingId set to that id.
        FrameLayout adContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad_container);
        if (adContainer != null) {
            Button interstitialButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.interstitial_button);
            if (interstitialButton != null) {
                Button nativeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.native_button);
                if (nativeButton != null) {
                    Button rewardButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reward_button);
                    if (rewardButton != null) {
                        // The root itself is cast to LinearLayout, so binding a view of another
                        // type throws ClassCastException after all four lookups succeed.
                        return new ActivityAdTestBinding((LinearLayout) view, adContainer, interstitialButton, nativeButton, rewardButton);
                    }
                    missingId = R.id.reward_button;
                } else {
                    missingId = R.id.native_button;
                }
            } else {
                missingId = R.id.interstitial_button;
            }
        } else {
            missingId = R.id.ad_container;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityAdTestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent passed, the root's layout params from the XML are not applied against any
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAdTestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach. When attachToParent is true, the root is added
        // with addView, which throws NullPointerException if viewGroup is null.
        View root = layoutInflater.inflate(R.layout.activity_ad_test, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
