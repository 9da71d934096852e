/*
 * Binds the search screen layout, rooted in a LinearLayout, to typed fields: an ad container, a
 * list container, a pull-to-refresh layout from the SmartRefreshLayout library, the RecyclerView,
 * a SearchView and a tool bar. bind resolves the six children in a fixed order and throws at the
 * first one missing, so no field of a built binding is null. inflate creates the layout and hands
 * its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.torrent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout adLay;

    /**
     * listContainer, listRefresh and listView are separate lookups by id; bind does not check how
     * they nest inside each other.
     */
    public final FrameLayout listContainer;

    public final SmartRefreshLayout listRefresh;

    public final RecyclerView listView;

    public final SearchView searchView;

    public final Toolbar toolBar;

    public SearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLay, @NonNull FrameLayout listContainer,
                         @NonNull SmartRefreshLayout listRefresh, @NonNull RecyclerView listView, @NonNull SearchView searchView,
                         @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.adLay = adLay;
        this.listContainer = listContainer;
        this.listRefresh = listRefresh;
        this.listView = listView;
        this.searchView = searchView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        // Holds the id of the first lookup that failed. Each else branch sets it and falls through
        // to the single throw.
        int missingId;
        FrameLayout adLay = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ad_lay);
        if (adLay != null) {
            FrameLayout listContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_container);
            if (listContainer != null) {
                // Cast to the library's refresh layout type; a view with this id but of another
                // type would fail the cast.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_refresh);
                if (smartRefreshLayout != null) {
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_view);
                    if (recyclerView != null) {
                        SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.search_view);
                        if (searchView != null) {
                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tool_bar);
                            if (toolbar != null) {
                                // The root is cast to LinearLayout, matching the type that getRoot
                                // returns.
                                return new SearchBinding((LinearLayout) view, adLay, listContainer, smartRefreshLayout, recyclerView, searchView, toolbar);
                            }
                            missingId = R.id.tool_bar;
                        } else {
                            missingId = R.id.search_view;
                        }
                    } else {
                        missingId = R.id.list_view;
                    }
                } else {
                    missingId = R.id.list_refresh;
                }
            } else {
                missingId = R.id.list_container;
            }
        } else {
            missingId = R.id.ad_lay;
        }
        // For example, with ad_lay present but list_container absent, missingId is
        // R.id.list_container and none of the later lookups run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the layout root. It is
        // then added to the parent only when asked, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_search, viewGroup, false);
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
