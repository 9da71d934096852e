/*
 * Lists torrent history entries from a view model scoped to this activity, with a loading overlay
 * until the first list arrives. The binding is lazy, and the ad helper reads its ad container, so
 * either can be used first and the layout is inflated only once. Each list the live data emits
 * replaces the adapter contents, switches the overlay to an empty message or dismisses it, and
 * sets the ad helper's data flag. The clear menu asks the view model to clear its history, and the
 * result is expected to come back through the same observer.
 */
package com.zennorex.app.bt.pages;

import app.ui.adapters.TorrentHistoryAdapter;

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

import app.ui.binding.TorrentHistoryUsedBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.ui.overlay.EmptyViewProxy;
import app.ui.overlay.MessageHost;

import app.bt.viewmodel.HistoryFetchedViewModule;

public final class TorrentHistoryUsedActivity extends BaseActivity {
    public final Lazy adHelperLazy;
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;

    public TorrentHistoryUsedActivity() {
        // Built through ViewModelProvider with this activity as owner, so configuration changes
        // reuse the instance.
        this.viewModelLazy = LazyKt.lazy(new Function0<HistoryFetchedViewModule>() {
            @Override
            public final HistoryFetchedViewModule invoke() {
                return new ViewModelProvider(TorrentHistoryUsedActivity.this).get(HistoryFetchedViewModule.class);
            }
        });
        // Inflated once on the first getBinding call. onCreate makes that call before
        // setContentView, and getAdHelper may also make it.
        this.bindingLazy = LazyKt.lazy(new Function0<TorrentHistoryUsedBinding>() {
            @Override
            public final TorrentHistoryUsedBinding invoke() {
                return TorrentHistoryUsedBinding.inflate(TorrentHistoryUsedActivity.this.getLayoutInflater());
            }
        });
        // Built on first use. This inflates the binding if it does not exist yet.
        this.adHelperLazy = LazyKt.lazy(new Function0<AdNativeHelper>() {

            @Override
            public final AdNativeHelper invoke() {
                int code = TorrentHistoryUsedActivity.this.hashCode();
                FrameLayout frameLayout = TorrentHistoryUsedActivity.this.getBinding().adLay;
                // Ad work runs in this activity's scope, so it ends when the activity is destroyed
                // and holds no destroyed activity's views.
                CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(TorrentHistoryUsedActivity.this);
                return new AdNativeHelper("native_add_link", "ca-app-pub-0000000000000000/1111111111", code, frameLayout, lifecycleScope);
            }
        });
    }

    public final HistoryFetchedViewModule getViewModel() {
        return (HistoryFetchedViewModule) this.viewModelLazy.getValue();
    }

    public final TorrentHistoryUsedBinding getBinding() {
        return (TorrentHistoryUsedBinding) this.bindingLazy.getValue();
    }

    public final AdNativeHelper getAdHelper() {
        return (AdNativeHelper) this.adHelperLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        MessageHost.Companion companion = MessageHost.Companion;
        RecyclerView recyclerView = getBinding().listView;
        // Wraps the list so loading, empty and dismissed states show over it.
        final MessageHost loadingProxy = companion.wrap(recyclerView);
        // Shows the loading state until onHistoryChanged gets its first list.
        EmptyViewProxy.EmptyViewDefaults.showLoading(loadingProxy, null, 0, 3, null);
        final TorrentHistoryAdapter historyAdapter = new TorrentHistoryAdapter();
        RecyclerView listView = getBinding().listView;
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(historyAdapter);
        Toolbar toolbar = getBinding().toolBar;
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
        toolbar.setOnMenuItemClickListener(item -> onToolbarMenuClick(this, item));
        // Observed with this activity as owner. Each emission calls onHistoryChanged with the
        // adapter and host captured here.
        getViewModel().getHistory().observe(this, list -> onHistoryChanged(historyAdapter, loadingProxy, this, list));
        // Registered last, after the layout is in place, so the helper follows the activity's
        // lifecycle from then on.
        getLifecycle().addObserver(getAdHelper());
    }

    public static final void onNavigationClick(TorrentHistoryUsedActivity activity, View view) {
        // Back uses onBackPressed rather than finish, so default back handling applies.
        activity.onBackPressed();
    }

    /**
     * Any item other than clear is ignored, yet true is returned for all items. A cleared history
     * is expected to arrive through the observer, which then shows the empty message.
     */
    public static final boolean onToolbarMenuClick(TorrentHistoryUsedActivity activity, MenuItem item) {
        if (item.getItemId() != R.id.menu_clear) {
            return true;
        }
        activity.getViewModel().clearHistory();
        return true;
    }

    /**
     * Replaces all adapter items and redraws the whole list. For example, an empty list shows the
     * empty message and calls setHasData(false), while a list of 2 entries dismisses the overlay
     * and calls setHasData(true).
     */
    public static final void onHistoryChanged(TorrentHistoryAdapter historyAdapter, MessageHost loadingProxy, TorrentHistoryUsedActivity activity, List list) {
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
        // Removes the observers registered with this activity as owner.
        getViewModel().getHistory().removeObservers(this);
    }
}
