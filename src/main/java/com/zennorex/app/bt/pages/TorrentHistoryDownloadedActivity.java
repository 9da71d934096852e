/*
 * Lists downloaded torrent history from a view model scoped to this activity, showing a loading
 * overlay until the first list arrives. Each list the live data emits replaces the adapter
 * contents and then either shows an empty message or dismisses the overlay. The same emission
 * tells the native ad helper whether there is data. The binding is a plain field set in onCreate,
 * and the ad helper reads that field, so the helper must not be used before onCreate has assigned
 * it.
 */
package com.zennorex.app.bt.pages;

import app.ui.adapters.TorrentFileAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennorex.app.bt.support.AdNativeHelper;
import com.zennorex.app.bt.ui.BaseActivity;
import com.zennorex.app.torrent.R;

import app.ui.binding.TorrentHistoryDownloadedBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.ui.overlay.EmptyViewProxy;
import app.ui.overlay.MessageHost;

import app.bt.viewmodel.HistoryDownloadedViewModel;

public final class TorrentHistoryDownloadedActivity extends BaseActivity {
    public final Lazy adHelperLazy;
    /**
     * Null until onCreate inflates and assigns it.
     */
    public TorrentHistoryDownloadedBinding binding;
    public final Lazy viewModelLazy;

    public TorrentHistoryDownloadedActivity() {
        // Built through ViewModelProvider with this activity as owner, so the same instance is
        // returned across configuration changes.
        this.viewModelLazy = LazyKt.lazy(new Function0<HistoryDownloadedViewModel>() {

            @Override
            public final HistoryDownloadedViewModel invoke() {
                return new ViewModelProvider(TorrentHistoryDownloadedActivity.this).get(HistoryDownloadedViewModel.class);
            }
        });
        // Reads this.binding directly rather than inflating it, so first use must come after
        // onCreate sets binding. onCreate keeps that order by calling getAdHelper last.
        this.adHelperLazy = LazyKt.lazy(new Function0<AdNativeHelper>() {

            @Override
            public final AdNativeHelper invoke() {
                int code = TorrentHistoryDownloadedActivity.this.hashCode();
                TorrentHistoryDownloadedBinding currentBinding = TorrentHistoryDownloadedActivity.this.binding;
                FrameLayout frameLayout = currentBinding.adLay;
                // Ad work runs in this activity's scope, so it ends when the activity is destroyed
                // and holds no destroyed activity's views.
                CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(TorrentHistoryDownloadedActivity.this);
                return new AdNativeHelper("search_native2", "ca-app-pub-0000000000000000/2222222222", code, frameLayout, lifecycleScope);
            }
        });
    }

    public final AdNativeHelper getAdHelper() {
        return (AdNativeHelper) this.adHelperLazy.getValue();
    }

    public final HistoryDownloadedViewModel getViewModel() {
        return (HistoryDownloadedViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TorrentHistoryDownloadedBinding inflatedBinding = TorrentHistoryDownloadedBinding.inflate(getLayoutInflater());
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.getRoot());
        MessageHost.Companion companion = MessageHost.Companion;
        RecyclerView recyclerView = this.binding.listView;
        // Wraps the list so loading, empty and dismissed states show over it.
        final MessageHost host = companion.wrap(recyclerView);
        // Shows the loading state right away. It stays until onHistoryChanged gets its first list.
        EmptyViewProxy.EmptyViewDefaults.showLoading(host, null, 0, 3, null);
        final TorrentFileAdapter historyAdapter = new TorrentFileAdapter();
        RecyclerView listView = this.binding.listView;
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(historyAdapter);
        Toolbar toolbar = this.binding.toolBar;
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        toolbar.setOnMenuItemClickListener(item -> onToolbarMenuClick(this, item));
        // Observed with this activity as owner. Each emission goes to onHistoryChanged with the
        // adapter and host captured here.
        getViewModel().getDownloadedList().observe(this, list -> onHistoryChanged(historyAdapter, host, this, list));
        getLifecycle().addObserver(getAdHelper());
    }

    public static final void onNavigationClick(TorrentHistoryDownloadedActivity activity, View view) {
        // Back uses onBackPressed rather than finish, so default back handling applies.
        activity.onBackPressed();
    }

    /**
     * Only the clear item clears the history, but true is returned for every item. The cleared
     * list is expected to come back through the observer.
     */
    public static final boolean onToolbarMenuClick(TorrentHistoryDownloadedActivity activity, MenuItem item) {
        if (item.getItemId() != R.id.menu_clear) {
            return true;
        }
        activity.getViewModel().clearHistory();
        return true;
    }

    /**
     * Replaces all adapter items and redraws the whole list. For example, an empty list shows the
     * empty message and calls setHasData(false), while a list of 3 items dismisses the overlay and
     * calls setHasData(true).
     */
    public static final void onHistoryChanged(TorrentFileAdapter historyAdapter, MessageHost loadingProxy, TorrentHistoryDownloadedActivity activity, List list) {
        historyAdapter.setItems(list);
        historyAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            EmptyViewProxy.EmptyViewDefaults.showMessage(loadingProxy, null, null, 0, 7, null);
        } else {
            loadingProxy.dismiss();
        }
        activity.getAdHelper().setHasData(!list.isEmpty());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the observers registered with this activity as owner.
        getViewModel().getDownloadedList().removeObservers(this);
    }
}
