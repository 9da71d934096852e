/*
 * Binds the main screen layout, whose root is a DrawerLayout, to typed fields: the floating action
 * menu and its three buttons, the ViewPager, the tab bar, the tool bar and the nested drawer
 * include. bind checks each required child in a fixed order and stops at the first one missing.
 * The inflate overloads build the layout and hand its root to bind, and a successful bind leaves
 * every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.zennorex.app.torrent.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    public final DrawerLayout rootView;

    public final FloatingActionMenu addTorrentMenu;

    public final ViewPager contentView;

    public final DrawerLayout drawerLayout;

    public final IncludeDrawerBinding includeDrawer;

    public final TabLayout tabView;

    public final Toolbar toolBar;

    /**
     * bind finds each of the three buttons by id anywhere under the root, not by searching inside
     * the menu.
     */
    public final FloatingActionButton torrentFile;

    public final FloatingActionButton torrentLink;

    public final FloatingActionButton torrentSearch;

    /**
     * Takes views that have already been found and does no checking. Callers building it directly
     * must pass non-null views that match the annotations.
     */
    public MainBinding(@NonNull DrawerLayout rootView, @NonNull FloatingActionMenu addTorrentMenu,
                       @NonNull ViewPager contentView, @NonNull DrawerLayout drawerLayout, @NonNull IncludeDrawerBinding includeDrawer,
                       @NonNull TabLayout tabView, @NonNull Toolbar toolBar, @NonNull FloatingActionButton torrentFile,
                       @NonNull FloatingActionButton torrentLink, @NonNull FloatingActionButton torrentSearch) {
        this.rootView = rootView;
        this.addTorrentMenu = addTorrentMenu;
        this.contentView = contentView;
        this.drawerLayout = drawerLayout;
        this.includeDrawer = includeDrawer;
        this.tabView = tabView;
        this.toolBar = toolBar;
        this.torrentFile = torrentFile;
        this.torrentLink = torrentLink;
        this.torrentSearch = torrentSearch;
    }

    @NonNull
    public static MainBinding bind(@NonNull View view) {
        // Set by whichever nested branch finds its view absent, then used once to build the
        // exception message.
        int missingId;
        FloatingActionMenu floatingActionMenu = (FloatingActionMenu) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.add_torrent_menu);
        if (floatingActionMenu != null) {
            ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.content_view);
            if (viewPager != null) {
                // The root view is the drawer itself, so it is cast rather than looked up. A root
                // of any other type fails here with ClassCastException.
                DrawerLayout drawerLayout = (DrawerLayout) view;
                View includeDrawerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_drawer);
                if (includeDrawerView != null) {
                    IncludeDrawerBinding includeDrawer = IncludeDrawerBinding.bind(includeDrawerView);
                    TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab_view);
                    if (tabLayout != null) {
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tool_bar);
                        if (toolbar != null) {
                            FloatingActionButton torrentFile = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.torrent_file);
                            if (torrentFile != null) {
                                FloatingActionButton torrentLink = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.torrent_link);
                                if (torrentLink != null) {
                                    FloatingActionButton torrentSearch = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.torrent_search);
                                    if (torrentSearch != null) {
                                        // Arguments follow the constructor order; the drawer fills
                                        // both the rootView and drawerLayout slots, so those two
                                        // fields refer to the same object.
                                        return new MainBinding(drawerLayout, floatingActionMenu, viewPager, drawerLayout, includeDrawer, tabLayout, toolbar, torrentFile, torrentLink, torrentSearch);
                                    }
                                    missingId = R.id.torrent_search;
                                } else {
                                    missingId = R.id.torrent_link;
                                }
                            } else {
                                missingId = R.id.torrent_file;
                            }
                        } else {
                            missingId = R.id.tool_bar;
                        }
                    } else {
                        missingId = R.id.tab_view;
                    }
                } else {
                    missingId = R.id.include_drawer;
                }
            } else {
                missingId = R.id.content_view;
            }
        } else {
            missingId = R.id.add_torrent_menu;
        }
        // For example, if tool_bar is absent but every earlier view exists, missingId is
        // R.id.tool_bar and the message ends with that id's full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form that inflates without a parent, so the root gets no parent layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens in the next step, so bind
        // always receives the layout's own root rather than the parent.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }
}
