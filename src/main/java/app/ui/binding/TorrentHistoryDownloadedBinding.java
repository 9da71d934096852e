/*
 * Binds the downloaded-history screen layout, rooted in a CoordinatorLayout, to an ad container,
 * an app bar, a RecyclerView and a tool bar. It uses the same view ids and lookup order as the
 * used-history binding but inflates a different layout. bind throws naming the first absent view,
 * and inflate builds the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;
import com.google.android.material.appbar.AppBarLayout;

public final class TorrentHistoryDownloadedBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout rootView;

    public final FrameLayout adLay;

    public final AppBarLayout appBar;

    public final RecyclerView listView;

    public final Toolbar toolBar;

    public TorrentHistoryDownloadedBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout adLay,
                                           @NonNull AppBarLayout appBar, @NonNull RecyclerView listView, @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.adLay = adLay;
        this.appBar = appBar;
        this.listView = listView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static TorrentHistoryDownloadedBinding bind(@NonNull View view) {
        // Records the first failed lookup. ad_lay is checked first, so its absence hides any later
        // missing view.
        int missingId;
        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad_lay);
        if (frameLayout != null) {
            AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.app_bar);
            if (appBarLayout != null) {
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_view);
                if (recyclerView != null) {
                    Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tool_bar);
                    if (toolbar != null) {
                        // The root is cast to CoordinatorLayout to match getRoot; any other root
                        // type fails with ClassCastException.
                        return new TorrentHistoryDownloadedBinding((CoordinatorLayout) view, frameLayout, appBarLayout, recyclerView, toolbar);
                    }
                    missingId = R.id.tool_bar;
                } else {
                    missingId = R.id.list_view;
                }
            } else {
                missingId = R.id.app_bar;
            }
        } else {
            missingId = R.id.ad_lay;
        }
        // For example, with ad_lay and app_bar present but list_view absent, the message names
        // list_view's resource and tool_bar is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static TorrentHistoryDownloadedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shortcut for inflating with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TorrentHistoryDownloadedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing attachToParent false here keeps the inflated root as the return value. The
        // explicit addView afterwards needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_torrent_history_downloaded, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
